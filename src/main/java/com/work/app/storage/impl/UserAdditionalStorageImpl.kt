/*
 * Stores one boolean flag per login in SharedPreferences, under a fixed prefix followed by the
 * login; hasKey returns false for any login that was never set.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.storage.UserAdditionalStorage
import com.work.app.util.putBoolean

class UserAdditionalStorageImpl(
    private val preferences: SharedPreferences,
) : UserAdditionalStorage {
    override fun hasKey(login: String): Boolean {
        return preferences.getBoolean("uas_has_deposit_$login", false)
    }

    override fun setFlag(login: String, hasDeposit: Boolean) {
        preferences.putBoolean("uas_has_deposit_$login", hasDeposit)
    }
}
