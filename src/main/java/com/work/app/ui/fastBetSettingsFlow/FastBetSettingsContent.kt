/*
 * Builds the fast-bet settings screen from its view model. The amount and info dialogs are
 * composed first, then a scaffold whose top bar carries the title and the navigation listener. The
 * body collects the view state in a lifecycle-aware way and switches between the authorized
 * settings list and the unauthorized placeholder. In the authorized list, the toggle and the
 * amount row call back into the view model, which must publish a new state before the UI changes.
 */
package com.work.app.ui.fastBetSettingsFlow

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.amountDialogFlow.AmountDialog
import com.work.app.ui.fastBetInfoFlow.FastBetInfoDialog
import com.work.app.ui.fastBetSettingsFlow.impl.FastBetSettingsViewModel
import com.work.app.ui.fastBetSettingsFlow.model.FastBetSettingsViewState
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.components.island.defaultIslandCardDivider
import com.work.app.uiCoreCompose.components.settings.ClickableSettingComponent
import com.work.app.uiCoreCompose.components.settings.InformativeSettingComponent
import com.work.app.uiCoreCompose.components.settings.changeableSetting
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.components.uiState.UnauthorizedContent
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.composables.columnSpacer
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.HorizontalScreenPadding
import com.work.app.uiCoreCompose.theme.sectionSpacing
import com.work.app.uiCoreCompose.theme.verticalPadding

/**
 * Configurar apuesta rápida
 *
 * @param modifier Standard modifier to be applied to the layout root element
 * @param topBarListener Contains information of where the NavCmd was requested
 * @param toolbarIconFormat Indicate the BackButtonFormat that the TopBar is displaying the top left
 * @param fastBetSettingsContract ViewModel of the current screen
 * @param isQa Whether the app runs as a QA build
 * @param topBarBackgroundColorState Color of the TopBar background
 */
@Composable
internal fun FastBetSettingsContent(
    modifier: Modifier,
    topBarListener: FastBetSettingsDestination,
    toolbarIconFormat: ToolbarIconFormat,
    fastBetSettingsContract: FastBetSettingsViewModel,
    isQa: Boolean,
    topBarBackgroundColorState: State<Color>,
) {
    // Composed outside the scaffold and the state switch, so the amount dialog is present in both
    // the authorized and unauthorized states; isNeedClose is passed as false.
    AmountDialog(dialogController = fastBetSettingsContract, isNeedClose = false)

    // The view model also serves as the info dialog's contract, on top of its role as the amount
    // dialog controller.
    FastBetInfoDialog(contract = fastBetSettingsContract)

    // The animated body keys its content on the state's class, so a transition runs only when
    // switching between Authorized and Unauthorized; a new Authorized state, such as after a
    // toggle or amount change, recomposes in place.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
                title = stringResource(id = R.string.fast_bet),
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState,
            )
        },
        content = { innerPadding ->
            val viewState = fastBetSettingsContract.viewState.collectAsStateWithLifecycle()

            AnimatedContent(
                targetState = viewState.value,
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
                label = "base content",
                contentKey = { it::class },
            ) { targetState ->
                when (targetState) {
                    is FastBetSettingsViewState.Authorized -> {
                        // Adds the height reported by LocalBottomContentHeight to the normal
                        // vertical padding, so the last row clears the bottom content.
                        val bottomPadding = LocalBottomContentHeight.current + verticalPadding

                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier
                                .padding(
                                    start = HorizontalScreenPadding,
                                    top = verticalPadding,
                                    end = HorizontalScreenPadding,
                                    bottom = bottomPadding
                                )
                                .fillMaxSize()
                        ) {
                            // One modifier is shared by all three rows: each takes the full width,
                            // and its height fits its own content.
                            val innerModifier = Modifier.fillMaxWidth(fraction = 1f).wrapContentHeight()

                            // checked comes from the view state, not from local state, so a tap
                            // only reaches changeIsFastBetEnabled; the switch shows the new value
                            // once the view model emits an updated Authorized state.
                            changeableSetting(
                                name = stringResource(id = R.string.fast_bet),
                                icon = R.drawable.ic_fast_bet,
                                checked = targetState.isEnabled,
                                onCheckedChanged = fastBetSettingsContract::changeIsFastBetEnabled,
                                text = stringResource(id = R.string.fast_bet_setting_description),
                                modifier = innerModifier,
                            )

                            // Separates the toggle from the two-row group below.
                            columnSpacer(height = sectionSpacing)

                            // TOP_ROUNDED with a divider here and BOTTOM_ROUNDED on the next row
                            // join the two rows into one island card; reordering the rows means
                            // swapping these types.
                            InformativeSettingComponent(
                                name = stringResource(id = R.string.currency),
                                value = targetState.currencyName,
                                type = IslandType.TOP_ROUNDED,
                                divider = defaultIslandCardDivider,
                                modifier = innerModifier,
                            )

                            // changeDefaultFastBet takes no argument, so the click carries no
                            // amount; the view model decides what happens next.
                            ClickableSettingComponent(
                                name = stringResource(id = R.string.fast_bet_sum),
                                subtitle = targetState.defaultFastBet,
                                iconResId = R.drawable.ic_bet_sum,
                                islandType = IslandType.BOTTOM_ROUNDED,
                                onClick = fastBetSettingsContract::changeDefaultFastBet,
                                modifier = innerModifier,
                            )
                        }
                    }

                    is FastBetSettingsViewState.Unauthorized ->
                        UnauthorizedContent(contract = fastBetSettingsContract.unauthorizedContract)
                }
            }
        }
    )
}
