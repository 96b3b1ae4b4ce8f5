/*
 * Saves the chosen login method's integer key to SharedPreferences; the androidx edit block
 * applies the change asynchronously by default.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import androidx.core.content.edit
import com.work.app.model.LoginMethod
import com.work.app.storage.LoginStorage

class LoginStorageImpl(private val preferences: SharedPreferences) : LoginStorage {

    override fun setLoginMethod(loginMethod: LoginMethod) {
        preferences.edit {
            putInt(LOGIN_METHOD_KEY, loginMethod.key)
        }
    }

    private companion object {

        private const val LOGIN_METHOD_KEY = "LoginStorage_llm_key"
    }
}
