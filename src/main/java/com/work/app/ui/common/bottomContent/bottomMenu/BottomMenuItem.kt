/*
 * Immutable description of one bottom menu tab, which BottomMenu draws as a navigation item with
 * an optional dot.
 */
package com.work.app.ui.common.bottomContent.bottomMenu

import com.work.app.model.textWrapper.TextWrapper

data class BottomMenuItem(
    val id: String,
    val label: TextWrapper,
    val testTag: String,
    val iconResId: Int,
    val isSelected: Boolean,
    val isDotVisible: Boolean
)
