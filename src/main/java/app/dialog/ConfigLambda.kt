/*
 * Packs many small, unrelated function bodies into one (Any?) -> Any? class. Each call casts its
 * single argument to the type that branch expects. Some branches return Compose ContentTransform
 * pairs, some fill a passed-in builder and return Unit, and the rest map a value to a class or
 * serializer. Branch 1 depends on branch 2 for its slide offset.
 */
package app.dialog

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.a
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.FragmentNavigator
import com.work.app.ui.betFlow.success.model.ContentUiState
import com.work.app.ui.common.bottomContent.fabButton.enterTransition
import com.work.app.ui.common.bottomContent.fabButton.exitTransition
import com.work.app.ui.deepLinksExampleFlow.model.DeepLinkParameterModel
import com.work.app.ui.fastBetSettingsFlow.model.FastBetSettingsViewState
import com.work.app.ui.qlFlow.PinCodeViewState
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.lottie.impl.NotFoundLottieProvider
import com.olimp.app.R
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.c
import kotlinx.serialization.internal.c
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.serializerOrNull

// Lambda bodies selected by [kind].
@Suppress("UNCHECKED_CAST")
class ConfigLambda(private val kind: Int) : (Any?) -> Any? {
    /**
     * If the argument has the wrong type for the chosen kind, the cast throws ClassCastException.
     * Kinds 24 and 26, and any unlisted kind, ignore the argument.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> FragmentNavigator.ClearEntryStateViewModel()
        // Both sides last 250 ms. The incoming content starts off to the left, because branch 2
        // turns a 1080-pixel width into -1080. The outgoing content leaves to the right by its
        // full width.
        1 -> slideInHorizontally(tween(250), ConfigLambda(2) as (Int) -> Int) togetherWith
                slideOutHorizontally(tween(250), { it: Int -> it })

        2 -> -(p1 as Int)

        // The slide-in uses the library's default offset, which is half the width from the left.
        // The outgoing content slides right by its full width, and both sides are combined with
        // fades.
        3 -> fadeIn() + slideInHorizontally() togetherWith
                fadeOut() + slideOutHorizontally(targetOffsetX = { it: Int -> it })

        4 -> enterTransition togetherWith exitTransition

        5 -> (p1 as DeepLinkParameterModel).text

        6 -> p1 as String

        // Returns the runtime class, so two states of the same subclass give equal results even
        // when their fields differ.
        7 -> (p1 as FastBetSettingsViewState).javaClass
        8 -> fadeIn() togetherWith fadeOut()

        // The fade-in waits 200 ms and then runs 300 ms, so it ends together with the 500 ms
        // scale. The fade-out has no delay and finishes at 300 ms, before its scale does.
        9 -> scaleIn(tween(500)) + fadeIn(tween(300, delayMillis = 200)) togetherWith scaleOut(tween(500)) + fadeOut(tween(300))

        10 -> (p1 as PinCodeViewState.Header.Type).javaClass

        // Quartic ease-out curve.
        11 -> {
            // For input 0.5, c is 0.5 and the result is 1 - 0.0625 = 0.9375. Inputs 0 and 1 map to
            // 0 and 1.
            val c = 1.toFloat() - (p1 as Float)
            1.toFloat() - c * c * c * c
        }

        // Quintic ease-in curve.
        12 -> (p1 as Float).let { it * it * it * it * it }

        // The generated serializer wins. Only when there is none and it.c is true is a
        // PolymorphicSerializer made; otherwise the result is null.
        13 -> (p1 as KClass<Any>).let {
            val type: KSerializer<Any>? = it.serializerOrNull()
                ?: if (it.c)
                    PolymorphicSerializer(it)
                else null

            type
        }
        // Resolves the serializer the same way as branch 13, then wraps a found one with c. An
        // unresolvable class gives null instead of throwing.
        14 -> (p1 as KClass<Any>).let {
            val type: KSerializer<Any>? = it.serializerOrNull()
                ?: if (it.c)
                    PolymorphicSerializer(it)
                else null

            if (type != null) c(type) else null
        }
        15 -> (p1 as NavDestination).b.e

        16 -> {
            (p1 as NavOptionsBuilder).c = true
            Unit
        }
        // Parent graph, but only when this destination is its start destination.
        17 -> (p1 as NavDestination).let { result ->
            result.c?.takeIf { parent -> parent.g.c == result.b.e }
        }
        // Same check as branch 17. A destination with no parent gives null.
        18 -> (p1 as NavDestination).let { result ->
            result.c?.takeIf { parent -> parent.g.c == result.b.e }
        }
        19 -> {
            val builder = p1 as JsonBuilder
            builder.d = true
            builder.c = true
            Unit
        }
        20 -> (p1 as ContentUiState.Notifications).javaClass
        21 -> {
            (p1 as SemanticsPropertyReceiver).a()
            Unit
        }
        // Sets the not-found title, message and animation provider on the error builder in place.
        22 -> (p1 as ErrorUiStateBuilder).let {
            it.title = R.string.error_not_found_title
            it.message = R.string.error_not_found_message
            it.lottieProvider = NotFoundLottieProvider
            Unit
        }
        // Uses the same animation as branch 22, with the search-specific title and message.
        23 -> (p1 as ErrorUiStateBuilder).let {
            it.title = R.string.err_search_matches_empty_query_title
            it.message = R.string.err_search_matches_empty_query_message
            it.lottieProvider = NotFoundLottieProvider
            Unit
        }
        24 -> null
        25 -> (p1 as AlertDialogModelBuilder.ButtonBuilder).let {
            it.label = R.string.cancel
            Unit
        }
        26 -> Unit
        // Branches 27 and 28 give the same slow cross-fade, with 2500 ms on each side.
        27 -> fadeIn(tween(2500)) togetherWith fadeOut(tween(2500))
        28 -> fadeIn(tween(2500)) togetherWith fadeOut(tween(2500))
        else -> Unit
    }


}
