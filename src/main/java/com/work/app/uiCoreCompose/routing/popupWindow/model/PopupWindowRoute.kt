package com.work.app.uiCoreCompose.routing.popupWindow.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.work.app.ui.common.event.NavCmdEvents
import kotlinx.coroutines.delay

/**
 * A popup window shown by a PopupWindowsHost. Render draws it through Component; the base Component
 * shows the popup when it enters the composition, hides it again after durationMillis (a negative
 * duration keeps it until it is dismissed) and when it leaves. The popup's card reads isVisible()
 * and calls onDismissed once it has gone, which removes the route from its host.
 */
abstract class PopupWindowRoute {
    abstract val id: String

    open val durationMillis: Long = -1

    private val visible = mutableStateOf(false)

    fun isVisible(): Boolean = visible.value

    fun setVisible(value: Boolean) {
        visible.value = value
    }

    fun dismiss() = setVisible(false)

    @Composable
    open fun Render(modifier: Modifier, onDismissed: () -> Unit, navCmdEvents: NavCmdEvents) {
        Component(modifier, onDismissed, navCmdEvents)
    }

    @Composable
    open fun Component(modifier: Modifier, onDismissed: () -> Unit, navCmdEvents: NavCmdEvents) {
        LaunchedEffect(this) {
            setVisible(true)
            if (durationMillis > 0) {
                delay(durationMillis)
                setVisible(false)
            }
        }
        DisposableEffect(this) { PopupWindowRouteOnDispose(this@PopupWindowRoute) }
    }
}

/** Hides the route when the popup leaves the composition. */
class PopupWindowRouteOnDispose(private val route: PopupWindowRoute) : DisposableEffectResult {
    override fun dispose() = route.setVisible(false)
}
