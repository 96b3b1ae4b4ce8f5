/*
 * Defines how a user repository reports its startup state: init returns one of three sealed
 * results, authorized with a user, not authorized with an optional login, or re-auth carrying
 * session, auth bundle and post-login params.
 */
package com.work.app.other

import com.work.api.model.Session
import com.work.app.model.AuthBundle
import com.work.app.model.PostLoginParams
import com.work.app.model.User

interface UserRepositoryInitializer {

    fun init(): InitResult

    sealed class InitResult() {
        /**
         * Authorized and ReAuth supply a default value, while NotAuthorized callers must pass one.
         */
        abstract val debugMessage: String

        /**
         * 1) Пользователь **авторизован**
         */
        data class Authorized(
            val user: User,
            override val debugMessage: String = "user+, ql-"
        ) : InitResult()

        /**
         * 2) Пользователь **неавторизован**
         */
        data class NotAuthorized(
            val login: String?,
            override val debugMessage: String
        ) : InitResult()

        /**
         * 3) User не авторизован, но **есть ub + ub cached** -> ReAuth кейс
         */
        data class ReAuth(
            val session: Session,
            val authBundle: AuthBundle,
            val postLoginParams: PostLoginParams,
            override val debugMessage: String = "user-, ubsd+, ql-, re-auth"
        ) : InitResult()
    }
}
