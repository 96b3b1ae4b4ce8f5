package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.mapper.parseScaledDecimal
import com.work.api.mapper.toTransactionsPage
import com.work.api.mapper.toUserInfo
import com.work.api.model.Balance
import com.work.api.model.Session
import com.work.api.model.TransactionsPage
import com.work.api.model.UserInfo
import com.work.api.request.BalanceRequest
import com.work.api.request.TransactionsRequest
import com.work.api.request.UserInfoRequest
import com.work.api.retrofit.User2RetrofitApi
import com.work.api.util.requireData
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage

/**
 * The signed-in user's balance, info and transactions, under the current session (the
 * provider's host); the language id is the provider's version.
 */
class User2ApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val retrofitApi: User2RetrofitApi,
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {

    /** The balance, scaled by the account's decimals and stamped with the local clock. */
    suspend fun balance(decimals: Int): Balance {
        val value = makeRequest({ session -> BalanceRequest(session, platform, provider.version) }) { request, requestId ->
            parseScaledDecimal(decimals, retrofitApi.getBalance(request, requestId).data)
        }
        return Balance(value, System.currentTimeMillis())
    }

    suspend fun userInfo(): UserInfo =
        makeRequest({ session -> UserInfoRequest(session, platform, provider.version) }) { request, requestId ->
            retrofitApi.getUserInfo(request, requestId).requireData().toUserInfo()
        }

    /** One page of transactions; pages are counted from 1 and sent as the offset from 0. */
    suspend fun transactions(page: Int): TransactionsPage =
        makeRequest({ session -> TransactionsRequest(page - 1, session, platform, timeShift, provider.version) }) { request, requestId ->
            retrofitApi.getTransactions(request, requestId).requireData().toTransactionsPage(timeShift, page)
        }

    /** The first page of transactions under a session not yet stored (right after a login). */
    suspend fun getTransactionsPage(session: Session): TransactionsPage =
        makeRequestNotAuth({ TransactionsRequest(0, session.value, platform, timeShift, provider.version) }, { request, requestId ->
            retrofitApi.getTransactions(request, requestId).requireData().toTransactionsPage(timeShift, 1)
        })
}
