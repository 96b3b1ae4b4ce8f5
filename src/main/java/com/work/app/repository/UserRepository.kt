package com.work.app.repository

import com.work.api.model.Balance
import com.work.api.model.UserTrimmingInfo
import com.work.app.model.LogOutBy
import com.work.app.model.SessionState
import com.work.app.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in user, its session state and the refreshes of its balance and info
 * (UserRepositoryImpl).
 */
interface UserRepository {

    /** Emits the tick count while the periodic refresh runs. */
    val updatingFlow: Flow<Int>
    val balanceLoadingFlow: StateFlow<Boolean>
    val trimmingInfo2: UserTrimmingInfo?
    val userFlow: StateFlow<User?>
    val authorizedFlow: StateFlow<Boolean>
    val sessionStateFlow: Flow<SessionState>
    val trimmingInfoFlow: Flow<UserTrimmingInfo?>

    fun getSessionState(): SessionState
    fun getUser(): User?
    fun isAuthorized(): Boolean

    fun refreshBalance()
    suspend fun refreshBalanceNow(): Balance?
    fun refreshUserInfo()
    suspend fun refreshUserInfoNow(): User?
    fun refreshUserInfoAsync()
    fun startBalanceRefresh()
    suspend fun refreshBalanceSync(delayMs: Long): Balance?
    suspend fun refreshUserInfoSync(delayMs: Long): User?
    suspend fun updateDeviceToken()

    fun updateUser(user: User, sessionStateAction: SessionStateAction)
    fun logOut(by: LogOutBy, withEvent: Boolean): Boolean

    /** What updateUser does with the session state beside the new user. */
    enum class SessionStateAction {
        SET_ACTUAL,
        SET_REFRESHING,
        SET_MAYBE_ACTUAL,
        KEEP_CURRENT,
    }
}
