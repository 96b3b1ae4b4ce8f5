/*
 * Helpers for popup window routes: an id-matching predicate and a dispose-effect body wrapping the
 * receiver route.
 */
package app.popup

import androidx.compose.runtime.DisposableEffectScope

import com.work.app.uiCoreCompose.routing.popupWindow.model.PopupWindowRoute
import com.work.app.uiCoreCompose.routing.popupWindow.model.PopupWindowRouteOnDispose

/**
 * Routes match on id alone, so routes that differ otherwise still match.
 */
fun PopupWindowRoute.propertyPredicate() = { actualRoute: PopupWindowRoute ->
    actualRoute.id == this.id
}

fun PopupWindowRoute.onDisposeEffect(): DisposableEffectScope.() -> PopupWindowRouteOnDispose = {
    PopupWindowRouteOnDispose(this@onDisposeEffect)
}
