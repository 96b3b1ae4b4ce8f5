/*
 * Wraps a SharedPreferences instance exposed publicly; its companion object is empty.
 */
package com.work.app.storage

import android.content.SharedPreferences

class DeviceTokenStorage(
    val preferences: SharedPreferences
) {
    companion object
}
