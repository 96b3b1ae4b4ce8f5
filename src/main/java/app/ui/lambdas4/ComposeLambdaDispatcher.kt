/*
 * Packs many small callbacks into one function object. The caseIndex fixed at construction picks
 * the branch, and that branch casts the untyped argument to the type it expects. The branches
 * cover semantics and JSON flags, input validators, size transforms, OkHttp setup, content
 * transitions, a draw step, and error and dialog builders. The configuring branches return Unit.
 * Validators return a text wrapper message or null, and the others return the built value.
 */
package app.ui.lambdas4

import android.text.TextUtils

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.IntSize
import androidx.navigation.PopUpToBuilder

import com.olimp.app.R
import com.work.app.model.Action
import com.work.app.model.PhoneModel
import com.work.app.model.logger
import com.work.app.model.navCmd.ErrorDialogCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.lottie.impl.NotFoundLottieProvider
import com.work.app.uiCoreCompose.components.lottie.impl.WarningLottieProvider

import kotlinx.serialization.json.JsonBuilder

import okhttp3.OkHttpClient

/**
 * Shared function object; [caseIndex] selects which callback is run.
 */
class ComposeLambdaDispatcher(
    val caseIndex: Int
) : (Any?) -> Any? {

    /**
     * An index outside 0 to 28 falls to the else branch, which expects an alert dialog button
     * builder. An argument of the wrong type for the chosen index throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {

            0 -> {
                (p1 as SemanticsPropertyReceiver).testTagsAsResourceId = true
                Unit
            }
            1 -> { (p1 as JsonBuilder).apply { e = true }; Unit }
            2 -> { (p1 as JsonBuilder).apply { e = true }; Unit }

            3 -> {
               val str = p1 as String
                // Case 3 rejects only the empty string, so a string of spaces passes and yields
                // null.
                if (str.isEmpty()) "Text is empty".toTextWrapper() else null

            }
            4 -> { p1 as String
                // The log hides the code itself and records only its length next to the fixed
                // expected length of 4.
                logger.log("code = ***,this.length = ${p1.length}, codeLength = 4")
                // A valid code is exactly four characters, all digits. For example, "123" or
                // "12a4" returns the not-filled message, while "1234" returns null.
                if (p1.length != 4 || !TextUtils.isDigitsOnly(p1))
                    R.string.validation_message_code_is_not_filled.toTextWrapper()
                else
                    null
            }
            5 -> {
                p1 as PhoneModel
                null
            }
            // Unlike case 3, isBlank also rejects input that is only whitespace.
            6 -> if ((p1 as String).isBlank()) R.string.validation_password_is_empty.toTextWrapper() else null
            // Cases 7 and 8 ignore the incoming size and always return zero by zero.
            7 -> { p1 as IntSize; IntSize(0, 0) }
            8 -> { p1 as IntSize; IntSize(0, 0) }
            // keeps the width, collapses the height
            9 -> { IntSize((p1 as IntSize).width, 0) }
            10 -> { IntSize((p1 as IntSize).width, 0) }
            11 -> { IntSize((p1 as IntSize).width, 0) }
            12 -> { IntSize((p1 as IntSize).width, 0) }
            // The builder is changed in place so that neither plain nor SSL redirects are
            // followed, while connection failures may be retried.
            13 -> {
                val cl: OkHttpClient.Builder = p1 as OkHttpClient.Builder
                cl.followRedirects(false)
                cl.followSslRedirects(false)
                cl.retryOnConnectionFailure(true)
                Unit
            }
            14 -> {
                p1 as OkHttpClient
                Unit
            }
            15 -> ErrorDialogCmd.configureExampleState(p1 as ErrorUiStateBuilder)
            16 -> { (p1 as PopUpToBuilder).inclusive = true; Unit }
            17 -> { (p1 as SemanticsPropertyReceiver).testTagsAsResourceId = true; Unit }
            18 -> { p1 as Float; Unit }
            19 -> { p1 as AnimatedContentTransitionScope<*>
                    (fadeIn() + EnterExitTransitionKt.e(null, null, 15)) togetherWith
                    (fadeOut() + EnterExitTransitionKt.q(null, null, 15)) }
            20 -> { p1 as AnimatedContentTransitionScope<*>
                    fadeIn() togetherWith fadeOut() }
            21 -> { (p1 as SemanticsPropertyReceiver).testTagsAsResourceId = true; Unit }
            22 -> { p1 as AnimatedContentTransitionScope<*>
                    // Case 22 fades in and out over 250 milliseconds each, where case 20 uses the
                    // default fade specs.
                    fadeIn(animationSpec = tween(250)) togetherWith
                    fadeOut(animationSpec = tween(250)) }
            // The dispose callback is empty, so nothing runs when the effect leaves the
            // composition.
            23 -> {
                (p1 as DisposableEffectScope).onDispose { }
            }
            // dims the area behind the content
            24 -> {
                DrawScope.i1(p1 as DrawScope, Color.b(0.2f, Color.c), 0L, 0L, 0.0f, 0, 126)
                Unit
            }
            25 -> {
                (p1 as ErrorUiStateBuilder).apply {
                    // Only title, subtitle and animation are set here; the button fields keep
                    // whatever the builder already held.
                    title = R.string.empty_promotions_title
                    subtitle = R.string.empty_promotions_message
                    lottieProvider = NotFoundLottieProvider
                }
                Unit
            }
            26 -> {
                p1 as String
                null
            }
            27 -> {
                p1 as String
                // Blank promo codes get the empty message, whereas case 26 accepts any string by
                // returning null.
                if (p1.isBlank()) R.string.validation_promo_code_is_empty.toTextWrapper() else null
            }
            28 -> {
                p1 as ErrorUiStateBuilder
                p1.apply {
                    // No title is assigned, so the builder's existing title stays. The close
                    // button dispatches Action.ById(3085694).
                    subtitle = R.string.error_message_link_not_parsed
                    lottieProvider = WarningLottieProvider
                    quaternaryButtonText = R.string.close
                    quaternaryButtonAction = Action.ById(3085694)
                    isQuaternaryButtonVisible = true
                }
                Unit
            }

            else -> {
                p1 as AlertDialogModelBuilder.ButtonBuilder
                // The else branch only relabels the button with the "no" text.
                p1.label = R.string.no
                Unit
            }
        }
    }

}
