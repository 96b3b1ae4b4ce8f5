/*
 * Shows a two-step bottom sheet for turning on fast bets and setting the default fast-bet amount.
 * FastBetConfigureDialog hosts the sheet and wraps dismissal so the hide animation runs before the
 * caller is told. FastBetConfigureDialogContent collects the contract's ContentUiState and
 * switches both the header and the body between Step1 and Step2. Step1Content offers cancel,
 * enable and a row that asks the contract to open the amount step. Step2Content edits the amount
 * through the step's own amount contract and goes back to step 1 after a successful save, through
 * the chevron, or on system back. Moving between steps always goes through the contract; the
 * composables keep only sheet, scroll and animation state.
 */
package com.work.app.ui.fastBetConfigureFlow

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.olimp.app.R
import com.work.app.ui.fastBetConfigureFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.amount.AmountComponent
import com.work.app.uiCoreCompose.components.amount.AmountHintsComponent
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.CloseButton
import com.work.app.uiCoreCompose.components.bottomSheet.HeaderHeight
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.composables.ClearFocusWhenKeyboardHidden
import com.work.app.uiCoreCompose.composables.columnSpacer
import com.work.app.uiCoreCompose.composables.rowSpacer
import com.work.app.uiCoreCompose.theme.body14Medium
import com.work.app.uiCoreCompose.theme.body14Regular
import com.work.app.uiCoreCompose.theme.titleTextStyle
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.coroutines.launch

/**
 * Hosts the content in a modal sheet that opens fully expanded. The sheet itself gets the caller's
 * onDismissed unchanged, while the content gets a wrapped version that animates the sheet closed
 * first, so buttons inside the sheet never remove it abruptly.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
internal fun FastBetConfigureDialog(
    contract: FastBetConfigureDialogContract,
    onDismissed: () -> Unit,
) {
    // Skipping the partially expanded state means the sheet has only hidden and expanded
    // positions, so it never stops half open.
    val sheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
        )
    // This scope belongs to this composition, and both the sheet and the wrapped dismissal launch
    // on it, so a running hide is cancelled if the dialog leaves composition.
    val scope = rememberCoroutineScope()

    // Setting testTagsAsResourceId on the root exposes every testTag below, such as the button
    // tags in the steps, as resource ids for UI automation.
    BaseModalBottomSheet(
        onDismissed = onDismissed,
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        state = sheetState,
        scope = scope,
    ) {
        // invokeOnCompletion also fires when the hide coroutine is cancelled, so onDismissed is
        // still reported if the animation is cut short.
        FastBetConfigureDialogContent(
            contract = contract,
            // Hide the sheet first, then report the dismissal
            onDismissed = { scope.launch { sheetState.hide() }.invokeOnCompletion { onDismissed() } },
        )
    }
}

/**
 * Lays out a fixed header box and a body, both driven by one collected uiState. Because the header
 * and the body read the same value, they always show the same step.
 */
