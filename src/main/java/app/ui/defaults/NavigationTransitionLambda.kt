/*
 * Puts many small callbacks behind one function type, chosen by kind. They cover content
 * transitions, content keys, dialog and navigation builder setup, context and view lookups, and
 * navigation enter and exit transitions. Every result is cast unchecked to R, so a caller must
 * pair each kind with the matching argument and result types. A mismatch shows up only where the
 * result is used. Kinds 8 and 26 return their Int argument and are passed into other kinds'
 * transition helpers. Any kind outside 0 to 28 yields EnterTransition.None.
 */
package app.ui.defaults

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.view.View

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.r
import androidx.compose.animation.s
import androidx.compose.animation.t
import androidx.compose.animation.togetherWith
import androidx.compose.animation.u
import androidx.compose.animation.v
import androidx.navigation.AnimBuilder
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavControllerViewModel
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

import coil3.compose.AsyncImagePainter

import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarState
import com.work.app.ui.networkViewerFlow.httpData.model.ContentUiState
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.animatedTextContentTransform
import com.work.app.uiCoreCompose.components.uiState.uiStateContentTransform

import java.lang.ref.WeakReference

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Transition, navigation and dialog callbacks; [kind] selects which one this instance runs.
 */
@Suppress("UNCHECKED_CAST")
class NavigationTransitionLambda<in T, out R>(val kind: Int): (T) -> R {
    override fun invoke(p1: T): R {
        return when (kind) {
            0 -> fadeIn() togetherWith fadeOut()
            // States of the same subtype give the same string, whatever data they hold.
            1 -> (p1 as BroadcastTopBarState).javaClass.simpleName
            2 -> fadeIn() togetherWith fadeOut()
            3 -> uiStateContentTransform
            // Returns the runtime class, so only a change of subtype yields a different value.
            4 -> (p1 as ContentUiState).javaClass
            5 -> {
                val builder = p1 as AlertDialogModelBuilder.ButtonBuilder
                // The dialog button gets the close label and keeps its other settings.
                builder.label = com.olimp.app.R.string.close
                Unit
            }
            // The second argument is a new instance of kind 8, which returns its Int unchanged.
            6 -> t(null, null, 3) togetherWith v(1, NavigationTransitionLambda(8))
            7 -> animatedTextContentTransform
            8 -> p1 as Int
            9 -> fadeIn() togetherWith fadeOut()
            10 -> {
                // Steps one level down the context chain and returns null when the context is not
                // a wrapper. Kind 11 does the same.
                val context = p1 as Context
                if (context is ContextWrapper) context.baseContext else null
            }
            11 -> {
                val context = p1 as Context
                if (context is ContextWrapper) context.baseContext else null
            }
            12 -> {
                val builder = p1 as AnimBuilder
                builder.a = 0
                builder.b = 0
                Unit
            }
            13 -> {
                val builder = p1 as PopUpToBuilder
                builder.b = true
                Unit
            }
            // A new instance is created on every call.
            14 -> NavControllerViewModel()
            15 -> (p1 as NavDestination).c
            16 -> {
                val destination = p1 as NavDestination
                // Any destination that is not a NavGraph yields null.
                if (destination is NavGraph) {
                    val impl = destination.g
                    impl.b(impl.c)
                } else {
                    null
                }
            }
            // Returns null when the parent is not a View, as at the top of a view hierarchy.
            17 -> (p1 as View).parent as? View
            18 -> {
                // The tag may hold the NavController itself or a WeakReference to it. A cleared
                // reference or any other tag gives null.
                val tag = (p1 as View).getTag(com.olimp.app.R.id.nav_controller_view_tag)
                when (tag) {
                    is WeakReference<*> -> tag.get() as NavController?
                    is NavController -> tag
                    else -> null
                }
            }
            19 -> {
                val builder = p1 as NavOptionsBuilder
                builder.b = true
                Unit
            }
            20 -> p1 as AsyncImagePainter.State
            21 -> ExitTransition.None
            // Both exit helpers get a 250 ms tween and an instance of kind 26, which passes its
            // Int through unchanged.
            22 -> s(tween(250), NavigationTransitionLambda(26))
            23 -> u(tween(250), NavigationTransitionLambda(26))
            24 -> {
                (p1 as NavArgumentBuilder).type = NavType.StringType
                Unit
            }
            25 -> {
                (p1 as NavArgumentBuilder).type = NavType.StringType
                Unit
            }
            26 -> p1 as Int
            27 -> {
                // The enter animation is skipped when the destination was opened with no_anim = true.
                val scope = p1 as AnimatedContentTransitionScope<*>
                val bundle = (scope.a() as NavBackStackEntry).h.a()
                // The argument is URI-decoded and then parsed as nullable JSON Boolean, so "true"
                // skips the animation. A missing argument, "null" or "false" leaves noAnim not
                // true and keeps the 250 ms enter transition.
                val noAnim = bundle?.getString("no_anim")?.let { value ->
                    val decoded: String = Uri.decode(value)
                    NavArgsHelper.json.b(decoded, Boolean.serializer().nullable)
                } as Boolean?
                if (noAnim != true) {
                    r(tween(250), NavigationTransitionLambda(26))
                } else {
                    EnterTransition.None
                }
            }
            28 -> ExitTransition.None
            else -> EnterTransition.None
        } as R
    }
}
