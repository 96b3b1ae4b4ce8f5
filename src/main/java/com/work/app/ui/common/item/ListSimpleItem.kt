/*
 * Renders a plain, non-island list row for a secret question: the label fills the free width, and
 * a select icon appears when checked. Unlike the island row, it wires its own click inside Content
 * through smartClickable, remembered per callback and item. It reports itself to the flexible list
 * as neither selectable nor enabled, and its key and type checks delegate to the
 * FlexibleComposeItem defaults.
 */
package com.work.app.ui.common.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.work.app.R
import com.work.app.model.SecretQuestion
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.common.event.ListSimpleClick
import java.io.Serializable
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.ListItemHorizontalPadding
import com.work.app.uiCoreCompose.theme.verticalPadding
import com.work.app.uiCoreCompose.theme.iconSize
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Setting clickable to false leaves smartClickable off the row, so no tap reaches the callback.
 */
data class ListSimpleItem(
    val data: SecretQuestion?,
    val checked: Boolean,
    val labelTW: TextWrapper,
    val clickable: Boolean = true,
) : FlexibleComposeItem {

    /**
     * Computed once at construction and used only as itemId.
     */
    private val label: String = labelTW.unwrap()

    /**
     * This override and isSameType only call the interface defaults, so behaviour matches not
     * overriding them.
     */
    override fun getKey(): String = super.getKey()

    /**
     * Returns false for every instance whatever checked holds.
     */
    override fun isSelectable(): Boolean = false

    /**
     * Every ListSimpleItem returns the same number, the hash of its class object, so the index
     * groups rows by class rather than by position.
     */
    override fun getIndex(): Int = ListSimpleItem::class.hashCode()

    override fun isSameType(item: FlexibleComposeItem?): Boolean = super.isSameType(item)

    /**
     * Returns false for every instance, even when clickable is true. Taps in this file come from
     * smartClickable in Content.
     */
    override fun isEnabled(): Boolean = false

    /**
     * Two rows with equal label text share the same id.
     */
    override val itemId: Any get() = label

    /**
     * The click lambda is remembered with callback and this as keys. Because this is a data class,
     * a recomposed instance with equal fields keeps the lambda, while a change to data, checked or
     * the label rebuilds it.
     */
    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        //region onclick
        val theOnClick = remember(callback, this) {
            {
                // Only a ListSimpleClick callback reacts. A null data value or any other callback
                // makes the tap do nothing.
                when (callback) {
                    is ListSimpleClick<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        data?.let { (callback as ListSimpleClick<Serializable>).onItemClick(it) }
                    }
                }
            }
        }
        //endregion
        //region compose
        Row(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp, max = Dp.Unspecified)
                .then(if (clickable) Modifier.smartClickable(onClick = theOnClick) else Modifier)
                .padding(horizontal = ListItemHorizontalPadding, vertical = verticalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all the width left after the icon, so long text wraps
            // instead of pushing the icon out. The row has a 56dp minimum height and no maximum.
            Text(
                modifier = Modifier
                    .weight(1f),
                text = labelTW.unwrapCompose(),
                style = display20Regular,
                color = AppTheme.appColorScheme.textPrimary
            )
            // No transitions are given, so inside the Row this uses the RowScope defaults of fade
            // plus horizontal expand and shrink. The label's width therefore changes as the icon
            // appears or leaves.
            AnimatedVisibility(
                visible = checked,
                content = {
                    Icon(
                        modifier = Modifier
                            .size(iconSize)
                            .padding(horizontal = 2.dp),
                        painter = painterResource(id = R.drawable.ic_select_icons),
                        contentDescription = "",
                        tint = AppTheme.appColorScheme.brand
                    )
                }
            )
        }
        //endregion
    }
}
