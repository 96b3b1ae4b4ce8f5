/*
 * Draws a rounded card with two balance figures (money and bonuses), an animated eye icon,
 * withdraw and deposit buttons, and a promo-code link. Every click is forwarded to the list
 * callback, but only when that callback is a BalanceContract. The eye animation follows the main
 * balance's hidden flag. Once the screen is resumed and BalanceStorage reports no balance, the eye
 * shakes after a pause and the storage is then cleared. Equality and hashing use only the two text
 * states, so two items compare equal when their displayed balances match.
 */
package com.work.app.ui.balanceFlow.item

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.olimp.app.R
import com.work.app.storage.BalanceStorage
import com.work.app.ui.balanceFlow.BalanceContract
import com.work.app.ui.common.uiMenu.component.BalanceItem
import com.work.app.uiCoreCompose.components.balance.BalanceTextState
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.composables.verticalSpacer
import com.work.app.uiCoreCompose.composables.verticalSpacerG
import com.work.app.uiCoreCompose.shake.ShakeConfig
import com.work.app.uiCoreCompose.shake.applyShake
import com.work.app.uiCoreCompose.shake.rememberShakeController
import com.work.app.uiCoreCompose.theme.lineSpacing
import com.work.app.uiCoreCompose.theme.islandPadding
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.utils.colorLottieProperties
import kotlinx.coroutines.delay
import org.koin.compose.koinInject

/**
 * Takes two text states. Only the main state's isBalanceHidden drives the eye icon; the bonus
 * state is only shown.
 */
