/*
 * Filters named properties down to those under 24 hours old and exposes them as name-keyed maps in
 * list order.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName

data class SigmaUserProperties(
    @SerializedName("properties") val properties: List<Property>,
) {
    data class Property(
        @SerializedName("name") val name: String,
        @SerializedName("data") val data: PropertyData,
    )

    /**
     * Rebuilt on each access; a duplicate name keeps its first position but holds the later data.
     */
    val validPropertyData: LinkedHashMap<String, PropertyData>
        get() = properties.filter { it.data.isRecent }.associateByTo(LinkedHashMap(), { it.name }) { it.data }

    /**
     * Applies the same filter but maps each name to its raw value string.
     */
    val recentPropertyValues: LinkedHashMap<String, String>
        get() = LinkedHashMap<String, String>().apply {
            properties.forEach { property ->
                if (property.data.isRecent) {
                    put(property.name, property.data.propertyValue)
                }
            }
        }
}
