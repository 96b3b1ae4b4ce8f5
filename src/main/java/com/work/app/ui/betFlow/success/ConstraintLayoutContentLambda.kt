/*
 * Builds the content of a constraint layout: a Lottie success animation, two round clickable
 * icons, and two centred caption labels, each tied to one icon. Each child takes its constraints
 * from a lambda built around another child's reference: the animation for the icons, and the
 * matching icon for each label. Those lambdas, and the progress and click lambdas, are stored in
 * the composer and rebuilt only when their key changes. Clicks reach the contract through
 * HistoryClickLambda and ShareClickLambda. The scope is reset and refilled on each full run, and
 * the caller's function is scheduled only when the layout helpers differ afterwards.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.click.safeClick
import com.work.app.uiCoreCompose.theme.captionStyle
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlin.Unit
import kotlin.jvm.functions.Function2

/**
 * Each field comes from the enclosing layout: state is written on each full run, and scope hands
 * out the child references. function is the after-composition callback, and contract is both the
 * click target and a remember key.
 */
class ConstraintLayoutContentLambda(
	private val state: MutableState<Unit>,
	private val scope: ConstraintLayoutScope,
	private val function: () -> Unit,
	private val contract: BetSuccessDialogContract,
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed: Int) {
        // Skips only when the low bit of changed is clear, the 2 bit is set and the composer
        // allows skipping. For example, changed = 2 skips, while 3 or 0 rebuilds the whole layout.
        if (changed and 0b0011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Written on every full run; a skipped run leaves it untouched.
            state.value = Unit
            // Read before reset, so the check at the end compares the helpers of the last run with
            // those this run creates.
            val previousHelpersHashCode = scope.helpersHashCode
            // Reset runs before createRefs, so the references are handed out anew on each run.
            scope.reset()
            // This outer group is closed just before the helpers check; every start and end pair
            // inside it must stay balanced.
            composer.startReplaceGroup(1430562893)
            // Destructuring is by position, so reordering these names would change which child
            // each constraint lambda targets.
            val (historyIcon, historyText, shareIcon, gifText, animation) = scope.createRefs()
            val animationRes = AppTheme.animations(composer).successAnimation
            val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes), composer)
            // Limits playback to the first 70 percent of progress; for a 100-frame animation,
            // playback ends at frame 70.
            val clipSpec = LottieClipSpec.Progress(0f, 0.7f)
            val composition = compositionResult.value
            val animatable = animateLottieCompositionAsState(
                composition,
                false,
                false,
                false,
                clipSpec,
                0f,
                1,
                composer,
                942,
            )
            composer.startReplaceGroup(1849434622)
            // The remembered slots are read in a fixed order on every run, so adding or moving one
            // shifts all the slots after it.
            var animationConstraints = composer.rememberedValue()
            // Composer.Empty means nothing is stored yet, which happens on the first composition.
            // This constraint object has no key, so it is stored once and reused from then on.
            if (animationConstraints === Composer.Empty) {
                animationConstraints = ConstrainBlankLambda
                composer.updateRememberedValue(animationConstraints)
            }
            composer.endReplaceGroup()
            val animationModifier = with(scope) {
                Modifier.constrainAs(animation, animationConstraints as ConstrainScope.() -> Unit)
            }
            // The composition value stays null until the raw resource has loaded.
            val currentComposition = compositionResult.value
            composer.startReplaceGroup(5004770)
            // Rebuilt when the animation state object differs from the one in the last
            // composition, so the progress function never holds an old state.
            val animatableChanged = composer.changed(animatable)
            var progress = composer.rememberedValue()
            if (animatableChanged || progress === Composer.Empty) {
                progress = LottieProgressLambda(animatable)
                composer.updateRememberedValue(progress)
            }
            composer.endReplaceGroup()
            LottieAnimation(
                currentComposition,
                progress as () -> Float,
                animationModifier,
                false,
                false,
                false,
                false,
                null,
                false,
                null,
                null,
                null,
                false,
                false,
                null,
                null,
                false,
                composer,
                0,
                0,
                131064,
            )

            val historyTint = AppTheme.getAppColorScheme(composer).iconPrimary
            val historyPainter = painterResource(R.drawable.ic_history, composer, 6)
            composer.startReplaceGroup(5004770)
            // Keyed on the animation reference, because the history icon's constraints are built
            // around it.
            val animationChanged = composer.changed(animation)
            var historyIconConstraints = composer.rememberedValue()
            if (animationChanged || historyIconConstraints === Composer.Empty) {
                historyIconConstraints = HistoryIconConstraintsLambda(animation)
                composer.updateRememberedValue(historyIconConstraints)
            }
            composer.endReplaceGroup()
            val historyIconModifier = with(scope) {
                Modifier.constrainAs(historyIcon, historyIconConstraints as ConstrainScope.() -> Unit)
            }
            val iconShape = CircleShape
            // Clipping to a circle before the background is drawn makes the rectangular fill show
            // as a circle.
            val clippedHistoryIconModifier = historyIconModifier.clip(iconShape)
            composer.startReplaceGroup(5004770)
            // A new contract gets a new click lambda; with the same contract, the stored lambda is
            // reused across recompositions.
            val contractChanged = composer.changed(contract)
            var historyClick = composer.rememberedValue()
            if (contractChanged || historyClick === Composer.Empty) {
                historyClick = HistoryClickLambda(contract)
                composer.updateRememberedValue(historyClick)
            }
            composer.endReplaceGroup()
            val clickableHistoryIconModifier =
                clippedHistoryIconModifier.safeClick(false, historyClick as () -> Unit, composer, 0, 63)
            val historyIconBackground = AppTheme.getAppColorScheme(composer).iconBackground
            val backgroundShape = RectangleShape
            val historyIconBackgroundModifier =
                clickableHistoryIconModifier.background(historyIconBackground, backgroundShape)
            // Padding comes last in the chain, so the 14.dp inset lies inside the filled circle,
            // and the circle is 28.dp wider and taller than the icon.
            val iconPadding = 14.dp
            // A null description gives the icon no spoken label.
            Icon(historyPainter, null, historyIconBackgroundModifier.padding(iconPadding), historyTint, composer, 48, 0)

            val shareTint = AppTheme.getAppColorScheme(composer).iconPrimary
            val sharePainter = painterResource(R.drawable.ic_share_bet, composer, 6)
            composer.startReplaceGroup(5004770)
            val animationChangedForShare = composer.changed(animation)
            var shareIconConstraints = composer.rememberedValue()
            if (animationChangedForShare || shareIconConstraints === Composer.Empty) {
                shareIconConstraints = ShareIconConstraintsLambda(animation)
                composer.updateRememberedValue(shareIconConstraints)
            }
            composer.endReplaceGroup()
            val shareIconModifier = with(scope) {
                Modifier.constrainAs(shareIcon, shareIconConstraints as ConstrainScope.() -> Unit)
            }.clip(iconShape)
            composer.startReplaceGroup(5004770)
            val contractChangedForShare = composer.changed(contract)
            var shareClick = composer.rememberedValue()
            if (contractChangedForShare || shareClick === Composer.Empty) {
                shareClick = ShareClickLambda(contract)
                composer.updateRememberedValue(shareClick)
            }
            composer.endReplaceGroup()
            Icon(
                sharePainter,
                null,
                shareIconModifier.safeClick(false, shareClick as () -> Unit, composer, 0, 63)
                    .background(AppTheme.getAppColorScheme(composer).iconBackground, backgroundShape)
                    .padding(iconPadding),
                shareTint,
                composer,
                48,
                0,
            )

            // Both labels use captionStyle and centred text; each is placed by a lambda built
            // around its own icon's reference.
            val historyLabel = stringResource(composer, R.string.menu_item_history_short)
            val historyLabelColor = AppTheme.getAppColorScheme(composer).textPrimary
            val labelStyle = captionStyle
            composer.startReplaceGroup(5004770)
            // Keyed on the history icon reference rather than the animation, since this label is
            // positioned from the icon.
            val historyIconChanged = composer.changed(historyIcon)
            var historyTextConstraints = composer.rememberedValue()
            if (historyIconChanged || historyTextConstraints === Composer.Empty) {
                historyTextConstraints = HistoryTextConstraintsLambda(historyIcon)
                composer.updateRememberedValue(historyTextConstraints)
            }
            composer.endReplaceGroup()
            val historyTextModifier = with(scope) {
                Modifier.constrainAs(historyText, historyTextConstraints as ConstrainScope.() -> Unit)
            }
            val textAlign = TextAlign.Center
            Text(
                historyLabel,
                historyTextModifier,
                historyLabelColor,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                textAlign,
                0L,
                0,
                false,
                0,
                0,
                null,
                labelStyle,
                composer,
                0,
                12582912,
                130040,
            )

            val gifLabel = stringResource(composer, R.string.create_gif)
            val gifLabelColor = AppTheme.getAppColorScheme(composer).textPrimary
            composer.startReplaceGroup(5004770)
            // Keyed on the share icon, so the GIF label's constraints follow that icon's
            // reference.
            val shareIconChanged = composer.changed(shareIcon)
            var gifTextConstraints = composer.rememberedValue()
            if (shareIconChanged || gifTextConstraints === Composer.Empty) {
                gifTextConstraints = GifTextConstraintsLambda(shareIcon)
                composer.updateRememberedValue(gifTextConstraints)
            }
            composer.endReplaceGroup()
            Text(
                gifLabel,
                with(scope) { Modifier.constrainAs(gifText, gifTextConstraints as ConstrainScope.() -> Unit) },
                gifLabelColor,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                textAlign,
                0L,
                0,
                false,
                0,
                0,
                null,
                labelStyle,
                composer,
                0,
                12582912,
                130040,
            )
            // Closes the outer group opened after reset, before the helpers are compared.
            composer.endReplaceGroup()
            // The helpers callback runs only when the helpers of the layout have changed.
            if (scope.helpersHashCode != previousHelpersHashCode) {
                // recordSideEffect defers function until the changes of this composition are
                // applied, instead of calling it here.
                composer.recordSideEffect(function)
            }
        }
    }
}
