/*
 * Serves many small callbacks from one class, picking the body by a caseIndex fixed at
 * construction. Some branches build AnimatedContent enter/exit pairs from an
 * AnimatedContentTransitionScope. Others fill a builder in place (JSON, error state, alert dialog,
 * button) and return Unit. Others map a state object to a class or class name, and a few return
 * fresh dialog states or a constant. Each branch casts the untyped argument to the type it
 * expects, so pairing a caseIndex with the wrong argument type throws ClassCastException.
 */
package app.ui.matchesdrag

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.olimp.app.R
import com.work.app.model.HighlightedText
import com.work.app.ui.filesFlow.model.ContentUiState
import com.work.app.ui.filesFlow.model.SearchUiState
import com.work.app.ui.popupWindowFlow.fastBet.FastBetPWViewState
import com.work.app.ui.secret.unlock.UnlockDialogViewState
import com.work.app.ui.wgFlow.model.WGViewState
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.lottie.impl.NotFoundLottieProvider
import com.work.app.uiCoreCompose.components.uiState.UiStateContainerKt
import kotlin.Pair
import kotlinx.serialization.json.JsonBuilder
import app.ui.defaults.NavigationTransitionLambda

/**
 * Indices 0 to 28 each have their own branch; any other value, negatives included, falls into the
 * final branch.
 */
