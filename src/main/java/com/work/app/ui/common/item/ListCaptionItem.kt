/*
 * A non-interactive caption row that unwraps a TextWrapper to a string and draws it as full-width
 * body text in the theme's primary text color. The padding defaults to horizontal and bottom only,
 * so consecutive rows are separated by the bottom gap alone.
 */
package com.work.app.ui.common.item

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.bottomPadding
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

data class ListCaptionItem(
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
     * This is the hash of the class object, so every caption returns the same index within one
     * process. Identity hashes are not guaranteed to stay the same across runs.
     */
    override fun getIndex() = ListCaptionItem::class.java.hashCode()

    /**
     * Equal text gives equal ids even when contentPadding differs.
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

        // Padding is applied before fillMaxWidth, so the text fills the width left after the start
        // and end padding.
        Text(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxWidth(1f),
            text = text,
            style = body16Regular,
            color = appColorScheme.textPrimary,
        )
    }
}
