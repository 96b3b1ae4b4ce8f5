/*
 * Stores one boolean flag per phone in SharedPreferences, under a key built from the phone's hash
 * code.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.storage.RegistrationStorage

class RegistrationStorageImpl(
        private val preferences: SharedPreferences
) : RegistrationStorage {

    companion object {
        const val PREFIX_PHONE = "registration_error_attempt_phone_"
    }

    private fun getAttemptKey(phone: String): String {
        // Example: phone "123" has hash code 48690, which gives the key
        // registration_error_attempt_phone_48690.
        return PREFIX_PHONE + phone.hashCode()
    }

    override fun saveRegistrationStep(phone: String) {
        // Removing the flag makes isRegistrationStepDone return false for this phone until
        // recordErrorAttempt sets it again.
        preferences.edit().remove(getAttemptKey(phone)).apply()
    }

    override fun isRegistrationStepDone(phone: String): Boolean {
        val key = getAttemptKey(phone)
        return preferences.getBoolean(key, false)
    }


    fun recordErrorAttempt(phone: String) {
        preferences.edit().putBoolean(getAttemptKey(phone), true).apply()
    }

}
