/*
 * Implements the user API's account, transaction and message calls over a Retrofit interface,
 * routing each one through the inherited makeRequest. Every method gives makeRequest two lambdas.
 * The first builds a request object from a session, usually with platform and provider.version.
 * The second performs the Retrofit call with that request and a token and turns the reply into the
 * method's result. Replies are read through requireData, orDefault or nullable fields.
 */
package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.UserApi
import com.work.api.model.Message
import com.work.api.model.MessageType
import com.work.api.model.MessagesCount
import com.work.api.model.MessagesPage
import com.work.api.request.AppAuthTokenRequest
import com.work.api.request.CancelTransaction2Request
import com.work.api.request.CancelTransactionRequest
import com.work.api.request.ChangePasswordRequest
import com.work.api.request.ChangePasswordViaCodeRequest
import com.work.api.request.MessagesCountRequest
import com.work.api.request.MessagesRequest
import com.work.api.request.ReadAllMessagesRequest
import com.work.api.request.ReadMessageRequest
import com.work.api.response.MessagesCountResponse
import com.work.api.retrofit.UserRetrofitApi
import com.work.api.util.orDefault
import com.work.api.util.requireData
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage
import com.work.networkext.exceptions.NotOkStatusException
import com.work.networkext.utils.checkResponseField
import com.work.networkext.utils.toMillis

/**
 * The config, provider, 401 handler and storage go straight to BaseApiImpl; only retrofitApi is
 * kept by this class.
 */
class UserApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val retrofitApi: UserRetrofitApi,
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler), UserApi {

    /**
     * The Retrofit reply is discarded, so success here means only that makeRequest returned
     * without throwing. Arguments are passed by position in the request's constructor order, which
     * differs from this method's parameter order.
     */
    override suspend fun changePasswordViaCode(newPassword: String, phone: String, messageId: String, code: String) {
        makeRequest(
            createRequest = { session -> ChangePasswordViaCodeRequest(code, phone, session, platform, messageId, provider.version, newPassword) }
        ) { request, token -> retrofitApi.changePasswordByCode(request, token) }
    }

    /**
     * A missing data or message field yields false rather than an exception, and lowercasing makes
     * "Success" count as true.
     */
    override suspend fun cancelTransaction(transactionId: String): Boolean = makeRequest(
        createRequest = { session -> CancelTransactionRequest(transactionId, session, platform, provider.version) }
    ) { request, token ->
        // The backend reports a successful cancellation with the message "success"
        retrofitApi.cancelTransaction(request, token).data?.message?.lowercase() == "success"
    }

    /**
     * The page value may be null and is forwarded as is; unlike most requests here,
     * provider.version is not sent.
     */
    override suspend fun getAppAuthToken(page: String?): String = makeRequest(
        createRequest = { session -> AppAuthTokenRequest(page, session, platform) }
    ) { request, token ->
        val appToken = retrofitApi.getAppAuthToken(request, token).requireData().token
        // Whatever checkResponseField returns for the field labelled "tkn" becomes this method's
        // result.
        appToken.checkResponseField("tkn")
    }

    override suspend fun readAllMessages() {
        val data = makeRequest(
            createRequest = { session -> ReadAllMessagesRequest(session, platform) }
        ) { request, token -> retrofitApi.markAllMessagesAsRead(request, token).requireData() }
        // The reply is compared ignoring case, so "OK" passes while "done" throws
        // NotOkStatusException carrying "done" and the expected "ok".
        if (!data.equals("ok", ignoreCase = true)) throw NotOkStatusException(data, "ok")
    }

    override suspend fun readMessage(message: Message) {
        // Only the message id goes to the server, and the reply is ignored.
        makeRequest(
            createRequest = { session -> ReadMessageRequest(message.id, session, platform, provider.version) }
        ) { request, token -> retrofitApi.markMessageAsRead(request, token) }
    }

    /**
     * Asks for the "all" filter; a null list becomes empty. Status is lowercased before matching,
     * so "Readed" maps to READ. A null or unknown status maps to NOT_READ, a null text becomes "",
     * and header is always "".
     */
    override suspend fun getMessages(): MessagesPage = makeRequest(
        createRequest = { session -> MessagesRequest("all", session, platform, provider.version) }
    ) { request, token ->
        val messages = retrofitApi.getMessages(request, token).orDefault(emptyList()).map { response ->
            Message(
                id = response.id.toString(),
                date = response.date.toMillis(),
                text = response.text ?: "",
                type = when (response.status?.lowercase() ?: "") {
                    "waiting" -> MessageType.WAITING
                    "readed" -> MessageType.READ
                    "notread" -> MessageType.NOT_READ
                    else -> MessageType.NOT_READ
                },
                header = "",
            )
        }
        // isEnd is always false, even when the list is empty, so this result never signals the
        // last page.
        MessagesPage(isEnd = false, items = messages)
    }

    override suspend fun getMessagesCount(): MessagesCount = makeRequest(
        createRequest = { session -> MessagesCountRequest(session, platform, provider.version) }
    ) { request, token ->
        val response = retrofitApi.getMessagesCount(request, token).orDefault(MessagesCountResponse())
        // A count the reply leaves null becomes 0, so a reply with no counts gives 0 read, 0 not
        // read and 0 waiting.
        MessagesCount(
            read = response.readCount ?: 0,
            notRead = response.notReadCount ?: 0,
            waiting = response.waitingCount ?: 0,
        )
    }

    override suspend fun changePassword(oldPassword: String, newPassword: String) {
        // As with the code-based change, the reply is discarded and only a thrown exception
        // signals failure.
        makeRequest(
            createRequest = { session -> ChangePasswordRequest(session, platform, provider.version, oldPassword, newPassword) }
        ) { request, token -> retrofitApi.changePassword(request, token) }
    }

    /**
     * The lowercase comparison accepts "SUCCESS" too. Missing data or result yields false instead
     * of throwing.
     */
    override suspend fun cancelTransaction2(transactionId: String): Boolean = makeRequest(
        createRequest = { session -> CancelTransaction2Request(transactionId, session, platform, provider.version) }
    ) { request, token ->
        retrofitApi.cancelLobbyTransaction(request, token).data?.result?.lowercase() == "success"
    }
}
