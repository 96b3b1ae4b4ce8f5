/*
 * Declares storage for a single current user: save it, read it back or get null, read
 * backward-support data, and clear it.
 */
package com.work.app.storage

import com.work.app.model.User
import com.work.app.model.UserBackwardSupportData

interface UserStorage {

    fun saveUser(user: User)

    fun getUser(): User?

    fun getBackwardSupportData(): UserBackwardSupportData?

    fun clearUser()
}
