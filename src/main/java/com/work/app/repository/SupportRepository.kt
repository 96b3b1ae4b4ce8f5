/*
 * Exposes a nullable support contact and an enabled flag, which a suspending call sets.
 */
package com.work.app.repository

interface SupportRepository {

    val supportContact: String?

    val isSupportEnabled: Boolean

    suspend fun setSupportEnabled(enabled: Boolean): Any
}