class BalanceHeaderItem(
    private val balanceTextState: BalanceTextState,
    private val bonusBalanceTextState: BalanceTextState,
) : FlexibleComposeItem {

    override fun isEnabled(): Boolean = false

    /**
     * Every instance gets the class name as its id, whatever balances it holds. A list keyed by
     * this id therefore sees one header slot, and equals decides whether its content changed.
     */
    override val itemId: Any = this::class.java.name

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun Content(modifier: Modifier, callback: FlexibleCallback?, position: FlexibleItemPosition) {
        // The safe cast gives null when the callback is missing or is another type. Every handler
        // below calls through ?., so clicks then do nothing.
        val balanceContract = callback as? BalanceContract
        IslandCard(
            modifier = modifier.padding(horizontal = itemSpacing).fillMaxWidth(),
            type = IslandType.ALL_ROUNDED,
            contentPadding = PaddingValues(
                start = islandPadding,
                top = islandPadding,
                end = islandPadding,
                bottom = itemSpacing,
            ),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With weight(1f, fill = true) the flow row takes all width the eye icon
                    // leaves free. When both balances don't fit on one line, the bonus item wraps
                    // to a second line, spaced by lineSpacing.
                    FlowRow(
                        modifier = Modifier
                            .weight(1f, true)
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(8.dp)),
                        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                        verticalArrangement = Arrangement.spacedBy(lineSpacing),
                    ) {
                        BalanceItem(
                            stringRes = R.string.money,
                            testTag = "text:transactions_main_balance",
                            balanceTextState = balanceTextState,
                        )
                        BalanceItem(
                            stringRes = R.string.bonuses,
                            testTag = null,
                            balanceTextState = bonusBalanceTextState,
                        )
                    }
                    // Resolved from Koin inside composition, so this composable needs a Koin
                    // context to run.
                    val balanceStorage = koinInject<BalanceStorage>()
                    val lifecycleOwner = LocalLifecycleOwner.current
                    // The lifecycle state is collected as Compose state, so each lifecycle
                    // transition recomposes and re-keys the LaunchedEffect below.
                    val currentState by lifecycleOwner.lifecycle.currentStateFlow.collectAsState()
                    val lottieComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_eye_open_to_close))
                    // Progress 0 shows the start of the eye animation and 1 its end. Toggling the
                    // hidden flag animates toward the new end from wherever the value currently
                    // is, and a full 0-to-1 sweep takes 1000 ms.
                    val lottieAnimationProgress by animateFloatAsState(
                        targetValue = if (balanceTextState.isBalanceHidden) 1f else 0f,
                        animationSpec = tween(durationMillis = 1_000, easing = FastOutLinearInEasing),
                        label = "lottie progress",
                    )
                    // Анимация дёрганья конфигурация
                    val density = LocalDensity.current
                    // The shake distance is converted from dp to pixels for the current screen. At
                    // density 2.75, for example, 8 dp becomes 22 px.
                    val intensity = with(density) { 8.dp.toPx() }
                    val shakeConfig = ShakeConfig(
                        intensity = intensity,
                        iterations = 3,
                    )
                    val shakeController = rememberShakeController(shakeConfig)
                    // The effect restarts on every lifecycle change. If the state leaves RESUMED
                    // during the 1.5 s delay, the running coroutine is cancelled, so neither the
                    // shake nor the clear happens.
                    LaunchedEffect(currentState) {
                        if (currentState != Lifecycle.State.RESUMED) return@LaunchedEffect
                        // Nothing happens while storage reports a balance, so the hint only fires
                        // when it reports none.
                        if (balanceStorage.hasBalance()) return@LaunchedEffect
                        delay(1_500L)
                        shakeController.shake()
                        // Storage is cleared only after the delay and the shake call complete. A
                        // cancelled run therefore leaves storage untouched, and the check repeats
                        // on the next resume.
                        balanceStorage.clearBalance()
                    }
                    // The unbounded ripple with a 20 dp radius spreads beyond the 24 dp icon, so
                    // touch feedback is visible around the small target.
                    val indication = ripple(bounded = false, radius = 20.dp)
                    // The interaction source is remembered so the ripple keeps its press state
                    // across recompositions.
                    val interactionSource = remember { MutableInteractionSource() }
                    // Progress is passed as a lambda, so the animated value is read by the
                    // animation itself rather than through this composable's parameters.
                    // applyShake comes last in the modifier chain, after the clickable and size
                    // modifiers.
                    LottieAnimation(
                        composition = lottieComposition.value,
                        progress = { lottieAnimationProgress },
                        modifier = Modifier
                            .smartClickableWithIndication(
                                interactionSource = interactionSource,
                                indication = indication,
                                onClick = { balanceContract?.onEyeClick() },
                            )
                            .size(size = 24.dp)
                            .applyShake(shakeController),
                        dynamicProperties = colorLottieProperties(AppTheme.appColorScheme.brand),
                    )
                }
                verticalSpacerG()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both action buttons carry weight 1f and split the row width equally.
                    // Withdraw uses the Secondary style; deposit uses the button's default type.
                    BaseButtonWithText(
                        modifier = Modifier
                            .weight(1f, true)
                            .testTag("button:menu_withdrawal"),
                        text = stringResource(R.string.withdraw),
                        type = ButtonType.Secondary,
                        startIconRes = R.drawable.ic_withdraw,
                        onClick = { balanceContract?.onWithdrawClick() },
                        paddingValues = PaddingValues(horizontal = itemSpacing),
                    )
                    BaseButtonWithText(
                        modifier = Modifier
                            .weight(1f, true)
                            .testTag("button:menu_deposit"),
                        text = stringResource(R.string.deposit),
                        startIconRes = R.drawable.ic_deposit,
                        onClick = { balanceContract?.onDepositClick() },
                        paddingValues = PaddingValues(horizontal = itemSpacing),
                    )
                }
                verticalSpacer()
                // The promo-code entry is a full-width link-style button below the two action
                // buttons.
                BaseButtonWithText(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.to_enter_promo_code),
                    type = ButtonType.Link,
                    onClick = { balanceContract?.onPromoCodeClick() },
                )
            }
        }
    }

    /**
     * All instances return the identity hash of the class object, so the index is the same for
     * every header item within one process.
     */
    override fun getIndex(): Int = BalanceHeaderItem::class.java.hashCode()

    /**
     * The comparison delegates to BalanceTextState's equals, so whether a change is detected
     * depends on how that type defines equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BalanceHeaderItem) return false

        if (balanceTextState != other.balanceTextState) return false
        if (bonusBalanceTextState != other.bonusBalanceTextState) return false

        return true
    }

    /**
     * Combines the same two fields as equals with the usual multiplier of 31, so items that are
     * equal also hash equally.
     */
    override fun hashCode(): Int {
        var result = balanceTextState.hashCode()
        result = 31 * result + bonusBalanceTextState.hashCode()
        return result
    }

    override fun isSelectable(): Boolean = false

    /**
     * Prints both text states, which makes it easy to tell two header items apart in logs.
     */
    override fun toString(): String {
        return "BalanceHeaderItem(balanceTextState=$balanceTextState, bonusBalanceTextState=$bonusBalanceTextState)"
    }
}
