/*
 * Generates the device UUID on first read, then keeps it for this holder.
 */
package com.work.app.model

import android.app.Application

class DeviceUUIDHolder(private val application: Application) {
    private var _deviceUUID: String? = null
    val deviceUUID: String
        get() = _deviceUUID ?: DeviceUUIDGenerator.generateDeviceUUID(application)
            .also { _deviceUUID = it }
}
