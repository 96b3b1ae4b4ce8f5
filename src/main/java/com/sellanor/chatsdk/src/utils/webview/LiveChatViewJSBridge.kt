/*
 * Receives JSON strings that page script posts under the interface name androidMobileWidget and
 * acts on them on the main thread. Each message is first decoded as a BridgeMessage only to read
 * its type. INIT marks the presenter initialized and notifies its init listener, and HIDE notifies
 * the hide listener. Decoding errors and handling errors are both caught and logged, so a bad
 * message never throws back into the web view.
 */
package com.sellanor.chatsdk.src.utils.webview

import android.webkit.JavascriptInterface
import com.sellanor.chatsdk.LiveChat
import com.sellanor.chatsdk.src.domain.models.BridgeMessage
import com.sellanor.chatsdk.src.domain.models.ChatMessage
import com.sellanor.chatsdk.src.domain.models.MessageType
import com.sellanor.chatsdk.src.domain.presenters.LiveChatViewPresenter
import com.sellanor.chatsdk.src.utils.JsonProvider
import com.sellanor.chatsdk.src.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable

/**
 * Bridge interface between webview to native communication
 */
internal class LiveChatViewJSBridge(private val presenter: LiveChatViewPresenter) {
    /**
     * JavaScript interface calls arrive on a background thread, so the work moves to Main.
     * SupervisorJob keeps a failing child from cancelling the scope for later messages.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val json = JsonProvider.json

    @JavascriptInterface
    fun postMessage(messageJson: String) {
        Logger.d("### postMessage: $messageJson")

        try {
            // a JSON null decodes to null and is skipped
            val bridgeMessage = json.decodeFromString(BridgeMessage.serializer().nullable, messageJson)
            if (bridgeMessage != null) {
                scope.launch {
                    try {
                        when (bridgeMessage.messageType) {
                            MessageType.INIT -> {
                                // The flag is set before the listener runs, so code in onInit
                                // already sees the presenter as initialized.
                                presenter.initialized = true
                                presenter.initListener?.onInit()
                            }

                            MessageType.HIDE -> presenter.onHideListener?.onHide()

                            // Received message is type ChatMessage, so we deserialize it.
                            MessageType.CHAT_MESSAGE -> {
                                json.decodeFromString(ChatMessage.serializer(), messageJson)
                                LiveChat.instance
                            }
                        }
                    } catch (error: Exception) {
                        Logger.e("Message handling failed", error)
                    }
                }
            }
        } catch (error: Exception) {
            Logger.e("Failed to decode message: $messageJson", error)
        }
    }

    companion object {
        private const val jsBridgeInterfaceName = "androidMobileWidget"

        fun getInterfaceName() = jsBridgeInterfaceName
    }
}
