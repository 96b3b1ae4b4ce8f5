/*
 * Adapts one-argument calls to a captured callback, each branch casting the argument to the type
 * it needs and passing it, or a value built from it, onward. Branches that call the callback use
 * !!, and branch 4 casts it to a non-null type, so only branch 5 accepts a null callback. Branches
 * return Unit except 0, 4 and 5, which return their own results.
 */
package app.ui.callbacks2

import android.os.Bundle
import android.webkit.WebView
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.onClosedWith
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import kotlinx.io.Buffer

/**
 * One-argument callbacks that forward their argument, or something derived from it,
 * to the captured [callback]; [mode] selects the variant.
 */

internal class ForwardingAction(private val mode: Int, private val callback: ((Any?) -> Any?)?) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> { // hands every remaining byte to the callback
                val source = p1 as Buffer
                while (true) {
                    // An empty buffer returns true without calling back; otherwise the bytes go to
                    // the callback one at a time, in read order.
                    if (source.exhausted()) return true
                    callback!!.invoke(source.readByte())
                }
            }

            1 -> {
                val text = p1 as Boolean
                callback!!.invoke(text)
                return Unit
            }

            2 -> {
                callback!!.invoke(p1 as ContentNegotiationConfig)
                return Unit
            }

            3 -> {
                callback!!.invoke(((p1 as NavCmd).onClosedWith))
                return Unit
            }

            4 -> {
                val start = p1 as DrawerValue
                // The callback becomes this DrawerState's confirm-state-change check, so it
                // decides whether each change of drawer value is allowed.
                return DrawerState(start, callback as (DrawerValue) -> Boolean)
            }

            5 -> {
                var result5: SizeTransform? = null
                val scope = p1 as AnimatedContentTransitionScope<*>
                val current =
                    (scope.a() as NavBackStackEntry).b as ComposeNavigator.Destination
                // the first size transform found walking up the destination hierarchy wins
                for (destination in NavDestination.Companion.c(current)) {
                    if (destination is ComposeNavigator.Destination) {
                        result5 = destination.l?.invoke(scope) as SizeTransform?
                    } else if (destination is ComposeNavGraphNavigator.ComposeNavGraph) {
                        // graphs contribute no size transform here
                    }
                    // The loop stops at the first non-null transform. If none is found, the
                    // callback is asked instead, and a null callback yields null.
                    if (result5 != null) break
                }
                if (result5 == null) {
                    result5 = if (callback != null) callback.invoke(scope) as SizeTransform else null
                }
                return result5
            }

            else -> {
                val webView = p1 as WebView
                val bundle = Bundle()
                // Saving has to come before destroy so that the bundle is filled from a live
                // WebView. The callback receives the bundle only after the view is destroyed.
                webView.saveState(bundle)
                webView.destroy()
                callback!!.invoke(bundle)
                return Unit
            }
        }
    }
}
