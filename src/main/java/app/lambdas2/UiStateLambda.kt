/*
 * Puts many small Compose callbacks behind one Function1 and picks one by an integer type set at
 * construction. invoke casts its argument to the type that branch expects and hands it to a
 * private helper; several type values share one helper. The helpers either return a value
 * (transitions, sizes, classes, validation text), set up a builder or receiver in place, or return
 * a constant. A wrong argument type for the chosen branch fails with ClassCastException.
 */
package app.lambdas2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import com.olimp.app.R
import com.work.app.model.Action
import com.work.app.model.navCmd.CleanNetworkInstancesNavCmd
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.emailFlow.change.model.EmailChangeViewState
import com.work.app.ui.secret.nested.modeInfo.model.ContentUiState
import com.work.app.ui.secret.unlock.UnlockDialogViewState
import com.work.app.ui.webGamesFlow.`ComposableSingletons$WebGamesContentKt`
import com.work.app.uiCore.widget.errorView.toAction
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.betting.ActionButtonEffects
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.lottie.impl.NoConnectionLottieProvider
import com.work.app.uiCoreCompose.components.uiState.contentTransform

class UiStateLambda(private val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (this.type) {
            // Type 0 turns a Long into decimal text; for example, 42L gives "42".
            0 -> (p1 as Long).toString()
            1 -> this.defaultFade(p1 as AnimatedContentTransitionScope<*>)
            2 -> this.exposeTestTags(p1 as SemanticsPropertyReceiver)
            3 -> this.uiStateTransform(p1 as AnimatedContentTransitionScope<*>)
            4 -> this.stateClass(p1 as EmailChangeViewState)
            5 -> this.uiStateTransform(p1 as AnimatedContentTransitionScope<*>)
            6 -> this.stateClass(p1 as ContentUiState)
            7 -> this.stateClass(p1 as ContentUiState)
            // Types 8 and 27 use the same fade, with 500 ms and 250 ms tweens respectively.
            8 -> this.tweenFade(p1 as AnimatedContentTransitionScope<*>, 500)
            9 -> this.keepWidth(p1 as IntSize)
            10 -> this.keepWidth(p1 as IntSize)
            11 -> this.keepHeight(p1 as IntSize)
            12 -> this.keepHeight(p1 as IntSize)
            13 -> this.noConnectionError(p1 as ErrorUiStateBuilder)
            14 -> this.validateEmailCode(p1 as String)
            15 -> this.noError(p1 as String)
            16 -> this.noError(p1 as String)
            17 -> this.noError(p1 as String)
            18 -> this.noButton(p1 as AlertDialogModelBuilder.ButtonBuilder)
            19 -> this.stateClass(p1 as UnlockDialogViewState)
            20 -> this.exposeTestTags(p1 as SemanticsPropertyReceiver)
            21 -> this.gridItems(p1 as LazyGridScope)
            22 -> this.acceptEvent(p1 as ActionButtonEffects.Event)
            23 -> this.acceptEvent(p1 as ActionButtonEffects.Event)
            24 -> this.ignoreLayout(p1 as TextLayoutResult)
            25 -> this.ignoreFontSize(p1 as TextUnit?)
            26 -> this.ignoreLayout(p1 as TextLayoutResult)
            27 -> this.tweenFade(p1 as AnimatedContentTransitionScope<*>, 250)
            28 -> this.noButton(p1 as AlertDialogModelBuilder.ButtonBuilder)
            else -> this.fixedValue(p1 as Boolean)
        }
    }

    /**
     * Fades in and out with the default specs and does not read the scope.
     */
    private fun defaultFade(scope: AnimatedContentTransitionScope<*>): ContentTransform =
        fadeIn() togetherWith fadeOut()

    /**
     * Both halves share one duration, so the new content fades in while the old content fades out
     * over, for example, 500 ms.
     */
    private fun tweenFade(scope: AnimatedContentTransitionScope<*>, durationMillis: Int): ContentTransform =
        fadeIn(animationSpec = tween(durationMillis)) togetherWith fadeOut(animationSpec = tween(durationMillis))

    /**
     * Returns the shared contentTransform value as it is, whatever the scope.
     */
    private fun uiStateTransform(scope: AnimatedContentTransitionScope<*>) = contentTransform

    /**
     * Sets the title, subtitle, animation and a visible fourth button on the builder in place, and
     * returns nothing.
     */
    private fun noConnectionError(builder: ErrorUiStateBuilder) {
        builder.title = R.string.err_network_title
        builder.subtitle = R.string.err_network_message
        builder.lottieProvider = NoConnectionLottieProvider
        builder.quaternaryButtonText = R.string.refresh
        // The refresh button runs two actions in list order: first the network-instance cleanup
        // command, then the action with id 4100.
        builder.quaternaryButtonAction = Action.ActionList(
            listOf<Action>(CleanNetworkInstancesNavCmd().toAction(), Action.ById(4100))
        )
        builder.isQuaternaryButtonVisible = true
    }

    /**
     * Empty or whitespace-only input returns the empty-code message. Any other text, for example
     * "123", returns null.
     */
    private fun validateEmailCode(text: String): TextWrapper? =
        if (text.isBlank()) R.string.validation_code_from_new_email_is_empty.toTextWrapper() else null

    /**
     * Always returns null, whatever the text.
     */
    private fun noError(text: String): TextWrapper? = null

    /**
     * Sets only the label and leaves the other button fields as the builder has them.
     */
    private fun noButton(buttonBuilder: AlertDialogModelBuilder.ButtonBuilder) {
        buttonBuilder.label = R.string.no
    }

    private fun gridItems(receiver: LazyGridScope) {
        // Adds exactly 10 grid items, and the same precomputed composable content draws each one.
        receiver.items(10, itemContent = `ComposableSingletons$WebGamesContentKt`.gridItemContent)
    }

    /**
     * Accepts every event by returning true.
     */
    private fun acceptEvent(event: ActionButtonEffects.Event): Boolean = true

    private fun ignoreLayout(layoutResult: TextLayoutResult) = Unit

    private fun ignoreFontSize(fontSize: TextUnit?) = Unit

    @OptIn(ExperimentalComposeUiApi::class)
    private fun exposeTestTags(receiver: SemanticsPropertyReceiver) {
        // Lets test tags in this semantics subtree be exposed as resource ids.
        receiver.testTagsAsResourceId = true
    }

    /**
     * Keeps the width and sets the height to zero; for example, 300x120 becomes 300x0.
     */
    private fun keepWidth(containerSize: IntSize): IntSize = IntSize(containerSize.width, 0)

    /**
     * Sets the width to zero and keeps the height; for example, 300x120 becomes 0x120.
     */
    private fun keepHeight(containerSize: IntSize): IntSize = IntSize(0, containerSize.height)

    /**
     * Returns the runtime class, so two states of the same class compare equal even when their
     * data differs.
     */
    private fun stateClass(viewState: Any): Class<*> = viewState.javaClass

    /**
     * Reached for every type outside 0..28, and returns 100 whatever the flag is.
     */
    private fun fixedValue(flag: Boolean): Long = 100L
}
