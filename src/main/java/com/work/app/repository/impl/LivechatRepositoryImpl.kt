/*
 * Runs the client side of a live chat. It holds a WebSocket session to the chat service, a local
 * pool of messages and attachments, and the chat's state, typed text, typing indicator and rating,
 * and publishes them all to the UI as one LCEnvironment. Incoming socket text is parsed and passed
 * down a fixed chain of handlers, which call back into this class through LCChatActions to change
 * the pool, chat id, thread, activation and users. User actions run as coroutines on the IO
 * dispatcher. The message and attachment lists change only under poolMutex, and readers and the
 * LiveData see copies of them. A send adds to the pool, re-sorts and regroups it, publishes it,
 * and writes to the socket only when the chat is online and activated.
 */
package com.work.app.repository.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.work.app.handler.impl.LivechatErrorMessageHandler
import com.work.app.model.logger
import com.work.app.model.livechat.LCAttachment
import com.work.app.model.livechat.LCChat
import com.work.app.model.livechat.LCChat.Activation.ACTIVATED
import com.work.app.model.livechat.LCChat.Activation.ACTIVATING
import com.work.app.model.livechat.LCChat.Activation.DEACTIVATED
import com.work.app.model.livechat.LCChat.Activation.DEACTIVATING
import com.work.app.model.livechat.LCChat.Activation.INITIAL
import com.work.app.model.livechat.LCEnvironment
import com.work.app.model.livechat.LCMessage
import com.work.app.model.livechat.LCMessageDate
import com.work.app.model.livechat.LCMessageState
import com.work.app.model.livechat.LCMessageState.DELIVERED_NOT_READ
import com.work.app.model.livechat.LCMessageState.DELIVERED_READ
import com.work.app.model.livechat.LCMessageState.DELIVERING
import com.work.app.model.livechat.LCMessageState.ERROR
import com.work.app.model.livechat.LCMessageState.WAITING_FOR_DELIVERING
import com.work.app.model.livechat.LCMessageType
import com.work.app.model.livechat.LCRating
import com.work.app.model.livechat.LCRating.Score.DISLIKED
import com.work.app.model.livechat.LCRating.Score.LIKED
import com.work.app.model.livechat.LCRating.Score.NOTHING
import com.work.app.model.livechat.LCTyping
import com.work.app.model.livechat.LCUser
import com.work.app.model.livechat.LCUsingState
import com.work.app.model.livechat.LCUsingState.NOT_USING
import com.work.app.model.livechat.LCUsingState.USING
import com.work.app.model.livechat.handlers.LCChatTransferredHandler
import com.work.app.model.livechat.handlers.LCDeactivatedChatHandler
import com.work.app.model.livechat.handlers.LCGetChatHandler
import com.work.app.model.livechat.handlers.LCIncomingEventHandler
import com.work.app.model.livechat.handlers.LCIncomingTypeIndicator
import com.work.app.model.livechat.handlers.LCListThreadsHandler
import com.work.app.model.livechat.handlers.LCLoginHandler
import com.work.app.model.livechat.handlers.LCMarkedAsSeenHandler
import com.work.app.model.livechat.handlers.LCQueuePositionUpdated
import com.work.app.model.livechat.handlers.LCResumeChatHandler
import com.work.app.model.livechat.handlers.LCSendEventHandler
import com.work.app.model.livechat.handlers.LCSocketMessageHandler
import com.work.app.model.livechat.handlers.LCStartChatHandler
import com.work.app.model.livechat.handlers.LCUserAddedToChatHandler
import com.work.app.model.livechat.interfaces.LCChatActions
import com.work.app.model.livechat.other.LCSocketLogger
import com.work.app.model.livechat.other.LCSocketMessageParser
import com.work.app.model.livechat.payloads.LCDeactivateChatPayload
import com.work.app.model.livechat.payloads.LCFileMessagePayload
import com.work.app.model.livechat.payloads.LCResumeChatPayload
import com.work.app.model.livechat.payloads.LCSneakPeekPayload
import com.work.app.model.livechat.payloads.LCTextMessagePayload
import com.work.app.network.ApiScope
import com.work.app.network.provider.LivechatTokenStorageImpl
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.impl.NavCmdPipelineImpl
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.remote.model.InfoSettings
import com.work.app.repository.LivechatRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.CustomApiUrlsStorage
import com.work.app.storage.impl.LanguageSettingsImpl
import com.work.app.storage.impl.LivechatUsingStateStorageImpl
import com.work.app.util.createDateFormat
import com.work.app.util.generateUuid
import com.work.app.util.isOneOf
import com.work.sockets.SocketMessageListener
import com.work.sockets.SocketStateListener
import com.work.sockets.builder.SocketBuilder
import com.work.sockets.impl.DefaultSocketLogger
import com.work.sockets.impl.SocketImpl
import com.work.sockets.model.SocketState
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.java.KoinJavaComponent

/**
 * Constructor parameters without val or var are used only during construction, to build the base
 * class and the socket handlers. The repository registers itself as the socket's state and message
 * listener.
 */
