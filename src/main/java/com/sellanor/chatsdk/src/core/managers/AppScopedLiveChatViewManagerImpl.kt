/*
 * Lazily builds a single LiveChatView and keeps it in a field, so every later call to getChatView
 * returns that same instance. The view is created on a MutableContextWrapper around the
 * Application, and it starts hidden and sized to fill its parent.
 */
package com.sellanor.chatsdk.src.core.managers

import android.app.Application
import android.content.MutableContextWrapper
import android.view.View
import android.widget.FrameLayout
import com.sellanor.chatsdk.src.domain.interfaces.managers.AppScopedLiveChatViewManager
import com.sellanor.chatsdk.src.presentation.LiveChatView

internal class AppScopedLiveChatViewManagerImpl(private val application: Application) :
    AppScopedLiveChatViewManager {

    private var chatViewOrNull: LiveChatView? = null

    override fun getChatView(): LiveChatView {
        // On a null cache a new view is built and stored through also. The MutableContextWrapper
        // lets its base context be replaced later with setBaseContext, without rebuilding the
        // view.
        val chatView = chatViewOrNull ?: MutableContextWrapper(application).let {
            LiveChatView(it).apply {
                visibility = View.GONE
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
        }.also { chatViewOrNull = it }

        return chatView
    }
}
