/*
 * One-key SharedPreferences writes. Each call opens its own editor and commits with the
 * asynchronous apply(), so several calls make several separate commits.
 */
package com.work.app.util

import android.content.SharedPreferences

fun SharedPreferences.removeKey(key : String) {
    with(this.edit()) {
        remove(key)
        apply()
    }
}

fun SharedPreferences.putBoolean(key: String, value: Boolean) {
    with(this.edit()) {
        putBoolean(key, value)
        apply()
    }
}

fun SharedPreferences.putInt(key: String, value: Int) {
    with(this.edit()) {
        putInt(key, value)
        apply()
    }
}

fun SharedPreferences.putString(key: String, value: String) {
    with(this.edit()) {
        putString(key, value)
        apply()
    }
}
