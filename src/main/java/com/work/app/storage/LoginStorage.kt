/*
 * Stores the chosen login method; this interface offers no way to read it back.
 */
package com.work.app.storage

import com.work.app.model.LoginMethod

interface LoginStorage {
    fun setLoginMethod(loginMethod: LoginMethod)
}
