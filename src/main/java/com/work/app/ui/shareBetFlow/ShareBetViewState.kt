/*
 * Immutable UI state for sharing a bet; gifModel may be null, and copy yields updated states.
 */
package com.work.app.ui.shareBetFlow

import com.work.adminapi.model.GifEmotion
import com.work.adminapi.model.GifModel

data class ShareBetViewState(
    val gifModel: GifModel?,
    val isLoading: Boolean,
    val gifEmotion: GifEmotion,
    val withBetAmount: Boolean
)
