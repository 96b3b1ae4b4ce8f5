package com.work.app.repository

import java.io.Serializable

/**
 * Repository for managing quick login settings and tokens
 */
interface SaveQuickLoginRepository {

    /**
     * Sets whether quick login is enabled or disabled
     * @param isEnabled Whether quick login should be enabled
     */
    suspend fun setQuickLoginEnabled(isEnabled: Boolean): Serializable?

    /**
     * Stores a quick login token
     * @param token The token value to store
     */
    suspend fun saveQuickLoginToken(token: String): Serializable?
}
