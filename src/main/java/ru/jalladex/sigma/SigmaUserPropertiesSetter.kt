package ru.jalladex.sigma

interface SigmaUserPropertiesSetter {

    /**
     * Sets the USER property "userId".
     */
    fun setUserId(userId: String)

    /**
     * Sets the USER property "deviceId".
     */
    fun setDeviceId(deviceId: String)
}
