/*
 * Draws a dialog body that lets the user pick an app theme and a menu style, driven entirely by a
 * GuideThemeAndNavStyleDialogContract. Values flow one way. The composable reads uiState from the
 * contract, and each flag in that state marks one card as selected. Card clicks go back to the
 * contract through setTheme or setNavigationStyle. The system back gesture, the header's close
 * icon and the bottom button all call contract.close, so the dialog has a single exit path.
 */
package com.work.app.ui.guideThemeAndNavStyleFlow.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.UINavigationStyle
import com.work.app.model.UITheme
import com.work.app.ui.guideMatchTypeFlow.component.LargeDialogHeader
import com.work.app.ui.guideThemeAndNavStyleFlow.GuideThemeAndNavStyleDialogContract
import com.work.app.uiCoreCompose.components.appearanceCard.AppearanceCard
import com.work.app.uiCoreCompose.components.button.BaseButtonWithState
import com.work.app.uiCoreCompose.composables.columnSpacer
import com.work.app.uiCoreCompose.theme.contentSpacing
import com.work.app.uiCoreCompose.theme.cornerRadius
import com.work.app.uiCoreCompose.theme.sectionSpacing
import com.work.app.uiCoreCompose.theme.titleSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The contract owns all state and actions, and the modifier is applied only to the outer Column.
 * Every user action becomes a contract call; nothing is remembered locally apart from the card
 * size and the scroll positions.
 */
@Composable
fun GuideThemeAndNavStyleDialogContent(
    modifier: Modifier = Modifier,
    contract: GuideThemeAndNavStyleDialogContract,
) {
    // Collection runs only while the lifecycle is at least STARTED. Each new uiState value
    // triggers a recomposition that re-reads the selection flags and the save button state.
    val state by contract.uiState.collectAsStateWithLifecycle()
    // While this composable is in composition it intercepts system back, so back goes through
    // contract.close instead of default back handling.
    BackHandler { contract.close() }

    // Only the top corners are rounded by cornerRadius, and the bottom corners stay square at
    // 0.dp. wrapContentHeight sizes the column to its children, so the background covers exactly
    // the header, both rows and the button.
    Column(
        modifier = modifier
            .background(
                color = AppTheme.appColorScheme.background,
                shape = RoundedCornerShape(
                    topStart = cornerRadius,
                    topEnd = cornerRadius,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp,
                )
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .semantics {  },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header is always enabled and always shows its close icon and divider. Its close
        // action is the same contract.close used by back and the button.
        LargeDialogHeader(
            title = stringResource(R.string.dialog_guide_appearance_title),
            subtitle = stringResource(R.string.dialog_guide_appearance_subtitle),
            onClose = { contract.close() },
            enabled = true,
            showClose = true,
            showDivider = true,
        )
        columnSpacer(height = contentSpacing)
        Text(
            text = stringResource(R.string.app_theme),
            modifier = Modifier
                .padding(horizontal = contentSpacing)
                .fillMaxWidth(),
            color = AppTheme.appColorScheme.textPrimary,
            style = AppTheme.textStyles.medium2,
        )
        columnSpacer(height = titleSpacing)
        // remember keeps one DpSize instance across recompositions. All five cards use 98 by 76
        // dp, which keeps the two rows visually aligned.
        val cardSize = remember { DpSize(width = 98.dp, height = 76.dp) }
        // horizontalScroll lets the three cards scroll when they are wider than the screen, while
        // spacedBy centres them when they fit. The edge insets are applied as start padding on the
        // first card and end padding on the last, so they scroll with the content.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(contentSpacing, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The selected state comes only from the flags in uiState. A click calls setTheme, and
            // the highlight moves only after the contract emits a new state.
            AppearanceCard(
                image = painterResource(
                    id = AppTheme
                        .drawableConfiguration
                        .appearance
                        .guideThemeLight
                ),
                label = stringResource(R.string.light),
                size = cardSize,
                onChecked = { contract.setTheme(UITheme.LIGHT) },
                selected = state.isThemeLightChecked,
                modifier = Modifier.padding(start = contentSpacing)
            )
            AppearanceCard(
                image = painterResource(
                    id = AppTheme
                        .drawableConfiguration
                        .appearance
                        .guideThemeDark
                ),
                label = stringResource(R.string.dark),
                size = cardSize,
                onChecked = { contract.setTheme(UITheme.DARK) },
                selected = state.isThemeDarkChecked,
            )
            // This is the last card in the theme row, so it carries the end inset.
            AppearanceCard(
                image = painterResource(
                    id = AppTheme
                        .drawableConfiguration
                        .appearance
                        .guideThemeSystem
                ),
                label = stringResource(R.string.system_theme),
                size = cardSize,
                onChecked = { contract.setTheme(UITheme.SYSTEM) },
                selected = state.isThemeSystemChecked,
                modifier = Modifier.padding(end = contentSpacing)
            )
        }
        columnSpacer(height = sectionSpacing)
        Text(
            text = stringResource(R.string.menu),
            modifier = Modifier
                .padding(horizontal = contentSpacing)
                .fillMaxWidth(),
            color = AppTheme.appColorScheme.textPrimary,
            style = AppTheme.textStyles.medium2,
        )
        columnSpacer(height = titleSpacing)
        // This row has its own rememberScrollState, so it keeps a scroll offset independent of the
        // theme row.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(contentSpacing, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The menu-style cards follow the same pattern as the theme cards. The selection comes
            // from state and clicks go to setNavigationStyle, with the start inset on the first
            // card.
            AppearanceCard(
                image = painterResource(id = AppTheme
                    .drawableConfiguration
                    .appearance
                    .guideNavStyleBurger
                ),
                label = stringResource(R.string.side_menu),
                size = cardSize,
                selected = state.isMenuBurgerChecked,
                onChecked = {
                    contract.setNavigationStyle(UINavigationStyle.BURGER_MENU)
                },
                modifier = Modifier.padding(start = contentSpacing)
            )
            // This is the last menu card, so it carries the end inset.
            AppearanceCard(
                image = painterResource(
                    id = AppTheme
                        .drawableConfiguration
                        .appearance
                        .guideNavStyleBottom
                ),
                label = stringResource(R.string.bottom_menu),
                size = cardSize,
                selected = state.isMenuBottomChecked,
                onChecked = {
                    contract.setNavigationStyle(UINavigationStyle.BOTTOM_MENU)
                },
                modifier = Modifier.padding(end = contentSpacing)
            )
        }
        columnSpacer(height = sectionSpacing)
        // The button's look comes from state.saveButtonUiState, and its click only calls close. No
        // separate save call is made here, because the choices were already passed to the contract
        // as each card was tapped.
        BaseButtonWithState(
            uiState = state.saveButtonUiState,
            onClick = contract::close,
            modifier = Modifier
                .padding(horizontal = contentSpacing)
                .fillMaxWidth(),
        )
        // This trailing spacer leaves room below the button inside the rounded background.
        columnSpacer(height = sectionSpacing)
    }
}
