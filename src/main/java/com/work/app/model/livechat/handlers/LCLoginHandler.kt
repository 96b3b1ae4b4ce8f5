/*
 * Processes the socket's reply to "login". An authentication error goes to tryReLogin, which
 * resends an authorize payload with the stored token once, from a coroutine on the IO dispatcher.
 * A second authentication error clears the token and force-closes the chat, and it also finishes
 * the screen and queues an error dialog if the chat is in use. A successful reply sends the
 * customer's session fields, registers the customer with chatActions, and then resumes the first
 * returned chat or starts a new one. reLoginAttempt is the only state kept between replies, and
 * this file only ever increments it.
 */
package com.work.app.model.livechat.handlers

import com.olimp.app.R
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.createChatGroup
import com.work.app.model.logger
import com.work.app.model.livechat.ChatType
import com.work.app.model.livechat.LCUser
import com.work.app.model.livechat.LCUsingState
import com.work.app.model.livechat.interfaces.LCChatActions
import com.work.app.model.livechat.payloads.LCAuthorizeClientPayload
import com.work.app.model.livechat.payloads.LCResumeChatPayload
import com.work.app.model.livechat.payloads.LCStartChatPayload
import com.work.app.model.livechat.payloads.LCUpdateCustomerPayload
import com.work.app.model.navCmd.ErrorDialogCmd
import com.work.app.model.navCmd.FinishNavCmd
import com.work.app.other.NavCmdPipeline
import com.work.app.repository.SupportRepository
import com.work.app.repository.TechInfoRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.LanguageSettings
import com.work.app.storage.LivechatTokenStorage
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.components.lottie.impl.WarningLottieProvider
import com.work.app.util.buildErrorUiState
import com.work.app.model.textWrapper.toTextWrapper
import com.work.sockets.Socket
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Handles "login" responses. An authentication error triggers one retry. After a successful login it sends
 * session fields, registers the customer and starts or resumes a chat.
 */
class LCLoginHandler(
    socket: Socket,
    private val chatActions: LCChatActions,
    private val navCmdPipeline: NavCmdPipeline,
    private val userRepository: UserRepository,
    private val supportRepository: SupportRepository,
    private val languageSettings: LanguageSettings,
    private val techInfoRepository: TechInfoRepository,
    private val errorMessageHandler: ErrorMessageHandler,
    private val livechatTokenStorage: LivechatTokenStorage
) : LCSocketMessageHandler(socket), CoroutineScope {

    /**
     * Counts authorize retries sent by tryReLogin. Once it is 1, the next authentication error
     * takes the close path instead of retrying.
     */
    private var reLoginAttempt = 0

    override val actionKey: String
        get() = "login"

    /**
     * Coroutines started by tryReLogin run on Dispatchers.IO, so the token read and the socket
     * send run there.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private fun tryReLogin() {
        logger.log("tryReLogin", LC_DEBUG_TAG)
        // Only one re-login attempt is made; after that the chat is closed.
        if (reLoginAttempt >= 1) {
            // The screen is finished and the dialog queued only while chatActions reports USING,
            // so failures while the chat is not in use produce no UI.
            if (canShowErrorDialog) {
                logger.log("canShowErrorDialog", LC_DEBUG_TAG)
                navCmdPipeline.dispatch(FinishNavCmd())
                // The error dialog is dispatched 300 ms after the finish command rather than
                // together with it.
                navCmdPipeline.dispatchDelayed(
                    cmd = ErrorDialogCmd(
                        buildErrorUiState {
                            title = R.string.error.toTextWrapper()
                            subtitle = "Exceeded the maximum number of attempts to obtain a lc token"
                            lottieProvider = WarningLottieProvider
                        }
                    ),
                    delayMs = 300L
                ) {}
            }

            // The token is cleared and the chat closed whether or not the dialog was shown.
            livechatTokenStorage.clearToken()

            chatActions.forceCloseChat()
            logger.log("close chat", LC_DEBUG_TAG)
            return
        }

        // The group id is computed and the counter is raised on the calling thread before the
        // coroutine starts. A second authentication error that arrives while the first retry is
        // still in flight therefore takes the close path.
        val groupId = userRepository.getUser().createChatGroup(languageSettings)
        reLoginAttempt += 1

        launch {
            runCatching {
                // Support is enabled before the token is read. If no token is stored, the
                // coroutine ends with no send and no dialog.
                supportRepository.setSupportEnabled(true)
                val token = livechatTokenStorage.getToken() ?: return@launch
                socket.send(LCAuthorizeClientPayload(groupId, token).formMessage())
            }.onFailure {
                // A cancellation shows a dialog only when it wraps an underlying cause; a plain
                // cancellation stays silent.
                if (it is CancellationException) {
                    val cause = it.cause

                    if (cause != null && canShowErrorDialog) {
                        navCmdPipeline.dispatch(
                            cmd = ErrorDialogCmd(
                                buildErrorUiState(null, cause, errorMessageHandler)
                            )
                        )
                    }
                } else {
                    if (canShowErrorDialog) {
                        navCmdPipeline.dispatch(
                            cmd = ErrorDialogCmd(
                                buildErrorUiState(null, it, errorMessageHandler)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Recomputed from chatActions.usingState on every read. The when has no else branch, so adding
     * a new LCUsingState value forces this mapping to be updated.
     */
    private val canShowErrorDialog: Boolean
        get() = when (chatActions.usingState) {
            LCUsingState.NOT_USING -> false
            LCUsingState.USING -> true
        }

    override suspend fun handleSocketMessage(
        payloadObject: JSONObject?,
        payloadArray: JSONArray?,
        requestId: String,
        success: Boolean
    ): Boolean {
        val error = payloadObject?.optJSONObject("error")

        // An authentication error is reported as handled as soon as the retry is scheduled.
        if (error != null && error.optString("type") == "authentication") {
            tryReLogin()
            return true
        }

        // Any other error, or success false, is only logged, with no retry and no dialog.
        if (error != null || !success) {
            logger.log("login failed", LC_DEBUG_TAG)
            return true
        }

        // Native-chat session fields are sent before the customer is registered and before any
        // chat is started or resumed.
        socket.send(LCUpdateCustomerPayload(techInfoRepository.getLiveChatSessionFields(ChatType.NATIVE)).formMessage())

        // Only the first entry of "chats" is read. For chats [{chat_id:"A"},{chat_id:"B"}] the
        // handler resumes A.
        val chatId = payloadObject
            ?.optJSONArray("chats")
            ?.optJSONObject(0)
            ?.optString("chat_id")

        val customerId = payloadObject?.optString("customer_id") ?: "0"
        val customerName = payloadObject?.optJSONObject("customer")?.optString("name") ?: ""

        chatActions.addUser(
            LCUser(
                id = customerId,
                name = customerName,
                type = LCUser.Type.CUSTOMER
            )
        )

        // A missing "chats" array, an empty array, or an empty chat_id all lead to starting a new
        // chat.
        if (chatId.isNullOrEmpty()) {
            socket.send(LCStartChatPayload().formMessage())
        } else {
            // The chat id is stored in chatActions before the resume payload, which also receives
            // chatActions, is built.
            chatActions.newChatId(chatId)
            socket.send(LCResumeChatPayload(chatId, chatActions).formMessage())
        }

        return true
    }

    companion object {
        private const val LC_DEBUG_TAG = "LIVE_CHAT_DEBUG_TAG"
    }
}
