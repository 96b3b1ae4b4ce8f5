/*
 * Saves the last login's type, login and phone in one SharedPreferences and the password in a
 * second, optional one. The last login is returned only when all three fields are stored and the
 * type resolves, and every write uses apply(), which commits to disk asynchronously.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.model.LastLogin
import com.work.app.storage.LastLoginStorage

class LastLoginStorageImpl(val preferences: SharedPreferences,
                           val passwordPreferences: SharedPreferences?
) : LastLoginStorage {
    override fun isPasswordSaveEnabled(): Boolean =
            preferences.getBoolean(LL_PASSWORD_SAVE_ENABLED, true)

    override fun getLastLoginType(): LastLogin.Type =
            lastLogin?.run { type } ?: LastLogin.Type.default



    override fun setLastLoginPassword(value: String) {
        // When no password preferences were supplied, the password is silently not stored.
        passwordPreferences?.edit()?.apply {
            putString(LL_PASSWORD, value)
            apply()
        }
    }

    override var lastLogin: LastLogin? get() {
        // An unstored type reads as 0 and is passed to fromKey; a null result makes the whole last
        // login null.
        val type = LastLogin.Type.fromKey(preferences.getInt(LL_TYPE, 0)) ?: return null
        val login = preferences.getString(LL_LOGIN, null) ?: return null
        val phone = preferences.getString(LL_PHONE, null) ?: return null
        return LastLogin(type, login, phone)
    }
        set(value) {
        // Assigning null leaves the previously saved values in place.
        value ?: return
        preferences.edit().apply {
            putInt(LL_TYPE, value.type.key)
            putString(LL_LOGIN, value.login)
            putString(LL_PHONE, value.phone)
            apply()
        }
    }

    companion object {
        private const val LL_TYPE = "LoginStorage_ll_type"
        private const val LL_LOGIN = "LoginStorage_ll_login"
        private const val LL_PHONE = "LoginStorage_ll_phone"
        private const val LL_PASSWORD = "LoginStorage_ll_password"
        private const val LL_PASSWORD_SAVE_ENABLED = "LoginStorage_ll_password_save_enabled"
    }
}
