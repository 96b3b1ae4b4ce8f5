/*
 * Holds one filter chip's display state: label, selection, clickability and optional left and
 * right icons.
 */
package com.work.app.uiCoreCompose.components.filterChip.model

import com.work.app.model.textWrapper.TextWrapper

data class FilterChipParams(
    val tag: String?,
    val labelTW: TextWrapper,
    val selected: Boolean,
    val clickable: Boolean = true,
    val leftImageResId: Int? = null,
    val rightImageResId: Int? = null,
)
