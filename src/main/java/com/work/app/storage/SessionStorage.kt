/*
 * An internal wrapper exposing a SharedPreferences instance; its companion object is empty.
 */
package com.work.app.storage

import android.content.SharedPreferences

internal class SessionStorage(
    val preferences: SharedPreferences
) {
    companion object
}
