package com.sellanor.chatsdk.src.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.sellanor.chatsdk.LiveChat
import com.sellanor.chatsdk.src.data.core.KtorNetworkClient
import com.sellanor.chatsdk.src.domain.models.LiveChatConfig
import com.sellanor.chatsdk.src.domain.presenters.LiveChatViewPresenter
import com.sellanor.chatsdk.src.utils.FileSharing
import com.sellanor.chatsdk.src.utils.webview.LiveChatViewChromeClient
import com.sellanor.chatsdk.src.utils.webview.LiveChatViewJSBridge
import com.sellanor.chatsdk.src.utils.webview.LiveChatViewWebViewClient
import java.lang.ref.WeakReference

/**
 * The chat window: a WebView with the chat page, whose script talks to the app through
 * LiveChatViewJSBridge.
 */
@SuppressLint("SetJavaScriptEnabled")
class LiveChatView internal constructor(
    context: Context,
    attrs: AttributeSet?,
    networkClient: KtorNetworkClient,
) : FrameLayout(context, attrs) {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) :
        this(context, attrs, LiveChat.instance.networkClient)

    interface InitListener {
        fun onInit()
        fun onError(cause: Throwable)
    }

    fun interface OnHideListener {
        fun onHide()
    }

    internal val webView = WebView(context)
    private val presenter = LiveChatViewPresenter(this, networkClient)

    /** Set by attachTo: opens the file picker for the page's file inputs. */
    internal var fileSharing: FileSharing? = null

    /** The activity links are opened from; set by attachTo. */
    internal var contextReference: WeakReference<Context>? = null

    init {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(LiveChatViewJSBridge(presenter), LiveChatViewJSBridge.getInterfaceName())
        webView.webViewClient = LiveChatViewWebViewClient(presenter)
        webView.webChromeClient = LiveChatViewChromeClient(presenter)
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Binds file sharing and link opening to the activity that shows the chat. */
    fun attachTo(activity: ComponentActivity) {
        contextReference = WeakReference(activity)
        fileSharing = FileSharing(activity.activityResultRegistry, presenter).also {
            activity.lifecycle.addObserver(it)
        }
    }

    /** Loads the chat page for the config, unless it is already loaded. */
    fun init(config: LiveChatConfig) {
        presenter.init(config)
    }

    fun setInitListener(listener: InitListener?) {
        presenter.initListener = listener
    }

    fun setOnHideListener(listener: OnHideListener?) {
        presenter.onHideListener = listener
    }
}
