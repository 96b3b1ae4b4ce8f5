/*
 * Logs a user in, either with credentials or with an existing session. Each path first fetches
 * user info through an unauthenticated request and then hands the result to continueLogin.
 * continueLogin waits 100 ms, requests the balance with the session taken from that user info, and
 * packs balance, timestamp, optional info text and user info into LoginResult. An info type of
 * "block" throws UserBlockedException, with "unknown" when there is no message, before the balance
 * is requested. A "text" type passes its message out as userInfoText.
 */
package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.mapper.parseScaledDecimal
import com.work.api.mapper.toUserInfo
import com.work.api.model.Balance
import com.work.api.model.LoginResult
import com.work.api.model.Session
import com.work.api.model.UserInfo
import com.work.api.request.BalanceRequest
import com.work.api.request.LoginRequest
import com.work.api.request.UserInfoRequest
import com.work.api.retrofit.LoginRetrofitApi
import com.work.api.util.requireData
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage
import com.work.networkext.exceptions.UserBlockedException
import kotlinx.coroutines.delay

class LoginApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val loginRetrofitApi: LoginRetrofitApi,
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {

    suspend fun loginWithCredentials(login: String, password: String): LoginResult {
        // The lambda sets this var, and it is read only after makeRequestNotAuth returns.
        var userInfoText: String? = null
        val userInfo = makeRequestNotAuth({ LoginRequest(password, platform, login, provider.version) }, { request, apiKey ->
            loginRetrofitApi
                .logIn(request, apiKey)!!
                .requireData()!!
                .let { body ->
                    // A blank message counts as no message
                    val message = body.info?.message?.trim()?.takeIf { it.isNotBlank() }
                    // The type is lowercased, so "BLOCK" and "Block" both count as a block.
                    val type = body.info?.type?.lowercase()
                    if (type == "block") {
                        throw UserBlockedException(message ?: "unknown")
                    }
                    // Only the "text" type supplies userInfoText; any other type leaves it null.
                    if (type == "text") {
                        userInfoText = message
                    }
                    body.toUserInfo()
                }
        })
        return continueLogin(userInfoText, userInfo)
    }

    suspend fun loginWithSession(session: Session): LoginResult {
        var userInfoText: String? = null
        val userInfo = makeRequestNotAuth({ UserInfoRequest(session.value, platform, provider.version) }, { request, apiKey ->
            loginRetrofitApi.getUserInfo(request, apiKey)!!.requireData()!!.let { body ->
                val message = body.info?.message
                // On this path the message is neither trimmed nor blank-filtered, so "  " would be
                // passed through unchanged as userInfoText.
                val type = body.info?.type?.lowercase()
                if (type == "text") {
                    userInfoText = message
                }
                // The text check runs first here, but a block still throws, so the captured text
                // is never returned.
                if (type == "block") {
                    throw UserBlockedException(message = message ?: "unknown")
                }
                body.toUserInfo()
            }
        })
        return continueLogin(userInfoText, userInfo)
    }

    private suspend fun continueLogin(userInfoText: String?, userInfo: UserInfo): LoginResult {
        delay(100)
        // The balance request uses userInfo.session, the session returned in the response, rather
        // than any input session.
        val balance = makeRequestNotAuth({ BalanceRequest(userInfo.session.value, platform, provider.version) }, { request, apiKey ->
            val response = loginRetrofitApi.getBalance(request, apiKey)
            // response?.data is null when getBalance returns null, and that null goes to
            // parseScaledDecimal together with userInfo.decimals.
            parseScaledDecimal(userInfo.decimals, response?.data)
        })
        // The balance is stamped with the wall-clock millisecond time taken when the result is
        // built.
        return LoginResult(Balance(balance, System.currentTimeMillis()), userInfoText, userInfo)
    }
}
