package com.sellanor.chatsdk.src.core

/**
 * APP keeps one chat view for the whole process, so the chat page stays loaded between openings;
 * ACTIVITY gives each LiveChatActivity its own view.
 */
enum class LiveChatViewLifecycleScope {
    APP,
    ACTIVITY,
}
