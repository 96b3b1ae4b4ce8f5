/*
 * Lays out the picker body as a column: a header with a close button, a search field bound to the
 * contract's text field, and a lazy list of the current items. The items come from the contract's
 * uiState, and the contract also serves as the list's item callback, so both reading and item
 * interaction go through one object. Closing is only requested from the contract here; hiding the
 * sheet is left to whoever collects its events.
 */
package com.work.app.ui.selectCountryFlow.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.ui.selectCountryFlow.SelectCountryContract
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.inputNew.defaultColors
import com.work.app.uiCoreCompose.components.inputNew.kit.search.SearchTextField
import com.work.app.uiCoreCompose.composables.ClearFocusWhenKeyboardHidden
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.bottomPadding
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.verticalPadding

@Composable
fun SelectCountryDialogContent(
    contract: SelectCountryContract,
) {
    ClearFocusWhenKeyboardHidden()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The opaque background and zIndex 2 make the header draw above any sibling that overlaps
        // it, such as list content drawn outside its bounds, while the search field sits higher
        // still at 3.
        DialogHeader(
            modifier = Modifier
                .background(color = AppTheme.appColorScheme.background, shape = RectangleShape)
                .zIndex(2f),
            title = stringResource(R.string.phone_code),
            showCloseButton = true,
            onClose = {
                contract.close()
            },
        )

        // Collected with the lifecycle, so updates stop while the screen is below STARTED;
        // uiState.items feeds the list.
        val uiState by contract.uiState.collectAsStateWithLifecycle()
        SearchTextField(
            textFieldContract = contract.searchField,
            showVoiceSearch = false,
            colors = defaultColors(
                enabled = true,
                focusedBorderColor = AppTheme.appColorScheme.accent,
            ),
            modifier = Modifier
                .background(AppTheme.appColorScheme.background, shape = RectangleShape)
                .zIndex(3f)
                .padding(horizontal = horizontalPadding, vertical = verticalPadding)
                .fillMaxWidth(1f),
        )

        FlexibleLazyColumn(
            modifier = Modifier
                .fillMaxWidth(1f)
                .weight(1f),
            items = uiState.items,
            callback = contract,
            contentPadding = PaddingValues(bottom = bottomPadding),
            verticalArrangement = Arrangement.spacedBy(itemSpacing)
        )
    }
}
