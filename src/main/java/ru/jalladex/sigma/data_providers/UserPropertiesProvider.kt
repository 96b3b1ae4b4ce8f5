/*
 * Collects user properties through a caller-supplied setter into an ordered map, then saves them
 * as a SigmaUserProperties list.
 */
package ru.jalladex.sigma.data_providers

import ru.jalladex.sigma.SigmaStorage
import ru.jalladex.sigma.SigmaUserPropertiesSetter
import ru.jalladex.sigma.SigmaUserPropertiesSetterImpl
import ru.jalladex.sigma.models.entities.PropertyData
import ru.jalladex.sigma.models.entities.SigmaUserProperties

internal class UserPropertiesProvider(
    override val storage: SigmaStorage,
    val propertiesSetter: ((SigmaUserPropertiesSetter) -> Unit)?
) : DataProvider<SigmaUserProperties>() {

    fun setProperties(setter: (SigmaUserPropertiesSetter) -> Unit) {
        // Clearing first means that if the setter throws, no properties stay saved, rather than
        // the previous set.
        storage.saveUserProperties(null)

        val map = linkedMapOf<String, PropertyData>()

        setter(SigmaUserPropertiesSetterImpl(map))

        // The LinkedHashMap keeps insertion order, so the saved list follows the order in which
        // keys first entered the map.
        val properties = map.entries.map { entry -> SigmaUserProperties.Property(entry.key, entry.value) }

        storage.saveUserProperties(SigmaUserProperties(properties))
    }
}
