/*
 * Declares the contract for getting a LiveChatView, which AppScopedLiveChatViewManagerImpl
 * implements.
 */
package com.sellanor.chatsdk.src.domain.interfaces.managers

import com.sellanor.chatsdk.src.presentation.LiveChatView

internal interface AppScopedLiveChatViewManager {
    fun getChatView(): LiveChatView

}
