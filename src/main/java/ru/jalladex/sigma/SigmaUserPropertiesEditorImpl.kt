/*
 * Sends every setter call to a SigmaUserPropertiesSetterImpl that wraps the same map, so edits
 * land in the map the caller passed in.
 */
package ru.jalladex.sigma

import ru.jalladex.sigma.models.entities.PropertyData

class SigmaUserPropertiesEditorImpl(
    private val properties: LinkedHashMap<String, PropertyData>
) : SigmaUserPropertiesEditor {

    private val setter = SigmaUserPropertiesSetterImpl(properties)

    override fun setUserId(userId: String) {
        setter.setUserId(userId)
    }

    override fun setDeviceId(deviceId: String) {
        setter.setDeviceId(deviceId)
    }

    override fun userProperty(name: String, value: String?) {
        setter.userProperty(name, value)
    }

    /**
     * Removes only the "userId" entry; every other property stays.
     */
    override fun clear() {
        properties.remove("userId")
    }
}
