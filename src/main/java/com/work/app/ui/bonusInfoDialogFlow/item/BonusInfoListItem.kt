/*
 * Draws one bullet point of the bonus info list: a bullet glyph followed by the unwrapped
 * TextWrapper, passed to HtmlText in a 14 sp body style. Each row is non-selectable and is
 * identified by the id its creator supplies, while all rows share one index.
 */
package com.work.app.ui.bonusInfoDialogFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.composables.HtmlText
import com.work.app.uiCoreCompose.theme.body14Regular
import com.work.app.uiCoreCompose.theme.contentSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

internal data class BonusInfoListItem(
    private val id: Int,
    val text: TextWrapper,
) : FlexibleComposeItem {
    /**
     * Unlike the header, the id comes from the caller, so two rows built with the same id share an
     * itemId.
     */
    override val itemId: Int = id

    override fun isSelectable(): Boolean = false

    val isSwipeable: Boolean
        get() = false

    override fun getIndex(): Int = BonusInfoListItem::class.java.hashCode()

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // The top padding applies to every row, the first included, and provides the gap between
        // consecutive bullets.
        Row(
            modifier = modifier
                .padding(top = contentSpacing)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(contentSpacing),
        ) {
            Text(
                text = "•",
                color = AppTheme.appColorScheme.textPrimary,
                style = body14Regular
            )
            // The weighted text fills the width beside the bullet, so wrapped lines stay indented
            // past it; its style adds the primary colour and a 16 sp line height.
            HtmlText(
                Modifier.weight(1f),
                text.unwrapCompose(),
                body14Regular.copy(
                    color = AppTheme.appColorScheme.textPrimary,
                    lineHeight = 16.sp
                ),
            )
        }
    }
}
