package ru.jalladex.sigma

/** Keys of the USER properties that the app sets through [SigmaUserPropertiesSetter.userProperty]. */
const val PROPERTY_USER_ID = "userId"
const val PROPERTY_REGION = "region"

interface SigmaUserPropertiesSetter {

    /**
     * Sets the USER property "userId".
     */
    fun setUserId(userId: String)

    /**
     * Sets the USER property "deviceId".
     */
    fun setDeviceId(deviceId: String)

    /**
     * Sets the USER property [name] to [value]; null clears it.
     */
    fun userProperty(name: String, value: String?)
}