@Composable
internal fun FastBetConfigureDialogContent(
    modifier: Modifier = Modifier,
    contract: FastBetConfigureDialogContract,
    onDismissed: () -> Unit,
) {
    Column(
        modifier =
            modifier
                .background(
                    AppTheme.appColorScheme.background,
                    RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp,
                    ),
                ).fillMaxWidth()
                .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Collecting with the lifecycle stops updates while the host is below STARTED and resumes
        // with the latest state.
        val uiState: ContentUiState
            by contract.uiState.collectAsStateWithLifecycle()

        // The Box holds the changing header and a close button on top of it; the minimum height
        // keeps the header from collapsing when a step's title is shorter.
        Box(
            modifier =
                modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .defaultMinSize(minHeight = HeaderHeight),
            contentAlignment = Alignment.Center,
        ) {
            // Keying content by class animates only when the step type changes. For example, a new
            // Step2 instance with other data recomposes in place, but Step2 to Step1 plays the
            // transition.
            AnimatedContent(
                targetState = uiState,
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                contentKey = { it::class },
            ) { targetState ->
                when (targetState) {
                    is ContentUiState.Step1 ->
                        Text(
                            text = "",
                            modifier =
                                Modifier
                                    .padding(vertical = 12.dp)
                                    .fillMaxWidth(),
                            style = body14Regular,
                            color = Color.Transparent,
                        )

                    is ContentUiState.Step2 ->
                        Column(
                            modifier =
                                modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .defaultMinSize(minHeight = HeaderHeight),
                        ) {
                            // Mirrors the space on both sides so the weighted title stays centred:
                            // the chevron sits on the left, and the two spacers on the right
                            // reserve HeaderHeight plus 4.dp for the close button drawn over this
                            // row.
                            Row(
                                modifier = modifier.fillMaxWidth().wrapContentHeight(),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                val header = stringResource(R.string.fast_bet_sum)
                                // The close button's component is reused as a back arrow by
                                // rotating the chevron 90 degrees; tapping it returns to step 1
                                // without closing the sheet.
                                CloseButton(
                                    modifier =
                                        modifier
                                            .padding(start = 4.dp)
                                            .rotate(90f),
                                    icon = R.drawable.ic_chevron,
                                    onClick = contract::resetToStep1,
                                )
                                // weight(1f) gives the title all width left between the chevron
                                // and the right-hand spacers.
                                Text(
                                    modifier =
                                        modifier
                                            .padding(vertical = 12.dp)
                                            .weight(1f),
                                    text = header,
                                    style = body14Regular,
                                    textAlign = TextAlign.Center,
                                    color = AppTheme.appColorScheme.textPrimary,
                                )
                                rowSpacer(HeaderHeight)
                                rowSpacer(4.dp)
                            }
                            AppDivider()
                        }
                }
            }

            // Declared after AnimatedContent, so it is drawn on top of either header and stays in
            // place across the step transition; it uses the wrapped dismissal.
            CloseButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = onDismissed,
            )
        }

        // The same class key as the header, so the body and the header animate together only when
        // the step type changes.
        AnimatedContent(
            targetState = uiState,
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            contentKey = { it::class },
        ) { targetState ->
            when (targetState) {
                is ContentUiState.Step1 ->
                    Step1Content(
                        contract = contract,
                        step = targetState,
                        onDismissed = onDismissed,
                    )

                is ContentUiState.Step2 ->
                    Step2Content(
                        contract = contract,
                        step = targetState,
                    )
            }
        }
    }
}

/**
 * First step: explains fast bets, shows the current default amount in a tappable row, and offers
 * cancel or enable. Both buttons end by dismissing the sheet through the wrapped callback.
 */
