package ru.jalladex.sigma

import ru.jalladex.sigma.models.entities.PropertyData

class SigmaUserPropertiesSetterImpl(
    private val properties: MutableMap<String, PropertyData>
) : SigmaUserPropertiesSetter {

    override fun setUserId(userId: String) {
        properties["userId"] = PropertyData(userId)
    }

    override fun setDeviceId(deviceId: String) {
        properties["deviceId"] = PropertyData(deviceId)
    }
}
