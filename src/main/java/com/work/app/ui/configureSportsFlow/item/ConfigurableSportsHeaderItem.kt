/*
 * Draws a section title for a flexible list that cannot be selected or enabled, so it only shows
 * text. The item is identified by its title wrapper and draws that text full width in the header
 * style. The isBigTopMargin flag switches the top gap between a large and a medium spacing.
 */
package com.work.app.ui.configureSportsFlow.item

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.spacingLarge
import com.work.app.uiCoreCompose.theme.spacingMedium
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.theme.AppTheme

data class ConfigurableSportsHeaderItem(
    val titleTW: TextWrapper,
    val isBigTopMargin: Boolean
) : FlexibleComposeItem {

    /**
     * The id is the title wrapper itself, so two headers with equal titles report the same id.
     */
    override val itemId: Any
        get() = titleTW

    override fun getKey(): String = super.getKey()

    override fun isSelectable(): Boolean = false

    /**
     * Every instance returns the hash of its class, so all headers share one index whatever their
     * title.
     */
    override fun getIndex(): Int = javaClass.hashCode()

    override fun isEnabled(): Boolean = false

    override fun isSameType(itemToCompare: FlexibleComposeItem?): Boolean {
        return super.isSameType(itemToCompare)
    }

    @Composable
    override fun Content(
        modifier: Modifier,
        itemListener: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // Side padding adds the small spacing to the medium spacing, so a normal header sits
        // further in from the edges than from the item above.
        val topPadding = if (isBigTopMargin) spacingLarge else spacingMedium
        val bottomPadding = spacingSmall
        val sidePadding = spacingMedium + bottomPadding
        Box(
            modifier = modifier
                .padding(top = topPadding, bottom = bottomPadding, start = sidePadding, end = sidePadding)
                .fillMaxWidth()
                .defaultMinSize(minHeight = 20.dp)
                .wrapContentHeight(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = titleTW.unwrapCompose(),
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                style = AppTheme.textStyles.large2,
                color = AppTheme.appColorScheme.headerTextColor
            )
        }
    }
}
