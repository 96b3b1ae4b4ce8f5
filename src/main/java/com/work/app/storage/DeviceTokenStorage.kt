package com.work.app.storage

import android.content.SharedPreferences

class DeviceTokenStorage(
    private val preferences: SharedPreferences
) {
    companion object
}
