/*
 * Holds the last login and sets its password separately, and reports whether password saving is on
 * and which login type applies.
 */
package com.work.app.storage

import com.work.app.model.LastLogin

interface LastLoginStorage {
    var lastLogin: LastLogin?
    fun setLastLoginPassword(value: String)
    fun isPasswordSaveEnabled(): Boolean
    fun getLastLoginType(): LastLogin.Type
}
