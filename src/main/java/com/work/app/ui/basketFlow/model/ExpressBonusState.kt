/*
 * Express bonus display data: the items to render, a progress value, an optional string-resource
 * hint and an index to scroll to.
 */
package com.work.app.ui.basketFlow.model

import androidx.annotation.StringRes
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

data class ExpressBonusState(
    val elements: List<FlexibleComposeItem>,
    val progress: Float,
    @StringRes val hintResId: Int?,
    val scrollToIndex: Int,
)
