/*
 * Declares the screen's back and retry actions on top of the inherited link handling contract.
 */
package com.work.app.ui.notificationReadFlow

import com.work.app.uiCoreCompose.components.composeLinkify.LinkifyContract

@Suppress("UndocumentedPublicClass")
interface NotificationReadContract : LinkifyContract {
    fun onBackClick()

    fun onRetryClick()
}
