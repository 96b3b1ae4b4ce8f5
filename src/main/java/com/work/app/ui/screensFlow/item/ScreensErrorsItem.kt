/*
 * Shows one error message as plain text in the theme's error color, with 16dp padding on every
 * side. Content ignores the callback and the position, so the message looks the same anywhere in
 * the list. As a data class the item is compared by message, and itemId is that same message, so
 * two errors with identical text share one id.
 */
package com.work.app.ui.screensFlow.item

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Regular

/**
 * Error item
 *
 * @property message - message error
 */
data class ScreensErrorsItem(
    val message: String,
) : FlexibleComposeItem {
    private val itemKey: String = message

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        Text(
            text = message,
            modifier = modifier.padding(16.dp),
            color = AppTheme.appColorScheme.errorContentColor,
            style = title20Regular,
        )
    }

    override val itemId: Any
        get() = itemKey
    override fun getIndex(): Int =
        ScreensErrorsItem::class.java.hashCode()
    override fun isEnabled(): Boolean =
        false
    override fun isSelectable(): Boolean =
        false
}
