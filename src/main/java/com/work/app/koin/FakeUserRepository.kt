/*
 * Provides a signed-out UserRepository that does nothing: each flow is a MutableStateFlow fixed at
 * null, zero or false, with sessionStateFlow fixed at NotAuthorized(null). Each getter returns
 * null, false or the not-authorized state, and each action returns Unit, null or true. The flows
 * are typed as read-only StateFlow or Flow and no member writes to them, so their values never
 * change. The interface members in the second block delegate to the first block's members, so both
 * report the same state. previewModule hands out this one object as UserRepository.
 */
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

internal object FakeUserRepository : UserRepository {
    /**
     * getSessionState returns this one instance, while sessionStateFlow starts from a separate
     * NotAuthorized(null).
     */
    private val notAuthorizedState = SessionState.NotAuthorized(null)
    /**
     * It is typed as StateFlow so callers cannot emit, and it stays null, which matches getUser.
     */
    private val userState: StateFlow<User?> = MutableStateFlow(null)
    private val userIdFlow: Flow<Int> = MutableStateFlow(0)
    private val loggedInFlow: StateFlow<Boolean> = MutableStateFlow(false)
    override val sessionStateFlow: Flow<SessionState> = MutableStateFlow(SessionState.NotAuthorized(null))
    override val trimmingInfoFlow: Flow<UserTrimmingInfo?> = MutableStateFlow(null)
    /**
     * balanceLoadingFlow reuses this flow, so both read false.
     */
    private val syncingFlow: StateFlow<Boolean> = MutableStateFlow(false)
    private val extraFlagFlow: StateFlow<Boolean> = MutableStateFlow(false)

    fun getUserState(): StateFlow<User?> = userState
    override fun getUser(): User? = null
    fun getUserIdFlow(): Flow<Int> = userIdFlow
    fun isLoggedIn(): Boolean = false
    fun getLoggedInFlow(): StateFlow<Boolean> = loggedInFlow
    override fun getSessionState(): SessionState = notAuthorizedState
    suspend fun initialize() = Unit
    fun setSessionState(user: User, sessionStateAction: UserRepository.SessionStateAction) = Unit
    suspend fun syncBalance(userId: Long): Any? = null
    suspend fun refreshToken(): Any? = null
    suspend fun getBalance(userId: Long): Balance? = null
    suspend fun fetchUser(): Any? = null
    /**
     * It reports true without changing any state, and it ignores both arguments.
     */
    override fun logOut(by: LogOutBy, withEvent: Boolean): Boolean = true
    fun getUserTrimmingInfo(): UserTrimmingInfo? = null
    fun getSyncingFlow(): StateFlow<Boolean> = syncingFlow
    fun clearSession() = Unit
    fun close() = Unit
    fun release() = Unit
    fun reset() = Unit

    // UserRepository as its callers use it, on the same signed-out state as the members above.
    override val updatingFlow: Flow<Int> = MutableStateFlow(0)
    override val balanceLoadingFlow: StateFlow<Boolean> = syncingFlow
    /**
     * It delegates to getUserTrimmingInfo, so it is always null.
     */
    override val trimmingInfo2: UserTrimmingInfo? get() = getUserTrimmingInfo()
    /**
     * userFlow and authorizedFlow return the same private flows as getUserState and
     * getLoggedInFlow.
     */
    override val userFlow: StateFlow<User?> get() = userState
    override val authorizedFlow: StateFlow<Boolean> get() = loggedInFlow
    override fun isAuthorized(): Boolean = isLoggedIn()
    override fun refreshBalance() = Unit
    override suspend fun refreshBalanceNow(): Balance? = null
    override fun refreshUserInfo() = Unit
    override suspend fun refreshUserInfoNow(): User? = null
    override fun refreshUserInfoAsync() = Unit
    override fun startBalanceRefresh() = Unit
    /**
     * It returns null at once and ignores delayMs.
     */
    override suspend fun refreshBalanceSync(delayMs: Long): Balance? = null
    override suspend fun refreshUserInfoSync(delayMs: Long): User? = null
    override suspend fun updateDeviceToken() = Unit
    /**
     * It forwards to setSessionState, which discards both arguments.
     */
    override fun updateUser(user: User, sessionStateAction: UserRepository.SessionStateAction) = setSessionState(user, sessionStateAction)
}
