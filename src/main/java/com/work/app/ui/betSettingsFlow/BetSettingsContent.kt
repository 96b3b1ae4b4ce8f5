/*
 * Renders the bet settings screen as a scaffold whose top bar is built from the destination
 * listener, icon format and background color state, and whose body switches on the view model's
 * bet settings state. The collected view state's betSettingsState picks between an authorized
 * layout, which scrolls and shows the authorized component above the hints section, and an
 * unauthorized layout holding only the hints section. Both layouts bind the categories hints
 * switch to the same view state flag and send toggles to the view model. The amount dialog is
 * composed alongside the scaffold with the view model's contract.
 */
package com.work.app.ui.betSettingsFlow

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.amountDialogFlow.AmountDialog
import com.work.app.ui.betSettingsFlow.impl.BetSettingsViewModel
import com.work.app.uiCoreCompose.components.betSettings.BetSettingsAuthorizedComponent
import com.work.app.uiCoreCompose.components.betSettings.BetSettingsState
import com.work.app.uiCoreCompose.components.settings.changeableSetting
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.composables.columnSpacer
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.contentHorizontalPadding
import com.work.app.uiCoreCompose.theme.contentVerticalPadding
import com.work.app.uiCoreCompose.theme.headerHorizontalPadding
import com.work.app.uiCoreCompose.theme.sectionSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Medium

/**
 * Takes the view model directly. Its viewState drives the body, its contract feeds both the dialog
 * and the authorized component, and changeIsCategoriesHintsShown handles the switch. The caller's
 * modifier is applied only to the scaffold.
 */
@Composable
fun BetSettingsContent(
    modifier: Modifier,
    topBarListener: BetSettingsDestination,
    toolbarIconFormat: ToolbarIconFormat,
    betSettingsContract: BetSettingsViewModel,
    topBarBackgroundColorState: State<Color>,
) {

    // Composed before the scaffold on every pass, so the dialog gets the screen's contract
    // whichever state branch is shown.
    AmountDialog(betSettingsContract.contract, false)

    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
                title = stringResource(R.string.bet),
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState,
            )
        }
    ) {

        // Collected inside the scaffold content, so only this lambda recomposes on new state.
        // Collection follows the lifecycle and pauses while the screen is below the started state.
        val viewState = betSettingsContract.viewState.collectAsStateWithLifecycle()

        // Pads by the values BaseScaffold passes to its content, then fills the space that
        // remains.
        val contentModifier = Modifier
            .padding(paddingValues = it)
            .fillMaxSize()

        // contentKey uses the state's class, so the transition runs only when switching between
        // Authorized and Unauthorized. A new Authorized instance carrying other data updates in
        // place without animating.
        AnimatedContent(
            modifier = contentModifier,
            targetState = viewState.value.betSettingsState,
            label = "base content",
            contentKey = { it::class.java },
        ) { betSettingsState ->
            when (betSettingsState) {
                is BetSettingsState.Authorized -> {
                    // Only the authorized layout scrolls. The Box takes the full size, and the
                    // scroll modifier lets the column inside grow taller than the screen.
                    Box(
                        Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                    ) {
                        // Bottom padding adds LocalBottomContentHeight to the usual vertical
                        // padding, so the last row can be scrolled clear of content of that height
                        // at the bottom.
                        Column(
                            modifier = Modifier
                                .padding(
                                    start = contentHorizontalPadding,
                                    top = contentVerticalPadding,
                                    end = contentHorizontalPadding,
                                    bottom = LocalBottomContentHeight.current + contentVerticalPadding,
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {

                            // Receives the Authorized state handed to this content by
                            // AnimatedContent rather than reading viewState. During a transition,
                            // an outgoing layout keeps rendering the state it was built with.
                            BetSettingsAuthorizedComponent(
                                modifier = Modifier.fillMaxWidth(fraction = 1f),
                                state = betSettingsState,
                                contract = betSettingsContract.contract
                            )

                            columnSpacer(height = sectionSpacing)

                            Text(
                                text = stringResource(R.string.settings_header_hints),
                                modifier = Modifier
                                    .padding(horizontal = headerHorizontalPadding, vertical = 0.dp)
                                    .fillMaxWidth(),
                                color = AppTheme.appColorScheme.sectionHeaderText,
                                style = title20Medium,
                            )

                            columnSpacer(height = contentHorizontalPadding)

                            // checked reads viewState directly instead of the animated state, so
                            // both layouts show the latest flag. remember keyed on the view model
                            // keeps one function reference across recompositions instead of
                            // creating a new one each time.
                            changeableSetting(
                                name = stringResource(R.string.categories_hints_setting_name),
                                modifier = Modifier.fillMaxWidth(fraction = 1f),
                                checked = viewState.value.isCategoriesHintsShown,
                                onCheckedChanged = remember(betSettingsContract) { betSettingsContract::changeIsCategoriesHintsShown },
                                icon = R.drawable.ic_question,
                                text = stringResource(R.string.categories_hints_setting_description),
                            )

                        }
                    }
                }

                is BetSettingsState.Unauthorized -> {
                    // Unauthorized layout, with no scrolling and no authorized component, only the
                    // hints section under the same paddings.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(
                                    start = contentHorizontalPadding,
                                    top = contentVerticalPadding,
                                    end = contentHorizontalPadding,
                                    bottom = LocalBottomContentHeight.current + contentVerticalPadding,
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {

                            // Same header and switch as the authorized layout, but without the
                            // section spacer that separated them from the authorized component.
                            Text(
                                text = stringResource(R.string.settings_header_hints),
                                modifier = Modifier
                                    .padding(horizontal = headerHorizontalPadding, vertical = 0.dp)
                                    .fillMaxWidth(),
                                color = AppTheme.appColorScheme.sectionHeaderText,
                                style = title20Medium,
                            )

                            columnSpacer(height = contentHorizontalPadding)

                            changeableSetting(
                                name = stringResource(R.string.categories_hints_setting_name),
                                modifier = Modifier.fillMaxWidth(fraction = 1f),
                                checked = viewState.value.isCategoriesHintsShown,
                                onCheckedChanged = remember(betSettingsContract) { betSettingsContract::changeIsCategoriesHintsShown },
                                icon = R.drawable.ic_question,
                                text = stringResource(R.string.categories_hints_setting_description),
                            )
                        }
                    }
                }
            }
        }

    }
}
