/*
 * Writes user properties straight into the supplied map, wrapping each value in PropertyData and
 * replacing any earlier value stored under the same key.
 */
package ru.jalladex.sigma

import ru.jalladex.sigma.models.entities.PropertyData

class SigmaUserPropertiesSetterImpl(
    private val properties: MutableMap<String, PropertyData>
) : SigmaUserPropertiesSetter {

    /**
     * Uses the same "userId" key that the editor's clear() removes.
     */
    override fun setUserId(userId: String) {
        properties["userId"] = PropertyData(userId)
    }

    override fun setDeviceId(deviceId: String) {
        properties["deviceId"] = PropertyData(deviceId)
    }

    override fun userProperty(name: String, value: String?) {
        // A null value clears the property.
        if (value == null) properties.remove(name) else properties[name] = PropertyData(value)
    }
}
