package com.work.app.koin

import com.work.api.model.Balance
import com.work.api.model.UserTrimmingInfo
import com.work.app.model.LogOutBy
import com.work.app.model.SessionState
import com.work.app.model.User
import com.work.app.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Always reports a signed-out user; every query returns a fixed value, and no call changes any
 * state.
 */
internal object FakeUserRepository : UserRepository {
    private val notAuthorizedState = SessionState.NotAuthorized(null)
    /**
     * These flows are typed read-only, so they keep their initial values; collectors get that one
     * value and then suspend.
     */
    private val userState: StateFlow<User?> = MutableStateFlow(null)
    private val userIdFlow: Flow<Int> = MutableStateFlow(0)
    private val loggedInFlow: StateFlow<Boolean> = MutableStateFlow(false)
    private val sessionStateFlow: Flow<SessionState> = MutableStateFlow(SessionState.NotAuthorized(null))
    private val trimmingInfoFlow: Flow<UserTrimmingInfo?> = MutableStateFlow(null)
    private val syncingFlow: StateFlow<Boolean> = MutableStateFlow(false)
    private val extraFlagFlow: StateFlow<Boolean> = MutableStateFlow(false)

    override fun getUserState(): StateFlow<User?> = userState
    override fun getUser(): User? = null
    override fun getUserIdFlow(): Flow<Int> = userIdFlow
    override fun isLoggedIn(): Boolean = false
    override fun getLoggedInFlow(): StateFlow<Boolean> = loggedInFlow
    override fun getSessionStateFlow(): Flow<SessionState> = sessionStateFlow
    /**
     * Consistent with the flows above: no user, not logged in, and NotAuthorized with a null
     * argument.
     */
    override fun getSessionState(): SessionState = notAuthorizedState
    override suspend fun initialize() = Unit
    override fun setSessionState(user: User, sessionStateAction: UserRepository.SessionStateAction) = Unit
    /**
     * The suspending calls return null immediately with no network or storage access.
     */
    override suspend fun syncBalance(userId: Long): Any? = null
    override suspend fun refreshToken(): Any? = null
    override suspend fun getBalance(userId: Long): Balance? = null
    override suspend fun fetchUser(): Any? = null
    /**
     * Returns true although nothing is cleared, so callers act as if the logout succeeded.
     */
    override fun logOut(logOutBy: LogOutBy, force: Boolean): Boolean = true
    override fun getUserTrimmingInfo(): UserTrimmingInfo? = null
    override fun getTrimmingInfoFlow(): Flow<UserTrimmingInfo?> = trimmingInfoFlow
    override fun getSyncingFlow(): StateFlow<Boolean> = syncingFlow
    override fun clearSession() = Unit
    override fun close() = Unit
    override fun release() = Unit
    override fun reset() = Unit
}
