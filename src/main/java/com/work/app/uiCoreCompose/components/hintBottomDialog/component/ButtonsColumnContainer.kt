/*
 * Declares an internal composable that accepts a modifier and a content lambda whose receiver is
 * ColumnScope.
 */
package com.work.app.uiCoreCompose.components.hintBottomDialog.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ButtonsColumnContainer(modifier: Modifier, content: @Composable ColumnScope.() -> kotlin.Unit) {
}
