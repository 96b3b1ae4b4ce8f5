/*
 * Wraps a BalanceHeaderUiState and a button height as a flexible list item whose content is the
 * BalanceHeader composable, padded horizontally and stretched to full width. The list host
 * supplies the callback, which is handed to the header as its UIMenuContract so that header
 * actions reach the menu.
 */
package com.work.app.ui.common.uiMenu.item

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.ui.common.uiMenu.UIMenuContract
import com.work.app.ui.common.uiMenu.component.BalanceHeader
import com.work.app.ui.common.uiMenu.model.BalanceHeaderUiState
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.itemHorizontalPadding

data class UIMenuBalanceHeaderItem(
    val uiState: BalanceHeaderUiState,
    val buttonHeight: ButtonHeight,
) : FlexibleComposeItem {

    /**
     * The id is the class name, so every instance shares it, and a list can tell at most one
     * balance header apart.
     */
    override val itemId: Any = UIMenuBalanceHeaderItem::class.java.name

    override fun isEnabled(): Boolean = false
    override fun isSelectable(): Boolean = false

    // One content type per item class.
    override fun getIndex(): Int = UIMenuBalanceHeaderItem::class.java.hashCode()

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // This is a hard cast, so the host must pass a UIMenuContract here, unlike UIMenuItem,
        // which accepts a missing one.
        val menuCallback = callback as UIMenuContract

        BalanceHeader(
            modifier = modifier
                .padding(horizontal = itemHorizontalPadding)
                .fillMaxWidth(),
            uiState = uiState,
            buttonHeight = buttonHeight,
            uiMenuContract = menuCallback,
        )
    }
}
