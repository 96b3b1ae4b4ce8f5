/*
 * Renders the header row shown above the search history, with a title on the left and a link-style
 * clear button on the right. As a singleton FlexibleComposeItem it has a fixed id and index, and
 * it reports itself disabled and not selectable, so the clear button is its only action.
 */
package com.work.app.ui.searchMatchesFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.olimp.app.R
import com.work.app.ui.searchMatchesFlow.event.SearchMatchesEvents
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.buttonHorizontalPadding
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.verticalPadding

object SearchQueryHeaderItem : FlexibleComposeItem {

    /**
     * The singleton object itself is the id, so every reference to this header gives the same
     * itemId.
     */
    private val ID = this

    override val itemId: Any
        get() = ID

    /**
     * The index is the hash of the Java Class object, which is stable within one process;
     * contentType separately hashes the KClass.
     */
    override fun getIndex(): Int = SearchQueryHeaderItem::class.java.hashCode()

    /**
     * Disabled together with isSelectable returning false, so the row takes no clicks of its own.
     */
    override fun isEnabled(): Boolean = false

    val isSticky: Boolean
        get() = false

    // Every header shares one content type, derived from its class
    val contentType: Int
        get() = SearchQueryHeaderItem::class.hashCode()

    override fun isSelectable(): Boolean = false

    @Composable
    override fun Content(modifier: Modifier, callback: FlexibleCallback?, position: FlexibleItemPosition) {
        // SpaceBetween plus the weighted title keeps the button at the right edge; the caller's
        // modifier is extended, not replaced.
        Row(
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(R.string.search_history),
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = horizontalPadding, vertical = verticalPadding),
                color = AppTheme.appColorScheme.textSecondary,
                style = title20Medium
            )
            // Keyed on callback, the remembered lambda is rebuilt only when the callback changes;
            // if it is not a SearchMatchesEvents, the safe cast gives null and a tap does nothing.
            BaseButtonWithText(
                text = stringResource(R.string.clear),
                type = ButtonType.Link,
                height = ButtonHeight.M,
                paddingValues = PaddingValues(horizontal = buttonHorizontalPadding),
                onClick = remember(callback) { { (callback as? SearchMatchesEvents)?.onHistoryCleared() } }
            )
        }
    }
}