class UiStateTransitionLambda(
    @JvmField val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The argument is cast but unused, so null or any String yields the same 100L.
                val p0 = p as String?
                return 100L
            }
            1 -> {
                val p1 = p as AnimatedContentTransitionScope<*>
                // Enter and exit each join two transitions with plus, and all four receive specs
                // built from the same AnimationSpecKt.d(200, 0, null, 6) arguments.
                val fadeIn = EnterExitTransitionKt.g(AnimationSpecKt.d(200, 0, null, 6), 0.0f, 2)
                val g = EnterExitTransitionKt.k(AnimationSpecKt.d(200, 0, null, 6), 0.0f, 0L, 6)
                val b = fadeIn.plus(g)

                val fadeOut = EnterExitTransitionKt.i(AnimationSpecKt.d(200, 0, null, 6), 0.0f, 2)
                val m = EnterExitTransitionKt.m(AnimationSpecKt.d(200, 0, null, 6), 0.0f, 0L, 6)
                return AnimatedContentKt.d(b, fadeOut.plus(m))
            }
            2 -> {
                // Passes null where case 1 passes a spec; cases 18 and 22 return this same pair.
                val p2 = p as AnimatedContentTransitionScope<*>
                return AnimatedContentKt.d(
                    EnterExitTransitionKt.g(null, 0.0f, 3),
                    EnterExitTransitionKt.i(null, 0.0f, 3)
                )
            }
            3 -> {
                val p3 = p as AnimatedContentTransitionScope<*>

                val tIn = EnterExitTransitionKt.t(AnimationSpecKt.d(250, 0, null, 6), null, 2)
                // Case 26 of NavigationTransitionLambda is handed to u together with a spec built
                // from the same arguments as the one given to tIn.
                val l = NavigationTransitionLambda(26)
                val uIn = EnterExitTransitionKt.u(AnimationSpecKt.d(250, 0, null, 6), l)
                return AnimatedContentKt.d(tIn, uIn)
            }
            4 -> {
                // Mutates the builder in place and returns Unit; case 25 sets two other flags on
                // the same builder type.
                val p4 = p as JsonBuilder
                p4.e = true
                return Unit
            }
            5 -> {
                val p5 = p as UnlockDialogViewState
                // Cases 5, 6 and 8 ignore the incoming state and return a fixed result:
                // Carousel(PASSING) here, Manual in case 6 and Carousel(SUCCESS) in case 8.
                val status = UnlockDialogViewState.Status.PASSING
                return UnlockDialogViewState.Carousel(status)
            }
            6 -> {
                val p6 = p as UnlockDialogViewState
                return UnlockDialogViewState.Manual
            }
            7 -> {
                val p7 = p as Pair<*, *>
                // Expects a Pair whose second element is a Pair with a Char first; for example
                // Pair(x, Pair('a', y)) yields "a", and any other shape throws.
                val second = p7.second as Pair<*, *>
                val char = second.first as Char
                return char.toString()
            }
            8 -> {
                val p8 = p as UnlockDialogViewState
                val status = UnlockDialogViewState.Status.SUCCESS
                return UnlockDialogViewState.Carousel(status)
            }
            9 -> {
                val p9 = p as ErrorUiStateBuilder
                // Case 9 and the final branch set the same three fields and differ only in their
                // string resources.
                p9.title = R.string.empty_transactions_title
                p9.subtitle = R.string.empty_transactions_message
                p9.lottieProvider = NotFoundLottieProvider
                return Unit
            }
            10 -> {
                val p10 = p as AlertDialogModelBuilder
                p10.message = R.string.err_can_not_back_transaction

                // The button body is another instance of this class at case 11, which only sets
                // the label; no onClick is assigned there.
                val l = UiStateTransitionLambda(11)
                p10.positiveButton = button(l as AlertDialogModelBuilder.ButtonBuilder.() -> Unit)
                return Unit
            }
            11 -> {
                val p11 = p as AlertDialogModelBuilder.ButtonBuilder
                p11.label = R.string.ok
                return Unit
            }
            12 -> {
                val p12 = p as AnimatedContentTransitionScope<*>
                // Cases 12, 14 and 16 all return the same shared contentTransform.
                return UiStateContainerKt.contentTransform
            }
            13 -> {
                val p13 = p as SearchUiState
                // Because the runtime class is returned, two values of the same subclass give
                // equal results whatever their fields hold; cases 15 and 17 do the same for two
                // different ContentUiState types.
                return p13.javaClass
            }
            14 -> {
                val p14 = p as AnimatedContentTransitionScope<*>
                return UiStateContainerKt.contentTransform
            }
            15 -> {
                val p15 = p as ContentUiState
                return p15.javaClass
            }
            16 -> {
                val p16 = p as AnimatedContentTransitionScope<*>
                return UiStateContainerKt.contentTransform
            }
            17 -> {
                val p17 = p as com.work.app.ui.lineFlow.model.ContentUiState
                return p17.javaClass
            }
            18 -> {
                val p18 = p as AnimatedContentTransitionScope<*>
                return AnimatedContentKt.d(
                    EnterExitTransitionKt.g(null, 0.0f, 3),
                    EnterExitTransitionKt.i(null, 0.0f, 3)
                )
            }
            19 -> {
                val p19 = p as FastBetPWViewState
                // simpleName is null for anonymous classes, so the result can be null; case 23
                // does the same for WGViewState.
                return p19::class.simpleName
            }
            20 -> {
                val p20 = p as AnimatedContentTransitionScope<*>
                // Cases 20 and 21 are identical: each half joins a transition that takes a spec
                // from the same 150-based arguments with one that also takes Alignment.Companion.n
                // and 12.
                val fadeIn = EnterExitTransitionKt.g(AnimationSpecKt.d(150, 0, null, 6), 0.0f, 2)
                val na = Alignment.Companion.n
                val slide = EnterExitTransitionKt.b(AnimationSpecKt.d(150, 0, null, 6), na, 12)
                val combined = fadeIn.plus(slide)

                val fadeOut = EnterExitTransitionKt.i(AnimationSpecKt.d(150, 0, null, 6), 0.0f, 2)
                val outSlide = EnterExitTransitionKt.n(AnimationSpecKt.d(150, 0, null, 6), na, 12)
                val outCombined = fadeOut.plus(outSlide)
                return AnimatedContentKt.d(combined, outCombined)
            }
            21 -> {
                val p21 = p as AnimatedContentTransitionScope<*>
                val fadeIn = EnterExitTransitionKt.g(AnimationSpecKt.d(150, 0, null, 6), 0.0f, 2)
                val na = Alignment.Companion.n
                val slide = EnterExitTransitionKt.b(AnimationSpecKt.d(150, 0, null, 6), na, 12)
                val combined = fadeIn.plus(slide)

                val fadeOut = EnterExitTransitionKt.i(AnimationSpecKt.d(150, 0, null, 6), 0.0f, 2)
                val outSlide = EnterExitTransitionKt.n(AnimationSpecKt.d(150, 0, null, 6), na, 12)
                val outCombined = fadeOut.plus(outSlide)
                return AnimatedContentKt.d(combined, outCombined)
            }
            22 -> {
                val p22 = p as AnimatedContentTransitionScope<*>
                return AnimatedContentKt.d(
                    EnterExitTransitionKt.g(null, 0.0f, 3),
                    EnterExitTransitionKt.i(null, 0.0f, 3)
                )
            }
            23 -> {
                val p23 = p as WGViewState
                return p23::class.simpleName
            }
            24 -> {
                // Does nothing with the scope beyond the cast.
                val p24 = p as DrawScope
                return Unit
            }
            25 -> {
                val p25 = p as JsonBuilder
                p25.c = true
                p25.d = true
                return Unit
            }
            26 -> {
                val p26 = p as HighlightedText.Element
                // Cases 26 and 27 both return the element's highlightText.
                return p26.highlightText
            }
            27 -> {
                val p27 = p as HighlightedText.Element
                return p27.highlightText
            }
            28 -> {
                val p28 = p as SemanticsPropertyReceiver
                SemanticsProperties_androidKt.a(p28)
                return Unit
            }
            else -> {
                val p29 = p as ErrorUiStateBuilder
                p29.title = R.string.err_line_404_title
                p29.subtitle = R.string.err_live_404_message
                p29.lottieProvider = NotFoundLottieProvider
                return Unit
            }
        }
    }
}
