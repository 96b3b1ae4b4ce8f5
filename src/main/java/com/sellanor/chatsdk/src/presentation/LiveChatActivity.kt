package com.sellanor.chatsdk.src.presentation

import android.content.MutableContextWrapper
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.sellanor.chatsdk.LiveChat
import com.sellanor.chatsdk.src.core.LiveChatViewLifecycleScope
import com.sellanor.chatsdk.src.domain.models.LiveChatConfig

/**
 * Shows the chat full screen; the page's "hide" closes it. With the APP scope the view outlives
 * the activity and is moved in and out of it.
 */
class LiveChatActivity : ComponentActivity() {

    private lateinit var liveChatView: LiveChatView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val liveChat = LiveChat.instance
        liveChatView = if (liveChat.lifecycleScope == LiveChatViewLifecycleScope.APP) {
            liveChat.appServices.getChatView().also { view ->
                (view.parent as? ViewGroup)?.removeView(view)
                (view.context as? MutableContextWrapper)?.baseContext = this
            }
        } else {
            LiveChatView(this)
        }
        setContentView(FrameLayout(this).apply { addView(liveChatView) })
        liveChatView.visibility = View.VISIBLE
        liveChatView.attachTo(this)
        liveChatView.setOnHideListener { finish() }
        liveChatView.init(
            LiveChatConfig(
                license = liveChat.license,
                groupId = liveChat.groupId ?: "0",
                customerInfo = liveChat.customerInfo,
            )
        )
    }

    override fun onDestroy() {
        // The app-scoped view must not keep this activity
        (liveChatView.parent as? ViewGroup)?.removeView(liveChatView)
        (liveChatView.context as? MutableContextWrapper)?.baseContext = application
        liveChatView.setOnHideListener(null)
        super.onDestroy()
    }
}
