/*
 * Carries three flags saying whether content, view state and attachments need notifying.
 */
package com.work.app.ui.livechatFlow

data class LivechatCacheApplyResult(
    val needNotifyContent: Boolean,
    val needNotifyViewState: Boolean,
    val needNotifyAttachments: Boolean,
)
