package com.work.adminapicore

interface AuthHandler {
    /**
     * Returns the signed-in admin user, authenticating under requestId when none is stored.
     */
    suspend fun getAdminUser(requestId: String): AdminUser
}