@Composable
internal fun Step1Content(
    modifier: Modifier = Modifier,
    contract: FastBetConfigureDialogContract,
    step: ContentUiState.Step1,
    onDismissed: () -> Unit,
) {
    // Vertical scroll keeps the buttons reachable when the sheet is taller than the screen.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The composition loads asynchronously and is null until ready. Passing progress as a
        // lambda defers reading it to drawing, so the endless loop does not recompose this column
        // every frame.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(AppTheme.lottieConfiguration.lottieFastBet))
        val progress by animateLottieCompositionAsState(
            composition,
            iterations = LottieConstants.IterateForever,
        )

        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.size(150.dp),
        )

        Text(
            modifier =
                modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
            text = stringResource(R.string.fast_bet),
            style = titleTextStyle,
            textAlign = TextAlign.Center,
            color = AppTheme.appColorScheme.textPrimary,
        )

        Text(
            modifier =
                modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
            text = stringResource(R.string.fast_bet_info_message_part_2),
            style = body14Medium,
            textAlign = TextAlign.Center,
            color = AppTheme.appColorScheme.textSecondary,
        )

        AppDivider(modifier = Modifier.padding(top = 16.dp))

        // Modifier order matters: the outer horizontal padding insets the clickable area from the
        // edges, and the padding after smartClickable sits inside it, so the touch feedback covers
        // the icon and texts with their inner spacing.
        Row(
            modifier =
                modifier
                    .testTag("button:fast_bet_set_default_sum")
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .smartClickable(onClick = contract::openAmountStep)
                    .padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 8.dp,
                        bottom = 12.dp,
                    ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Icon(
                modifier =
                    modifier
                        .size(28.dp)
                        .background(AppTheme.appColorScheme.iconBackground, RoundedCornerShape(6.dp))
                        .padding(4.dp),
                painter = painterResource(R.drawable.ic_bet_sum),
                contentDescription = null,
                tint = AppTheme.appColorScheme.textPrimary,
            )

            Text(
                modifier = modifier.weight(1f).wrapContentHeight(),
                text = stringResource(R.string.quick_bet_step_1_main_action),
                style = body14Medium,
                color = AppTheme.appColorScheme.textPrimary,
            )

            // Shows the default amount as the step already formats it; this composable does no
            // formatting.
            Text(
                modifier = modifier.wrapContentWidth(),
                text = step.defaultFastBet,
                style = body14Medium,
                color = AppTheme.appColorScheme.accent,
            )
        }

        AppDivider()

        Row(
            modifier =
                modifier
                    .padding(
                        start = 16.dp,
                        top = 32.dp,
                        end = 16.dp,
                        bottom = 24.dp,
                    ).fillMaxWidth()
                    .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Cancel only dismisses; the contract is not called, so fast bet stays as it was.
            BaseButtonWithText(
                text = stringResource(R.string.cancel),
                type = ButtonType.Secondary,
                onClick = onDismissed,
                modifier = Modifier.weight(1f),
            )

            // enableFastBet is called before the dismissal, so the contract is told before the
            // sheet starts hiding.
            BaseButtonWithText(
                text = stringResource(R.string.enable),
                onClick = {
                    contract.enableFastBet()
                    onDismissed()
                },
                modifier = Modifier.testTag("button:fast_bet_on").weight(1f),
            )
        }
    }
}

/**
 * Second step: edits the default amount with the amount components and saves it. The step's
 * amountDialogContract serves as both the contract and the effects source for the input and the
 * hints.
 */
@Composable
internal fun Step2Content(
    modifier: Modifier = Modifier,
    contract: FastBetConfigureDialogContract,
    step: ContentUiState.Step2,
) {
    // Read from the current step instance, so a new Step2 with another contract is used on the
    // next recomposition.
    val amountDialogContract = step.amountDialogContract

    ClearFocusWhenKeyboardHidden()

    // While this step is in composition, system back returns to step 1 instead of going to other
    // back handling.
    BackHandler {
        contract.resetToStep1()
    }

    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The keyboard's done action saves but ignores the result, so the user stays on this step
        // either way; only the Save button goes back.
        AmountComponent(
            modifier =
                modifier
                    .padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                    ).fillMaxWidth()
                    .wrapContentHeight(),
            amountContract = amountDialogContract,
            amountEffects = amountDialogContract,
            onActionDone = {
                amountDialogContract.save()
            },
        )

        // The hints read their state from the same amount contract, so picking a hint and typing
        // both act on one amount.
        AmountHintsComponent(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().wrapContentHeight(),
            hintsModifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().wrapContentHeight(),
            amountEffects = amountDialogContract,
            amountHintsUiState = amountDialogContract.hintsState,
            amountLabelModifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().wrapContentHeight(),
            amountInputModifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().wrapContentHeight(),
        )

        // navigationBarsPadding keeps the button above the system navigation bar, with the extra
        // bottom padding added below its content.
        BaseButtonWithText(
            modifier =
                modifier
                    .testTag("button:fast_bet_save_default_sum")
                    .navigationBarsPadding()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 24.dp,
                    ).fillMaxWidth(),
            text = stringResource(R.string.save),
            onClick = {
                if (amountDialogContract.save()) {
                    // save() returns false when the amount is not accepted; the step then stays
                    // open so the user can correct it, and only a true result goes back to step 1.
                    contract.resetToStep1()
                }
            },
        )
    }
}
