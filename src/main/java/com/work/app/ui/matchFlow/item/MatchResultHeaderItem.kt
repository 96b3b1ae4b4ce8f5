/*
 * Shows a section title, taken from a string resource, as a flexible list item that is neither
 * enabled nor selectable. It is drawn with the header text colour and the title20Medium style.
 */
package com.work.app.ui.matchFlow.item

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Medium

data class MatchResultHeaderItem(
    @StringRes private val resId: Int,
) : FlexibleComposeItem {
    /**
     * The resource id doubles as the item id, so two headers built from the same string share one
     * id.
     */
    override val itemId: Any = resId

    /**
     * Every header returns this same index, so the index separates header items from other types
     * but not one header from another.
     */
    override fun getIndex(): Int = MatchResultHeaderItem::class.java.hashCode()

    override fun isEnabled(): Boolean = false

    override fun isSelectable(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        Text(
            stringResource(resId),
            modifier.padding(start = 12.dp, top = 24.dp, end = 12.dp, bottom = 8.dp),
            color = AppTheme.appColorScheme.headerTextColor,
            style = title20Medium,
        )
    }
}
