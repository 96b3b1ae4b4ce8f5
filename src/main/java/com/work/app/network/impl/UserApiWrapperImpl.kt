/*
 * Refreshes a User from the remote user API. updateBalance swaps in the balance fetched at the
 * user's decimals. updateUserInfo fetches fresh info, keeping the old info if the fetch fails,
 * then recomputes the user type and stamps the additional info with the current time. The user
 * type is worked out from the new info, using local storage, the registration date and, at most
 * once an hour, a transaction lookup.
 */
package com.work.app.network.impl

import com.work.api.model.UserInfo
import com.work.app.model.User
import com.work.app.model.UserAdditionalInfo
import com.work.app.model.UserType
import com.work.app.network.ApiScope
import com.work.app.network.UserApiWrapper
import com.work.app.storage.UserAdditionalStorage

import io.github.aakira.napier.Napier

import java.util.Calendar

class UserApiWrapperImpl(
    private val apiScope: ApiScope,
    private val userAdditionalStorage: UserAdditionalStorage,
) : UserApiWrapper {

    override suspend fun updateBalance(user: User): User {
        val balance = apiScope.baseProvider.getApi().user2Api
            .balance(user.info.decimals)
        return user.copy(balance = balance)
    }

    override suspend fun updateUserInfo(user: User): User {
        val userInfo = getUserInfo(user)
        val userWithInfo = user.copy(info = userInfo)

        // The type is computed from userWithInfo, not user, so the refreshed login and
        // registration date decide it.
        return userWithInfo.copy(type = getUserType(userWithInfo)).copy(
            additionalInfo = UserAdditionalInfo(
                timestamp = System.currentTimeMillis(),
            ),
        )
    }

    private suspend fun getUserInfo(user: User): UserInfo {
        return try {
            apiScope.baseProvider.getApi().user2Api.userInfo()
        } catch (e: Throwable) {
            Napier.d(tag = USER_MANIPULATION_DEBUG_TAG, throwable = e, message = "")
            user.info
        }
    }

    private suspend fun getUserType(user: User): UserType {
        // NOT_NEW is final: it is returned unchanged, with its old timestamp, and no further
        // checks run.
        if (user.type.status == UserType.Status.NOT_NEW) return user.type

        val nowTimeMillis = System.currentTimeMillis()
        if (userAdditionalStorage.hasKey(user.info.login)) {
            return UserType(UserType.Status.NOT_NEW, timestamp = nowTimeMillis)
        }

        val registrationDate = user.info.registrationDateMs
        if (registrationDate == null) {
            // Without a registration date the status stays as it was, and only the timestamp is
            // refreshed.
            return user.type.copy(timestamp = nowTimeMillis)
        }

        // Example: a user registered 40 days ago is past the 30-day mark, so the user becomes
        // NOT_NEW.
        val registrationDatePlusMonth = Calendar
            .getInstance()
            .apply {
                timeInMillis = registrationDate
                add(Calendar.DAY_OF_YEAR, USER_TYPE_CACHING_PERIOD_DAYS)
            }

        if (registrationDatePlusMonth.timeInMillis < nowTimeMillis) {
            return UserType(UserType.Status.NOT_NEW, timestamp = nowTimeMillis)
        }

        // 3_600_000 ms is one hour. With a last check at 10:00 and now 10:30, the stored type is
        // returned as is.
        if (user.type.timestamp + USER_TYPE_NEXT_CHECK_PERIOD_MS > nowTimeMillis) {
            return user.type
        }

        return try {
            val transactionItem = apiScope.baseProvider.getApi().user2Api
                .transactions(1)
                .transactions
                .find { it.isDeposit && !it.isSpecial }

            val hasNotSpecialDeposit = transactionItem != null
            userAdditionalStorage.setFlag(user.info.login, hasNotSpecialDeposit)

            val status = if (hasNotSpecialDeposit) {
                UserType.Status.NOT_NEW
            } else {
                UserType.Status.NEW
            }

            UserType(status, timestamp = nowTimeMillis)
        } catch (e: Throwable) {
            // The status is kept but the timestamp moves forward, so the next remote check waits
            // another hour.
            user.type.copy(timestamp = nowTimeMillis)
        }
    }

    companion object {
        private const val USER_MANIPULATION_DEBUG_TAG = "USER_MANIPULATION_DEBUG_TAG"
        private const val USER_TYPE_CACHING_PERIOD_DAYS = 30
        private const val USER_TYPE_NEXT_CHECK_PERIOD_MS = 3_600_000L
    }
}
