/*
 * Gets, sets, saves or clears a nullable live-chat token string.
 */
package com.work.app.storage

interface LivechatTokenStorage {

    fun getToken(): String?

    fun setToken(token: String)

    fun clearToken()

    fun saveToken(token: String)
}
