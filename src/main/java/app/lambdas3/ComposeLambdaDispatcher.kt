/*
 * A single function object that picks one behaviour by the branchIndex given at construction and
 * applies it to each argument it is invoked with. Every branch first casts the argument to the
 * type it expects, so an argument of another type throws ClassCastException. Several branches only
 * cast and return Unit or a constant. The others change a builder or scope in place, build a state
 * or view-model object from the argument, or return a value read from it.
 */
package app.lambdas3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.internal.ParentSemanticsNode
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.material3.tokens.MotionTokens
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.g
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.a
import androidx.compose.ui.semantics.i
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.BackStackEntryIdViewModel

import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.deepLinksExampleFlow.model.DeepLinkParameterModel
import com.work.app.ui.liveFlow.model.ContentUiState
import com.work.app.ui.liveFlow.model.TopBarUiState
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.lottie.impl.FavouritesLottieProvider
import com.work.app.uiCoreCompose.components.uiState.contentTransform
import com.work.app.util.cyrillicRegex
import com.work.app.util.passwordRegex

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig

import kotlinx.serialization.json.JsonBuilder

// Merged single-argument lambdas, selected by branchIndex
class ComposeLambdaDispatcher(val branchIndex: Int) : (Any?) -> Any? {
    /**
     * The index is fixed for the instance's lifetime, so the same instance always runs the same
     * branch. Any index not listed, including 9, reaches the else branch.
     */
    override fun invoke(p1: Any?): Any? = when (branchIndex) {
        0 -> {
            p1 as DrawerValue
            true
        }

        1 -> {
            p1 as SemanticsPropertyReceiver
            Unit
        }

        2 -> {
            p1 as KeyframesSpec.KeyframesSpecConfig<Float>
            // The pairs passed below raise the value in 90 steps, each taking 300 and then
            // holding: 90 is reached at 300 and held to 1500, 180 is reached at 1800 and held to
            // 3000, and so on up to 360 from 4800 to 6000.
            p1.a = 6000
            val entity = p1.a(300, 90.0f)
            entity.b = MotionTokens.c
            p1.a(1500, 90.0f)
            p1.a(1800, 180.0f)
            p1.a(3000, 180.0f)
            p1.a(3300, 270.0f)
            p1.a(4500, 270.0f)
            p1.a(4800, 360.0f)
            p1.a(6000, 360.0f)
            Unit
        }

        3 -> {
            p1 as SemanticsPropertyReceiver; p1.i()
            Unit
        }

        4 -> {
            p1 as Placeable.PlacementScope
            Unit
        }

        5 -> {
            p1 as TextLayoutResult
            Unit
        }

        6 -> {
            // The list must hold at least three Numbers, in the order height offset limit, height
            // offset, content offset. A shorter list throws IndexOutOfBoundsException. For
            // example, [-200, -50, 0] gives a limit of -200f and an offset of -50f.
            val list = p1 as List<*>
            TopAppBarState(
                initialHeightOffsetLimit = (list[0] as Number).toFloat(),
                initialHeightOffset = (list[1] as Number).toFloat(),
                initialContentOffset = (list[2] as Number).toFloat()
            )
        }

        7 -> {
            p1 as CreationExtras
            // The saved state handle is built from the extras, so the new view model gets its
            // state from the entry that supplies them.
            BackStackEntryIdViewModel(p1.createSavedStateHandle())
        }

        8 -> {
            p1 as NavBackStackEntry
            p1.f
        }

        10 -> {
            // Sets three flags on the builder in place. Branch 13 sets only one of them.
            p1 as JsonBuilder
            p1.d = true
            p1.e = true
            p1.c = true
            Unit
        }

        11 -> {
            p1 as DeepLinkParameterModel; p1.name
        }

        12 -> {
            p1 as AlertDialogModelBuilder
            p1.message = "Диплинка предназначена только для внутреннего (технического) ипользования"
            Unit
        }

        13 -> {
            p1 as JsonBuilder
            p1.e = true
            Unit
        }

        14 -> {
            p1 as DrawScope
            Unit
        }

        15 -> {
            p1 as String
            // Returns the message for the first failed check, or null when the password passes.
            // Blank input is checked first, so "   " yields the empty-password message and the
            // regexes never run on it.
            when {
                p1.isBlank() -> com.olimp.app.R.string.validation_password_is_empty.toTextWrapper()
                !passwordRegex.f(p1) -> com.olimp.app.R.string.validation_password_is_very_easy.toTextWrapper()
                !cyrillicRegex.f(p1) -> com.olimp.app.R.string.validation_password_is_very_easy_2.toTextWrapper()
                else -> null
            }
        }

        16 -> {
            p1 as SemanticsPropertyReceiver; Unit
        }

        17 -> {
            p1 as SemanticsPropertyReceiver; Unit
        }

        18 -> {
            p1 as SemanticsPropertyReceiver; Unit
        }

        19 -> {
            p1 as TraversableNode; p1 as ParentSemanticsNode
            p1.o = false
            p1.g().W()
            // Returns false in every case, after the two calls above.
            false
        }

        20 -> {
            p1 as SemanticsPropertyReceiver; p1.a()
            Unit
        }

        21 -> {
            // Ignores the scope and returns the shared contentTransform. Branch 23 does the same.
            p1 as AnimatedContentTransitionScope<*>; contentTransform
        }

        22 -> {
            // Returns the runtime class rather than the instance, so two different instances of
            // the same subclass give equal results. Branch 24 does the same.
            p1 as TopBarUiState; p1.javaClass
        }

        23 -> {
            p1 as AnimatedContentTransitionScope<*>; contentTransform
        }

        24 -> {
            p1 as ContentUiState; p1.javaClass
        }

        25 -> {
            // Fills the builder in place and returns Unit, so the caller reads the result from the
            // builder.
            p1 as ErrorUiStateBuilder; p1.title = com.olimp.app.R.string.empty_default_title
            p1.subtitle = com.olimp.app.R.string.empty_default_message
            p1.lottieProvider = FavouritesLottieProvider
            Unit
        }

        26 -> {
            p1 as ContentNegotiationConfig.ConverterRegistration; p1.a.toString()
        }

        27 -> {
            p1 as ContentDrawScope
            // Clip the content to the area below the top edge
            p1.clipRect(
                left = -Float.MAX_VALUE,
                top = 0.0f,
                right = Float.MAX_VALUE,
                bottom = Float.MAX_VALUE,
                clipOp = ClipOp.Intersect
            ) {
                // The content must be drawn inside this block for the clip to apply to it.
                p1.drawContent()
            }
            Unit
        }

        28 -> {
            p1 as Float
            // The argument becomes the animatable's starting value.
            PullToRefreshStateImpl(Animatable(p1, Float.VectorConverter))
        }

        else -> {
            val p = p1 as Pair<*, *>
            // Only the pair's first element is returned. If that element is not a String, the cast
            // throws.
            p.first as String
        }
    }
}
