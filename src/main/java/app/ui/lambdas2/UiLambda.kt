/*
 * Bundles many small one-argument lambdas into one Function1 class, with the kind integer choosing
 * the branch in invoke. The branches fall into groups: animated content transitions built from
 * fades, one of them with vertical expand and shrink; string validators that return a text wrapper
 * error or null; AlertDialogModelBuilder configurers; and helpers returning a class, a class name
 * or a formatted pair. Each branch first casts input to the type it expects, so the wrong input
 * class for a kind fails with ClassCastException. Kind 4 creates a nested UiLambda(5) to configure
 * its button.
 */
package app.ui.lambdas2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.Alignment

import com.olimp.app.R

import com.work.app.model.TimerDiff
import com.work.app.model.UIMatchCardType
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.guideMatchTypeFlow.model.ContentUiState
import com.work.app.ui.matchFlow.item.FlexibleStakeItem
import com.work.app.ui.profileFlow.ProfileViewState
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button
import com.work.app.uiCoreCompose.components.button.fromResId
import com.work.app.uiCoreCompose.components.uiState.contentTransform
import com.work.app.util.passwordRegex

// Shared lambda whose behaviour is selected by [kind]
class UiLambda(
    val kind: Int
) : Function1<Any, Any?> {
    /**
     * Branches that use return leave invoke straight from inside with; all others yield the when
     * expression's value as the result.
     */
    override operator fun invoke(input: Any): Any? {
        return when(kind) {
            // Gives the runtime Class of the state rather than the declared type, so different
            // subclasses give different values.
            28 -> { val state = input as ProfileViewState
                state::class.java
            }
            // The cast here only checks the input type; the result is the shared contentTransform,
            // the same as the else branch.
            27 -> { (input as AnimatedContentTransitionScope<*>)
                return contentTransform
            }
            // Kinds 26 to 19, 16, 15 and 1 all build the same plain crossfade, joining the
            // incoming fadeIn and the outgoing fadeOut with togetherWith.
            26 -> { (input as AnimatedContentTransitionScope<*>)
                with(input) {
                    return fadeIn() togetherWith fadeOut()
                }
            }
            25 -> { (input as AnimatedContentTransitionScope<*>)
                with(input) {
                    return fadeIn() togetherWith fadeOut()
                }
            }
            24 -> { (input as AnimatedContentTransitionScope<*>)
                with(input) {
                    return fadeIn() togetherWith fadeOut()
                }
            }
            23 -> { (input as AnimatedContentTransitionScope<*>)
                with(input) {
                    return fadeIn() togetherWith fadeOut()
                }
            }
            22 -> { (input as AnimatedContentTransitionScope<*>)
                with(input) {
                    return fadeIn() togetherWith fadeOut()
                }
            }
            21 -> { (input as AnimatedContentTransitionScope<*>)
                with(input) {
                    return fadeIn() togetherWith fadeOut()
                }
            }
            20 -> { (input as AnimatedContentTransitionScope<*>)
                with(input) {
                    return fadeIn() togetherWith fadeOut()
                }
            }
            19 -> { (input as AnimatedContentTransitionScope<*>)
                with(input) {
                    return fadeIn() togetherWith fadeOut()
                }
            }
            // Returns the fully qualified name of the item's runtime class as a String.
            18 -> { val item = input as FlexibleStakeItem
                item::class.java.name
            }
            17 -> { (input as AnimatedContentTransitionScope<*>)
                with(input) {
                    val vertical = Alignment.k
                    // Expansion starts from and shrinking heads toward the same Alignment.k value,
                    // while + runs each fade alongside its size change.
                    return (fadeIn() + expandVertically(expandFrom = vertical)).togetherWith(
                        fadeOut() + shrinkVertically(shrinkTowards = vertical)
                    )
                }
            }
            16 -> { (input as AnimatedContentTransitionScope<*>)
                with(input) {
                    return fadeIn() togetherWith fadeOut()
                }
            }
            15 -> { (input as AnimatedContentTransitionScope<*>)
                with(input) {
                    return fadeIn() togetherWith fadeOut()
                }
            }
            // Any String gives null; only a non-String input fails, at the cast.
            14 -> { input as String
                    null
            }
            13 -> { val link = input as String
                // isBlank is true for empty or whitespace-only text, so "  " gives the empty-link
                // error and "a" gives null.
                if (link.isBlank()) {
                    toTextWrapper(R.string.error_message_link_is_empty)
                } else {
                    null
                }
            }
            12 -> { val cardType = input as UIMatchCardType
                // For MODERN, CLASSIC or COMPACT exactly one flag is true; any other card type
                // leaves all three false.
                ContentUiState(
                    isModern = cardType == UIMatchCardType.MODERN,
                    isClassic = cardType == UIMatchCardType.CLASSIC,
                    isCompact = cardType == UIMatchCardType.COMPACT,
                    saveButton = fromResId(
                        resId = R.string.save
                    )
                )
            }
            11 -> { val platform = input as String
                // Same blank rule as kind 13, with the platform error message.
                if (platform.isBlank()) {
                    toTextWrapper(R.string.secret_flow_custom_api_sign_platform_error_message)
                } else {
                    null
                }
            }
            10 -> { val secret = input as String
                // Same blank rule again, with the secret error message.
                if (secret.isBlank()) {
                    toTextWrapper(R.string.secret_flow_custom_api_sign_secret_error_message)
                } else {
                    null
                }
            }
            9 -> { input as TimerDiff
                // Returns Unit for every TimerDiff.
                Unit
            }
            8 -> { val password = input as String
                when {
                    // Order matters: the blank check runs first, so "   " reports the empty
                    // message rather than the regex failure.
                    password.isBlank() -> {
                        toTextWrapper(R.string.validation_new_password_is_empty)
                    }
                    // matches needs the whole trimmed string to fit passwordRegex, so leading and
                    // trailing spaces never decide the result.
                    !password.trim().matches(passwordRegex) -> {
                        toTextWrapper(R.string.validation_password_is_very_easy)
                    }
                    else -> null
                }
            }
            7 -> { val smsCode = input as String
                when {
                    // Only blankness is checked here; no length or digit rule applies.
                    smsCode.isBlank() -> {
                        toTextWrapper(R.string.validation_sms_code_is_empty)
                    }
                    else -> null
                }
            }
            // The dialog branches change the builder they receive and return Unit.
            6 -> { (input as AlertDialogModelBuilder).run {
                message = R.string.err_no_any_captcha_services
            } }
            5 -> { (input as AlertDialogModelBuilder.ButtonBuilder).run {
                label = R.string.ok
            } }
            4 -> { (input as AlertDialogModelBuilder).run {
                title = R.string.dialog_coupon_total_or_handicaps_changed_title
                message = R.string.dialog_coupon_total_or_handicaps_changed_message
                // button receives UiLambda(5), whose branch sets the button label to R.string.ok.
                positiveButton = button(UiLambda(5) as AlertDialogModelBuilder.ButtonBuilder.() -> Unit)
            } }
            3 -> { (input as AlertDialogModelBuilder).run {
                // Kinds 3 and 2 share the unavailable title and differ only in message.
                title = R.string.unavailable
                message = R.string.coupon_constraint_unavailable_message
            } }
            2 -> { (input as AlertDialogModelBuilder).run {
                title = R.string.unavailable
                message = R.string.coupon_constraint_local_message
            } }
            1 -> { (input as AnimatedContentTransitionScope<*>)
                with(input) {
                    return fadeIn() togetherWith fadeOut()
                }
            }
            // Formats the pair as key = value; for example ("a", "1") gives "a = 1".
            0 -> { (input as Pair<String, String>).let { (key, value) ->
                    "$key = $value"
                }
            }
            else -> { (input as AnimatedContentTransitionScope<*>)
                // Any kind without its own branch, including negatives and values above 28, lands
                // here and must receive a transition scope.
                return contentTransform
            }
        }
    }
}
