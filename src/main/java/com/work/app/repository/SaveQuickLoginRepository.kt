package com.work.app.repository

import com.work.app.model.QuickLogin

/**
 * Repository for managing quick login settings and tokens
 */
interface SaveQuickLoginRepository {

    /**
     * Sets whether quick login is enabled or disabled
     * @param isEnabled Whether quick login should be enabled
     */
    suspend fun setQuickLoginEnabled(isEnabled: Boolean): QuickLogin

    /**
     * Stores a quick login token
     * @param token The token value to store
     */
    suspend fun saveQuickLoginToken(token: String): QuickLogin
}
