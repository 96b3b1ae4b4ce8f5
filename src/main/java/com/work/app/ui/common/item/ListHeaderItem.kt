/*
 * A non-interactive header row drawn as title text in the theme's primary color, with
 * caller-supplied padding and a minimum height. The caller's modifier comes first in the chain, so
 * its constraints apply outside everything the header adds. Like the caption item, all instances
 * share one getIndex value, and itemId is the text wrapper.
 */
package com.work.app.ui.common.item

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.bottomPadding
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

data class ListHeaderItem(
    val needMargin: Boolean = true,
    val textWrapper: TextWrapper,
    val contentPadding: PaddingValues = PaddingValues(
        start = horizontalPadding,
        end = horizontalPadding,
        bottom = bottomPadding,
    ),
) : FlexibleComposeItem {
    override fun isSelectable() = false

    override fun isEnabled() = false

    /**
     * The class-object hash is identical for every ListHeaderItem in a process, so the index
     * distinguishes the kind of row, not the instance.
     */
    override fun getIndex() = ListHeaderItem::class.java.hashCode()

    /**
     * Headers with equal text share an id regardless of needMargin or padding.
     */
    override val itemId = textWrapper

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        val text = textWrapper.unwrapCompose()
        val appColorScheme = AppTheme.getAppColorScheme()

        // The 24dp minimum is applied outside the padding, so it counts the padding too. With an
        // 8dp bottom pad, the area above the pad is at least 16dp tall. wrapContentHeight then
        // centers shorter text vertically within that space instead of stretching it.
        Text(
            modifier = modifier
                // First size argument keeps its default, second is 24dp
                .defaultMinSize(Dp.Unspecified, 24.dp)
                .padding(contentPadding)
                .wrapContentHeight()
                .fillMaxWidth(1f),
            text = text,
            style = title20Medium,
            color = appColorScheme.textPrimary,
        )
    }
}
