/*
 * Renders one single-choice row inside an island card: the label sits on the left, and a
 * brand-tinted select icon on the right fades in and out with checked. The row's list identity
 * comes from its unwrapped label text. The composable attaches no click handler itself; the island
 * container asks getClicks for one and receives a handler only for a ListSimpleClick callback.
 * Island type and card divider default to Auto and Default and are passed straight to the
 * FlexibleIslandItem base.
 */
package com.work.app.ui.common.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.work.app.R
import com.work.app.model.ServerLanguage
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.common.event.ListSimpleClick
import java.io.Serializable
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.FlexibleIslandItem
import com.work.app.uiCoreCompose.components.island.model.ApplyIslandCardDivider
import com.work.app.uiCoreCompose.components.island.model.ApplyIslandType
import com.work.app.uiCoreCompose.components.island.model.Clicks
import com.work.app.uiCoreCompose.theme.IslandItemHorizontalPadding
import com.work.app.uiCoreCompose.theme.IslandItemVerticalPadding
import com.work.app.uiCoreCompose.theme.iconSize
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Only checked and clickable change behaviour here: checked drives the icon's visibility, and
 * clickable set to false removes click handling entirely.
 */
data class ListSimpleIslandItem(
    val data: ServerLanguage?,
    val checked: Boolean,
    val labelTW: TextWrapper,
    val typeface: Int = 0,
    val clickable: Boolean = true,
    override val applyIslandType: ApplyIslandType = ApplyIslandType.Auto,
    override val applyIslandCardDivider: ApplyIslandCardDivider = ApplyIslandCardDivider.Default,
) : FlexibleIslandItem(
    applyIslandType = applyIslandType,
    applyIslandCardDivider = applyIslandCardDivider,
) {

    /**
     * Resolved once when the item is built, through the non-composable unwrap, so itemId needs no
     * composition. Two rows with the same label text get the same id.
     */
    private val label: String = labelTW.unwrap()

    override val itemId: Any get() = label

    /**
     * The caller's modifier starts the chain. The 52dp minimum plus wrapContentHeight lets a long
     * label make the row taller, and SpaceBetween pushes the label to the start and the icon to
     * the end.
     */
    @Composable
    override fun ComposeContent(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        //region compose
        Row(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 52.dp)
                .wrapContentHeight()
                .padding(horizontal = IslandItemHorizontalPadding, vertical = IslandItemVerticalPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The visible text comes from unwrapCompose inside composition, while itemId uses
            // unwrap, so both read from the same labelTW.
            Text(
                text = labelTW.unwrapCompose(),
                style = display20Medium,
                color = AppTheme.appColorScheme.textPrimary
            )
            // Toggling checked runs fadeIn or fadeOut instead of a hard swap. The icon stays
            // composed until its fade-out ends, and its empty contentDescription gives it no
            // spoken label.
            AnimatedVisibility(
                visible = checked,
                enter = fadeIn(),
                exit = fadeOut(),
                content = {
                    Icon(
                        modifier = Modifier
                            .size(iconSize)
                            .padding(2.dp),
                        painter = painterResource(id = R.drawable.ic_select_icons),
                        contentDescription = "",
                        tint = AppTheme.appColorScheme.brand
                    )
                }
            )
        }
        //endregion
    }

    /**
     * Returns null when clickable is false. Otherwise the result depends on the callback's runtime
     * type, and a match yields a Clicks with only primaryClick set.
     */
    override fun getClicks(callback: FlexibleCallback?): Clicks? {
        //region onclick
        if (!clickable) return null
        // The star-projected check cannot confirm the listener's type argument, so the cast below
        // is unchecked and only works if the listener accepts the row's data.
        when (callback) {
            is ListSimpleClick<*> -> {
                // Passes the row's language; a row without one sends nothing.
                @Suppress("UNCHECKED_CAST")
                return Clicks(primaryClick = {
                    data?.let { (callback as ListSimpleClick<Serializable>).onItemClick(it) }
                })
            }
        }
        // Any other callback, including null, ends here, and the row gets no click.
        return null
        //endregion
    }
}
