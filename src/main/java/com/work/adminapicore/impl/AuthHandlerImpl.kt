/*
 * Returns the admin user for API calls, authenticating on demand when none is stored and saving
 * the result back into the user record.
 */
package com.work.adminapicore.impl

import com.work.adminapicore.AdminUser
import com.work.adminapicore.AuthHandler
import com.work.adminapicore.CoreConfig
import com.work.app.network.provider.InternalAdminApiHelper
import com.work.app.repository.UserRepository
import com.work.networkext.exceptions.NotAuthException
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AuthHandlerImpl(
    private val config: CoreConfig,
    private val callback: InternalAdminApiHelper,
    private val provider: InternalAdminApiHelper,
    private val authRetrofit: AuthRetrofit,
) : AuthHandler {
    /**
     * Serializes getAdminUser, so concurrent callers run one at a time rather than authenticating
     * in parallel.
     */
    private val mutex = Mutex()

    override suspend fun getAdminUser(
        requestId: String,
    ): AdminUser = mutex.withLock {
        provider.userRepository.getUser()?.adminUser?.let { return@withLock it }
        // With no stored admin user and no auth form there is nothing to log in with, so the call
        // fails with NotAuthException.
        val form = provider.authForm ?: throw NotAuthException()

        val entity = authRetrofit.authenticate(
            request = AuthRequest(
                login = form.login,
                session = form.session,
                platform = config.platform,
            ),
            requestId = requestId
        )

        return@withLock entity.toAdminUser(form.login).also { adminUser ->
            callback.userRepository.apply {
                // If the repository has no user, the new admin user is still returned but not
                // stored.
                getUser()?.let {
                    updateUser(
                        user = it.copy(adminUser = adminUser),
                        sessionStateAction = UserRepository.SessionStateAction.KEEP_CURRENT,
                    )
                }
            }
            delay(50)
        }
    }
}