class LivechatRepositoryImpl(
    navCmdPipeline: NavCmdPipelineImpl,
    supportRepository: SupportRepositoryImpl,
    techInfoRepository: TechInfoRepositoryImpl,
    errorMessageHandler: LivechatErrorMessageHandler,
    remoteSettingsGetter: RemoteSettingsStorage,
    acCheckParamsProvider: ACCheckParamsProvider,
    private val apiScope: ApiScope,
    internal val userRepository: UserRepository,
    internal val languageSettings: LanguageSettingsImpl,
    internal val livechatTokenStorage: LivechatTokenStorageImpl,
    private val livechatUsingStateStorage: LivechatUsingStateStorageImpl
) : BaseRepository(navCmdPipeline, errorMessageHandler),
    LivechatRepository,
    CoroutineScope, SocketStateListener, SocketMessageListener,
    LCChatActions {

    companion object {
        /**
         * Not read anywhere in this class.
         */
        const val DEFAULT_INT = 0
    }

    /**
     * The scope has no Job, so coroutines launched here cannot be cancelled as a group. Only the
     * coroutine held in chatJob is cancelled, through cancelJob.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO
    /**
     * Day-only format that is shared with several handlers and used by LCMessageDate.createFromNow
     * for new local messages.
     */
    internal val dateFormat = createDateFormat("dd.MM.yyyy")
    /**
     * Users of the chat keyed by user id. A second user with the same id replaces the first one.
     */
    private val customers = ConcurrentHashMap<String, LCUser>()

    private val messageParser = LCSocketMessageParser()

    /**
     * Null means no rating is offered. setRating only replaces a rating that is already shown, and
     * sendMessage and submitRating clear it.
     */
    private val mutableRating: MutableLiveData<LCRating?> = MutableLiveData<LCRating?>(null)
    override fun getRatingLiveData(): LiveData<LCRating?> = mutableRating

    /**
     * Set to true when an agent message arrives while the chat is not in use, and cleared when the
     * chat becomes USING. The UI reads it through getUnreadFlow.
     */
    internal val mutableAttentionFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val attentionFlow: StateFlow<Boolean> = mutableAttentionFlow

    /**
     * Replaced as a whole through copy() on each change, and each setter posts the environment
     * after its change.
     */
    override var chat: LCChat = LCChat.defaultChat
    internal var typing: LCTyping = LCTyping.notTyping

    /**
     * Cancelled and cleared by cancelJob when the socket disconnects.
     */
    var chatJob: Job? = null
    /**
     * Starts as true, so the first switch to USING opens the socket. forceCloseChat sets it back
     * to true so that the next use reconnects.
     */
    internal var connectPending = true

    /**
     * The working list, guarded by poolMutex. attachmentsSnapshot is the copy that readers and the
     * UI get, and it is refreshed only by notifyAttachments.
     */
    internal val attachments = ArrayList<LCAttachment>()
    internal var attachmentsSnapshot: List<LCAttachment> = emptyList()

    /**
     * The working message pool, guarded by poolMutex. messagesSnapshot lags behind it until
     * notifyMessages copies it, so getMessageByLocalId and getMessageByServerId may not yet see a
     * message that was just added.
     */
    internal val messages = ArrayList<LCMessage>()
    internal var messagesSnapshot: List<LCMessage> = emptyList()
    /**
     * Guards the messages and attachments lists. Kotlin's Mutex is not reentrant, so code holding
     * it must not call another method here that locks it again.
     */
    internal val poolMutex = Mutex()

    private val environmentData: MutableLiveData<LCEnvironment> =
        MutableLiveData<LCEnvironment>()
    override fun getEnvironmentLiveData(): LiveData<LCEnvironment> =
        environmentData

    /**
     * Evaluated once, from the settings value present at construction. Settings that change later
     * do not affect it. validateMessagesPool reads it to hide welcome messages.
     */
    private val showWelcomeMessages: Boolean = remoteSettingsGetter
        .infoSettingsState
        .value
        .livechatSettings
        .showWelcomeMessagesConditions
        .check(
            acCheckParamsProvider.checkParams
        )

    /**
     * Built in init. It is not connected there: connecting happens in setUsingState(USING) or in
     * canSendMessage when the chat is offline.
     */
    internal val socket: SocketImpl

    /**
     * Checked in list order for each incoming message.
     */
    private val messageHandlers: List<LCSocketMessageHandler>

    init {
        // Parsing stops at the seconds, leaving the fraction and the 'Z' unread, so the zone has to
        // be set to UTC explicitly. The server's six fractional-second digits are microseconds,
        // which SimpleDateFormat's S would read as milliseconds; times are read to the second.
        val formatUtcISODate = createDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        // This parser is handed only to the thread-list and incoming-event handlers. The other
        // handlers get the day-only dateFormat.
        formatUtcISODate.timeZone = TimeZone.getTimeZone("UTC")

        val infoSettingsState: StateFlow<InfoSettings> = remoteSettingsGetter.infoSettingsState
        // Read once from the current settings value and placed in the socket URL's query.
        val organizationId = infoSettingsState.value.livechatSettings.organizationId

        // The socket follows a custom URL of the live chat API: its host, http -> ws, https -> wss.
        val apiUrl = KoinJavaComponent.get<CustomApiUrlsStorage>(CustomApiUrlsStorage::class.java)
            .getCustomApiUrl(apiScope.livechatProvider.id)?.url?.replaceFirst("http", "ws") ?: "wss://api.sellanor.com/"
        val url = "${apiUrl}v3.5/customer/rtm/ws?organization_id=$organizationId"

        val socketBuilder = SocketBuilder()
        socketBuilder.logger = DefaultSocketLogger
        socketBuilder.logger = LCSocketLogger()
        // The socket gets an empty header map and the logger held by the builder.
        socket = SocketImpl(url, HashMap(), socketBuilder.logger)
        socket.addSocketStateListener(this)
        socket.addSocketMessageListener(this)

        // The login handler is first and is the only one given the navigation, user, support,
        // language, tech-info, error and token collaborators. LCGetChatHandler receives the native
        // thread limit read once from the settings.
        messageHandlers = listOf(
            LCLoginHandler(
                socket,
                this,
                navCmdPipeline,
                userRepository,
                supportRepository,
                languageSettings,
                techInfoRepository,
                errorMessageHandler,
                livechatTokenStorage
            ),
            LCStartChatHandler(socket, this),
            LCResumeChatHandler(socket, this),
            LCGetChatHandler(socket, this, infoSettingsState.value.livechatSettings.nativeThreadsLimit),
            LCListThreadsHandler(socket, this, dateFormat, formatUtcISODate),
            LCIncomingTypeIndicator(socket, this),
            LCIncomingEventHandler(socket, this, dateFormat, formatUtcISODate),
            LCMarkedAsSeenHandler(socket, this),
            LCSendEventHandler(socket, this),
            LCDeactivatedChatHandler(socket, this),
            LCQueuePositionUpdated(socket, this, dateFormat),
            LCUserAddedToChatHandler(socket, this),
            LCChatTransferredHandler(socket, this, dateFormat)
        )
    }

    /**
     * Maps socket events to LCChat.State. setChatState ignores repeats, so each distinct state is
     * posted once.
     */
    override fun onStateChanged(socketState: SocketState) {
        when (socketState) {
            is SocketState.Connected -> {
                // The state is set to ONLINE before handleConnectedEvent runs, so canSendMessage
                // already sees ONLINE while that coroutine works.
                setChatState(LCChat.State.ONLINE)
                launch {
                    with(this@LivechatRepositoryImpl) {
                        handleConnectedEvent(this@LivechatRepositoryImpl)
                    }
                }
            }

            is SocketState.Connecting -> {
                // While reconnecting after an error, a new Connecting event keeps RECONNECTING
                // instead of falling back to CONNECTING. setChatState then returns early because
                // the state is unchanged.
                if (chat.state == LCChat.State.RECONNECTING) {
                    setChatState(LCChat.State.RECONNECTING)
                } else {
                    setChatState(LCChat.State.CONNECTING)
                }
            }

            is SocketState.Disconnected -> {
                // A normal disconnect only cancels chatJob. Reconnecting is left to canSendMessage
                // or to a later switch to USING.
                setChatState(LCChat.State.OFFLINE)
                cancelJob()
            }

            is SocketState.DisconnectedByError -> {
                // An error disconnect marks the chat RECONNECTING first and cancels chatJob before
                // tryReconnecting starts in its own coroutine.
                setChatState(LCChat.State.RECONNECTING)
                cancelJob()
                launch {
                    with(this@LivechatRepositoryImpl)
                    {
                        tryReconnecting(this@LivechatRepositoryImpl)
                    }
                }
            }
        }
    }

    override fun onMessage(messageText: String?) {
        // Text the parser cannot turn into a message returns null and is dropped without any other
        // effect.
        val message = messageParser.parseMessage(messageText) ?: return
        // Each message runs in its own coroutine on the IO dispatcher. Any exception a handler
        // throws is caught here and discarded.
        launch {
            runCatching {
                // the first handler that accepts the message stops the chain
                for (handler in messageHandlers) {
                    if (handler.handleSocketMessage(message)) break
                }
            }
        }
    }


    /**
     * Leaving the chat closes the socket only if the chat is already deactivated, so an active
     * conversation stays connected in the background. The stored state is written after the socket
     * work, whatever the state is.
     */
    override fun setUsingState(state: LCUsingState) {
        logger.logWithTag("newUsingState = $state", "LIVE_CHAT_DEBUG_TAG")
        when (state) {
            NOT_USING -> {
                if (chat.activation == DEACTIVATED) {
                    socket.disconnect()
                    cancelJob()
                }
            }

            USING -> {
                mutableAttentionFlow.update { false }
                // Opens the socket at most once until connectPending is set back to true by
                // forceCloseChat.
                if (connectPending) {
                    socket.connect()
                    connectPending = false
                }
            }
        }
        livechatUsingStateStorage.usingState = state
    }

    /**
     * Resends an existing message through sendMessageAgain. Unlike the other launchers here, it
     * does not wrap the call in runCatching.
     */
    override fun sendMessage(message: LCMessage) {
        launch {
            with(this@LivechatRepositoryImpl)
            {
                sendMessageAgain(this@LivechatRepositoryImpl, message)
            }
        }
    }

    /**
     * Decides whether messages can go out now, and nudges the connection along when they cannot.
     * INITIAL, CONNECTING and RECONNECTING just return false. OFFLINE drops the message with local
     * id "queue" and opens the socket. ONLINE with a DEACTIVATED chat drops that same message and
     * asks to resume the chat. Only ONLINE together with ACTIVATED returns true.
     */
    suspend fun canSendMessage(): Boolean {
        when (chat.state) {
            LCChat.State.INITIAL,
            LCChat.State.RECONNECTING,
            LCChat.State.CONNECTING -> return false

            // Returning false here makes sendMessage keep new messages as WAITING_FOR_DELIVERING
            // until an active thread arrives.
            LCChat.State.OFFLINE -> {
                removeMessageInPool("queue")
                socket.connect()
                return false
            }

            LCChat.State.ONLINE -> {
                when (chat.activation) {
                    // The resume payload is built from the current chat id. When the chat becomes
                    // active later, newChatThread sends the waiting messages.
                    DEACTIVATED -> {
                        removeMessageInPool("queue")
                        socket.send(LCResumeChatPayload(chat.id, this).formMessage())
                        return false
                    }

                    DEACTIVATING,
                    ACTIVATING,
                    INITIAL -> {
                        return false
                    }

                    LCChat.Activation.ACTIVATED -> return true
                }
            }
        }
    }

    /**
     * The same state is ignored, so a state that does not change causes no log line and no repost.
     */
    fun setChatState(state: LCChat.State) {
        if (chat.state == state) return
        logger.log("state = $state")
        chat = chat.copy(state = state)
        notifyEnvironmentChanged()
    }


    /**
     * Sends the text through the same path as a typed message, so any uploaded attachments still
     * in the pool go with it.
     */
    override fun editMessage(
        richMessage: LCMessage,
        text: String
    ) {
        launch {
            runCatching {
                with(this@LivechatRepositoryImpl)
                {
                    sendMessage(text)
                }
            }
        }
    }

    /**
     * Takes the typed text, clears the input through startChat(""), then sends. Exceptions are
     * swallowed by runCatching.
     */
    override fun sendMessage() {
        launch {
            runCatching {
                val text = chat.typedMessage.trim()
                // An empty string shorter than the old text never triggers a sneak peek. It only
                // clears typedMessage and posts the environment, or does nothing if the text was
                // already empty.
                startChat("")
                sendMessage(text)
            }
        }
    }

    /**
     * Marks the attachment as Uploading, uploads the file, then sets it to Uploaded with the
     * returned URL or to Error. Each step matches entries by name, so a same-named attachment
     * added or removed meanwhile takes that result.
     */
    override fun sendAttachment(attachment: LCAttachment) {
        launch {
            val result = runCatching {
                poolMutex.withLock {
                    // Finding an existing name that is not in Error state ends the whole coroutine
                    // through return@launch. Nothing is uploaded and no notification is sent. A
                    // failed entry is replaced in place by the new attachment marked Uploading.
                    var isNewAttachment = true
                    attachments.forEachIndexed { index, item ->
                        if (item.name == attachment.name) {
                            // an attachment with the same name is uploaded again only after an error
                            if (item.state !is LCAttachment.State.Error) return@launch
                            isNewAttachment = false
                            attachments[index] = attachment.copy(state = LCAttachment.State.Uploading)
                        }
                    }
                    if (isNewAttachment) {
                        attachments.add(attachment.copy(state = LCAttachment.State.Uploading))
                    }
                }
                // The UI sees Uploading before the upload starts. The lock is already released
                // here, so the upload does not hold poolMutex.
                notifyAttachments()
                val api = apiScope.livechatProvider.getApi()
                api.uploadFile(attachment.file, attachment.mimeType)
            }
            // If the attachment was removed during the upload, no entry matches and the URL is
            // dropped. notifyAttachments still posts the unchanged list.
            result.onSuccess { url ->
                poolMutex.withLock {
                    attachments.forEachIndexed { index, item ->
                        if (item.name == attachment.name) {
                            attachments[index] = item.copy(state = LCAttachment.State.Uploaded(url))
                        }
                    }
                }
                notifyAttachments()
            }
            // A success leaves no exception and ends here. A failure is reported, and the entry is
            // marked Error only if it is still in the list.
            val error = result.exceptionOrNull() ?: return@launch
            reportError(error)
            var isChanged = false
            poolMutex.withLock {
                attachments.forEachIndexed { index, item ->
                    if (item.name == attachment.name) {
                        isChanged = true
                        attachments[index] = item.copy(state = LCAttachment.State.Error)
                    }
                }
            }
            if (isChanged) {
                notifyAttachments()
            }
        }
    }

    /**
     * Removes the first attachment whose name matches, and notifies only if something was removed.
     */
    override fun removeAttachment(attachment: LCAttachment) {
        launch {
            var isRemoved = false
            poolMutex.withLock {
                val oldAttachment = attachments.find { it.name == attachment.name }
                if (oldAttachment != null) {
                    attachments.remove(oldAttachment)
                    isRemoved = true
                }
            }
            if (isRemoved) {
                notifyAttachments()
            }
        }
    }

    /**
     * Refreshes only the attachments snapshot. The messages snapshot is reused as it stands,
     * together with the current chat and typing values.
     */
    fun notifyAttachments() {
        launch {
            poolMutex.withLock {
                attachmentsSnapshot = ArrayList(attachments)
                environmentData.postValue(
                    LCEnvironment(
                        chat = chat,
                        messages = messagesSnapshot,
                        attachments = attachmentsSnapshot,
                        typing = typing
                    )
                )
            }
        }
    }


    /**
     * Stores the text being typed rather than starting a chat. A sneak peek is sent to the server
     * each time the text grows to a multiple of ten characters. For example, going from 9 to 10
     * characters sends one, while deleting back from 20 to 10 does not, because the text did not
     * grow.
     */
    override fun startChat(typedMessage: String) {
        val oldTypedMessage = chat.typedMessage
        if (typedMessage == oldTypedMessage) return

        val length = typedMessage.length
        if (length % 10 == 0 && length > oldTypedMessage.length) {
            launch {
                runCatching {
                    socket.send(LCSneakPeekPayload(chat.id, typedMessage).formMessage())
                }
            }
        }
        // The typed text is stored and posted even if the sneak peek fails. That send runs in its
        // own coroutine and its errors are discarded.
        chat = chat.copy(typedMessage = typedMessage)
        notifyEnvironmentChanged()
    }

    /**
     * Updates the pool by local id. A new entry starts with all grouping flags set to false until
     * validateMessagesPool recomputes them. Callers must not hold poolMutex.
     */
    override suspend fun addOrReplaceMessageInPool(
        localId: String,
        serverId: String,
        threadId: String,
        localDate: LCMessageDate,
        serverDate: LCMessageDate,
        user: LCUser?,
        type: LCMessageType,
        state: LCMessageState,
        isWelcomeMessage: Boolean
    ) {
        poolMutex.withLock {
            val oldMessage = messages.find { it.localId == localId }
            if (oldMessage == null) {
                val message = LCMessage(
                    localId = localId,
                    serverId = serverId,
                    threadId = threadId,
                    localDate = localDate,
                    serverDate = serverDate,
                    user = user,
                    isItFirstInGroup = false,
                    isItLastInGroup = false,
                    needShowAvatar = false,
                    type = type,
                    state = state,
                    isWelcomeMessage = isWelcomeMessage
                )
                messages.add(message)
                // Runs only for newly added messages, so replacing an existing one never raises
                // the attention flag.
                onAgentMessageReceived(message)
            } else {
                // localId and localDate are kept, and every other server-side field is
                // overwritten.
                val newMessage = oldMessage.copy(
                    serverId = serverId,
                    threadId = threadId,
                    serverDate = serverDate,
                    user = user,
                    type = type,
                    state = state,
                    isWelcomeMessage = isWelcomeMessage
                )
                // The replacement goes to the end of the list. Order is restored only when
                // validateMessagesPool sorts the pool again.
                messages.remove(oldMessage)
                messages.add(newMessage)
            }
        }
    }

    /**
     * Same add-or-replace rule as the overload above. New entries are rebuilt from the given
     * message with the grouping flags reset to false.
     */
    override suspend fun addOrReplaceMessageInPool(message: LCMessage) {
        poolMutex.withLock {
            val oldMessage = messages.find { it.localId == message.localId }
            if (oldMessage == null) {
                val messageNew = LCMessage(
                    localId = message.localId,
                    serverId = message.serverId,
                    threadId = message.threadId,
                    localDate = message.localDate,
                    serverDate = message.serverDate,
                    user = message.user,
                    isItFirstInGroup = false,
                    isItLastInGroup = false,
                    needShowAvatar = false,
                    type = message.type,
                    state = message.state,
                    isWelcomeMessage = message.isWelcomeMessage
                )
                messages.add(messageNew)
                onAgentMessageReceived(messageNew)
            } else {
                val newMessage = oldMessage.copy(
                    serverId = message.serverId,
                    threadId = message.threadId,
                    serverDate = message.serverDate,
                    user = message.user,
                    type = message.type,
                    state = message.state,
                    isWelcomeMessage = message.isWelcomeMessage
                )
                messages.remove(oldMessage)
                messages.add(newMessage)
            }
        }
    }

    /**
     * Overwrites any stored user with the same id.
     */
    override fun addUser(user: LCUser) {
        customers[user.id] = user
    }

    override fun addUsers(users: Map<String, LCUser>) {
        customers.putAll(users)
    }

    /**
     * Posts without taking poolMutex and without refreshing the snapshots. Use notifyMessages or
     * notifyAttachments after changing the lists themselves.
     */
    fun notifyEnvironmentChanged() {
        environmentData.postValue(
            LCEnvironment(
                chat = chat,
                messages = messagesSnapshot,
                attachments = attachmentsSnapshot,
                typing = typing
            )
        )
    }


    /**
     * Turns the pending attachments and the text into pool messages, publishes them, and writes
     * them to the socket only when canSendMessage returns true. Otherwise they stay as
     * WAITING_FOR_DELIVERING with an empty thread id.
     */
    suspend fun sendMessage(text: String) {
        // A new message clears any rating prompt that is still shown.
        mutableRating.postValue(null)
        val chatIsActive = canSendMessage()

        // Every attachment is taken out of the pool, but only those in Uploaded state become
        // messages. Ones that are still Uploading or in Error are dropped without being sent.
        val sentAttachments = poolMutex.withLock {
            val fileMessages = ArrayList(attachments)
            attachments.clear()
            fileMessages
        }
        notifyAttachments()

        val payloadsFileMessage: List<LCFileMessagePayload> = sentAttachments.mapNotNull { attachment ->
            if (attachment.state !is LCAttachment.State.Uploaded) {
                return@mapNotNull null
            }
            // Each file gets its own fresh local id. The payload carries that same id, so later
            // delivery or error events can find the pool entry.
            val messageId = generateUuid()
            val currentDate = LCMessageDate.createFromNow(dateFormat)
            addOrReplaceMessageInPool(
                localId = messageId,
                serverId = "",
                threadId = if (chatIsActive) chat.thread.id else "",
                localDate = currentDate,
                serverDate = currentDate,
                user = customer,
                type = LCMessageType.Document(
                    url = attachment.state.url,
                    name = attachment.name,
                    width = attachment.width,
                    height = attachment.height,
                    mimeType = attachment.mimeType,
                    fileType = attachment.type
                ),
                state = if (chatIsActive) DELIVERING else WAITING_FOR_DELIVERING,
                isWelcomeMessage = false
            )
            LCFileMessagePayload(
                chatActions = this@LivechatRepositoryImpl,
                localId = messageId,
                url = attachment.state.url
            )
        }
        // A blank text, for example "   ", adds no text message, so only files are sent.
        val lcTextMessagePayload: LCTextMessagePayload?

        if (text.isNotBlank()) {
            val messageId = generateUuid()
            val currentDate = LCMessageDate.createFromNow(dateFormat)
            addOrReplaceMessageInPool(
                localId = messageId,
                serverId = "",
                threadId = if (chatIsActive) chat.thread.id else "",
                localDate = currentDate,
                serverDate = currentDate,
                user = customer,
                type = LCMessageType.Message(text),
                state = if (chatIsActive) DELIVERING else WAITING_FOR_DELIVERING,
                isWelcomeMessage = false
            )

            lcTextMessagePayload = LCTextMessagePayload(
                localId = messageId,
                message = text,
                chatActions = this
            )
        } else {
            lcTextMessagePayload = null
        }
        // The pool is sorted and regrouped before it is published, so the UI never sees the new
        // entries with their placeholder flags.
        validateMessagesPool()
        notifyMessages()

        // While the chat is inactive, the messages stay in the pool as waiting and nothing is
        // written to the socket.
        if (!chatIsActive) return

        // File payloads go out before the text payload, in attachment order.
        delay(150)
        payloadsFileMessage.forEach {
            socket.send(it.formMessage())
        }
        if (lcTextMessagePayload != null) {
            socket.send(lcTextMessagePayload.formMessage())
        }
    }

    /**
     * Only sends the deactivate request. The chat fields are not changed here.
     */
    override fun closeChat() {
        launch {
            runCatching {
                socket.send(LCDeactivateChatPayload(chat.id, this@LivechatRepositoryImpl).formMessage())
            }
        }
    }

    /** Drops the chat, its messages and attachments and closes the socket (see clearAll). */
    override fun resetChat() {
        launch {
            clearAll()
        }
    }

    /**
     * Deactivating first matters: setUsingState(NOT_USING) disconnects only when the activation is
     * already DEACTIVATED. connectPending makes the next switch to USING connect again.
     */
    override fun forceCloseChat() {
        connectPending = true
        newChatActivation(DEACTIVATED)
        setUsingState(NOT_USING)
    }

    /**
     * Raises the unread flag only for agent messages that arrive while the chat is not in use.
     */
    fun onAgentMessageReceived(message: LCMessage) {
        if (livechatUsingStateStorage.usingState == NOT_USING &&
            message.userType() == LCUser.Type.AGENT
        ) {
            mutableAttentionFlow.update { true }
        }
    }

    /**
     * Safe to call when no job is set. The field is cleared, so the next job starts from null.
     */
    fun cancelJob() {
        chatJob?.cancel()
        chatJob = null
    }


    override fun getUnreadFlow(): StateFlow<Boolean> = attentionFlow
    /**
     * The first stored user of type CUSTOMER. ConcurrentHashMap has no defined order, so with
     * several customers any one of them may be returned.
     */
    override val customer: LCUser?
        get() = customers.values.find { it.type == LCUser.Type.CUSTOMER }
    /**
     * Builds the environment from the current snapshots rather than the working lists, matching
     * what was last posted to the UI.
     */
    override fun getEnvironment(): LCEnvironment {
            return LCEnvironment(
                chat = chat,
                messages = messagesSnapshot,
                attachments = attachmentsSnapshot,
                typing = typing
            )
        }

    /**
     * Searches the snapshot, so it misses messages added since the last notifyMessages.
     */
    override fun getMessageByLocalId(localId: String): LCMessage? {
        return messagesSnapshot.find { it.localId == localId }
    }

    override fun getMessageByServerId(serverId: String): LCMessage? {
        return messagesSnapshot.find { it.serverId == serverId }
    }

    override fun getUserById(id: String): LCUser? {
        return customers[id]
    }

    override val usingState: LCUsingState
        get() = livechatUsingStateStorage.usingState

    /**
     * An unchanged id is ignored. Otherwise the chat is copied with the new id and the environment
     * is posted.
     */
    override fun newChatId(id: String) {
        if (chat.id == id) return
        logger.log("chat id = $id")
        chat = chat.copy(id = id)
        notifyEnvironmentChanged()
    }

    /**
     * Changes the rating only while a rating prompt is shown: a null current value returns at
     * once, and an equal value is ignored.
     */
    override fun setRating(lcRating: LCRating) {
        val oldRating = mutableRating.value ?: return
        if (oldRating == lcRating) return
        mutableRating.postValue(lcRating)
    }

    /**
     * LIKED is sent as 1 and DISLIKED as 0, while NOTHING returns without calling the API. If
     * updateScore throws, the exception propagates and the rating stays shown.
     */
    override suspend fun submitRating(rating: LCRating) {
        val score = when (rating.score) {
            LIKED -> 1
            DISLIKED -> 0
            NOTHING -> return
        }
        val api = apiScope.livechatProvider.getApi()
        api.updateScore(score, rating.chatId, rating.comment, rating.threadId)
        mutableRating.postValue(null)
    }

    /**
     * Changing to DEACTIVATED may offer a rating and always closes the socket. The other values
     * only update the chat and post it.
     */
    override fun newChatActivation(activation: LCChat.Activation) {
        if (chat.activation == activation) return
        logger.logWithTag("activation = $activation", "LIVE_CHAT_DEBUG_TAG")
        chat = chat.copy(activation = activation)
        notifyEnvironmentChanged()
        when (activation) {
            ACTIVATED -> Unit
            DEACTIVATED -> {
                // Only messages in the current thread count. A rating is offered only if that
                // thread holds at least one agent message and at least one customer message.
                val chatMessages = messagesSnapshot.filter { it.threadId == chat.thread.id }
                val hasAgentMessage = chatMessages.any {
                    it.user != null && it.userType() == LCUser.Type.AGENT
                }
                val hasCustomerMessage = chatMessages.any {
                    it.user != null && it.userType() == LCUser.Type.CUSTOMER
                }
                logger.log(chatMessages.toString())
                // rating is offered only for a dialog between the customer and an agent
                if (hasAgentMessage && hasCustomerMessage) {
                    mutableRating.postValue(LCRating.createInitial(chat.id, chat.thread.id))
                }
                // Disconnecting leads to the Disconnected state, which onStateChanged maps to
                // OFFLINE and uses to cancel chatJob.
                socket.disconnect()
            }

            INITIAL,
            ACTIVATING,
            DEACTIVATING -> Unit
        }
    }

    /**
     * Stores a new thread and, if the chat is ACTIVATED and the thread is active, sends every
     * message still waiting for delivery.
     */
    override fun newChatThread(thread: LCChat.Thread) {
        if (chat.thread == thread) return
        chat = chat.copy(thread = thread)
        notifyEnvironmentChanged()
        if (chat.activation != ACTIVATED || !thread.active) return

        // Reads the snapshot, so waiting messages that are in the pool but not yet published are
        // not included.
        val messagesForSending = messagesSnapshot.filter { it.state == WAITING_FOR_DELIVERING }

        if (messagesForSending.isEmpty()) return
        launch {
            with(this@LivechatRepositoryImpl) {
                sendWaitingMessages(messagesForSending)
            }
        }
    }

    /**
     * Repeated equal typing values are ignored, so the UI is not notified again.
     */
    override fun newTyping(typing: LCTyping) {
        if (this.typing == typing) return
        this.typing = typing
        notifyEnvironmentChanged()
    }

    override suspend fun removeMessageInPool(message: LCMessage) {
        removeMessageInPool(message.localId)
    }

    /**
     * Removes the first message with this local id. An unknown id changes nothing, and no
     * notification is sent.
     */
    override suspend fun removeMessageInPool(messageId: String) {
        poolMutex.withLock {
            messages
                .find { it.localId == messageId }
                ?.let {
                    messages.remove(it)
                }
        }
    }

    /**
     * Sorts the pool, drops hidden messages, and recomputes the grouping flags. The result reaches
     * the UI only on the next notifyMessages.
     */
    override suspend fun validateMessagesPool() {
        poolMutex.withLock {
            if (messages.size > 1) {
                messages.sortWith(MessageDateComparator())
            }
            // Taken after sorting and before any removal, and is -1 for an empty pool. A rich
            // message survives only if it is the last one in the sorted pool. For example, in
            // [text, rich, text, rich] only the rich message at index 3 stays, and a later text
            // would drop it as well.
            val lastIndex = messages.lastIndex
            logger.logWithTag(
                "lastIndex = $lastIndex lastMessage = ${messages.getOrNull(lastIndex)}",
                "LC_DEBUG_TAG"
            )

            // hidden welcome messages and every rich message except the last one are dropped
            messages
                .mapIndexed { index, message ->
                    val condition1 = message.isWelcomeMessage && !showWelcomeMessages
                    val condition2 = if (message.type is LCMessageType.RichMessage) {
                        index != lastIndex
                    } else {
                        false
                    }
                    if (condition1.or(condition2)) {
                        message
                    } else {
                        null
                    }
                }.filterNotNullTo(HashSet())
                .let { messages.removeAll(it) }


            // The flags are computed against the neighbours in the list after removal. A message
            // starts a group when the day, the user type or, for agents, the agent changes; all
            // customer messages on one day form one group. Example on one day: customer, customer,
            // agent X, agent Y gives first=true,false,true,true and last=false,true,true,true.
            messages.forEachIndexed { index, message ->
                val oldMessage = messages.getOrNull(index - 1)
                val newMessage = messages.getOrNull(index + 1)
                val isItFirstInGroup = if (oldMessage == null) {
                    true
                } else {
                    if (oldMessage.localDate.onlyDate != message.localDate.onlyDate) {
                        true
                    } else {
                        val oldUserType = oldMessage.userType()
                        val userType = message.userType()
                        if (oldUserType != userType) {
                            true
                        } else {
                            when (message.userType()) {
                                LCUser.Type.CUSTOMER -> false
                                LCUser.Type.AGENT -> oldMessage.user != message.user
                            }
                        }
                    }
                }
                val isItLastInGroup = if (newMessage == null) {
                    true
                } else {
                    if (newMessage.localDate.onlyDate != message.localDate.onlyDate) {
                        true
                    } else {
                        val newUserType = newMessage.userType()
                        val userType = message.userType()
                        if (newUserType != userType) {
                            true
                        } else {
                            when (message.userType()) {
                                LCUser.Type.CUSTOMER -> false
                                LCUser.Type.AGENT -> newMessage.user != message.user
                            }
                        }
                    }
                }
                // The avatar shows on the last message of a group, and also when the next message
                // is a rich message.
                val needShowAvatar = isItLastInGroup || (newMessage?.type is LCMessageType.RichMessage)
                // Messages whose flags did not change are left alone, and changed ones are
                // replaced in place by copies.
                if (message.isItFirstInGroup != isItFirstInGroup ||
                    message.isItLastInGroup != isItLastInGroup ||
                    message.needShowAvatar != needShowAvatar
                ) {
                    messages[index] = message.copy(
                        isItFirstInGroup = isItFirstInGroup,
                        isItLastInGroup = isItLastInGroup,
                        needShowAvatar = needShowAvatar
                    )
                }
            }
        }
    }

    /**
     * Copies the pool into messagesSnapshot under the lock, so the posted list matches one
     * consistent state of the pool.
     */
    override fun notifyMessages() {
        launch {
            poolMutex.withLock {
                messagesSnapshot = ArrayList(messages)
                environmentData.postValue(
                    LCEnvironment(
                        chat = chat,
                        messages = messagesSnapshot,
                        attachments = attachmentsSnapshot,
                        typing = typing
                    )
                )
            }
        }
    }

    /**
     * Moves every DELIVERED_NOT_READ message to DELIVERED_READ, and returns true if at least one
     * changed.
     */
    override suspend fun markMessagesAsSeen(): Boolean {
        return poolMutex.withLock {
            var atLeastOneMessageMarkedAsRead = false
            messages.forEachIndexed { index, lcMessage ->
                if (lcMessage.state == DELIVERED_NOT_READ) {
                    atLeastOneMessageMarkedAsRead = true
                    messages[index] = lcMessage.copy(state = DELIVERED_READ)
                }
            }
            atLeastOneMessageMarkedAsRead
        }
    }

    /**
     * Only messages that are still DELIVERING or WAITING_FOR_DELIVERING become ERROR. Messages
     * already delivered or read keep their state.
     */
    override suspend fun markMessageAsError(messageId: String): Boolean {
        return poolMutex.withLock {
            var atLeastOneMessageMarkedError = false
            messages.forEachIndexed { index, lcMessage ->
                if (lcMessage.localId != messageId) return@forEachIndexed
                if (lcMessage.state isOneOf arrayOf(DELIVERING, WAITING_FOR_DELIVERING)) {
                    atLeastOneMessageMarkedError = true
                    messages[index] = lcMessage.copy(state = ERROR)
                }
            }
            atLeastOneMessageMarkedError
        }
    }

    /**
     * ERROR, DELIVERING and WAITING_FOR_DELIVERING become DELIVERED_NOT_READ, so a read message is
     * never moved back to unread.
     */
    override suspend fun markMessageAsDelivered(messageId: String): Boolean {
        return poolMutex.withLock {
            var atLeastOneMessageMarkedAsDelivered = false
            messages.forEachIndexed { index, lcMessage ->
                if (lcMessage.localId != messageId) return@forEachIndexed
                if (lcMessage.state isOneOf arrayOf(
                            ERROR,
                            DELIVERING,
                            WAITING_FOR_DELIVERING
                        )
                ) {
                    atLeastOneMessageMarkedAsDelivered = true
                    messages[index] = lcMessage.copy(state = DELIVERED_NOT_READ)
                }
            }
            atLeastOneMessageMarkedAsDelivered
        }
    }

    /**
     * Runs after every property above is set, because Kotlin runs initializers in declaration
     * order.
     */
    init {
        // Holds the last known authorization value and is shared across emissions, so
        // onOnlineChanged can compare each new value with the previous one.
        val oldLoggedIn = Ref.BooleanRef().apply { element = userRepository.isAuthorized() }
        with(this) {
            // Collected in this repository's IO scope for as long as the repository lives, since
            // the scope has no Job to cancel it.
            userRepository.authorizedFlow
                .onEach { onOnlineChanged(oldLoggedIn, it) }
                .launchIn(this)
        }
    }
}
