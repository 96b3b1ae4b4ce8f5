/*
 * Runs one of twenty behaviours picked by the integer kind fixed at construction. The captured
 * target and argument are cast to whatever that kind expects, while the single invocation
 * parameter carries the per-call input, such as a draw scope, a WebView, a Boolean, a dialog
 * result or a saved Bundle. Each call goes straight through one branch and stores nothing between
 * calls. Kind 13 builds a second dispatcher of kind 12, so those two work together when drawing.
 * Every kind from 0 to 19 has its own branch, and any other value falls to the last one, which
 * rebuilds an ExoPlayerState from a Bundle.
 */
package app.ui.callbacks6

import android.content.Context
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.webkit.WebView

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsKt
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.material3.ScaffoldKt
import androidx.compose.material3.SheetState
import androidx.compose.material3.internal.MutableWindowInsets
import androidx.compose.material3.internal.TextFieldImplKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.OutlineKt
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOriginKt
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.util.BundleCollectionUtil
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.`NavHostKt$NavHost$lambda$48$lambda$47$$inlined$onDispose$1`
import androidx.navigation.compose.`NavHostKt$NavHost$lambda$69$lambda$68$$inlined$onDispose$1`

import com.google.common.collect.ImmutableList
import com.work.app.model.OnClosedWith
import com.work.app.model.WebState
import com.work.app.ui.authorization.flows.session_sign_in.SessionSignInComponent
import com.work.app.ui.betFlow.error.model.BetErrorCDR
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.helpOfUserFlow.model.HelpOfUserCDR
import com.work.app.ui.linksFlow.LinksContract
import com.work.app.ui.linksFlow.item.LinkItem
import com.work.app.ui.linksFlow.item.LinkRemoteItem
import com.work.app.ui.networkViewerFlow.item.HttpDataItem
import com.work.app.ui.proxySettingsFlow.ProxySettingsContract
import com.work.app.ui.proxySettingsFlow.item.SettingProxyItem
import com.work.app.ui.screensFlow.ScreensContract
import com.work.app.ui.screensFlow.item.CDRItem
import com.work.app.ui.setPasswordDialogFlow.model.SetPasswordDialogCDR
import com.work.app.ui.updateFlow.descriptionDialog.model.UpdateDescriptionCDR
import com.work.app.uiCoreCompose.components.player.`ExoPlayerKt$ExoPlayer$lambda$21$lambda$18$lambda$17$$inlined$onDispose$1`
import com.work.app.uiCoreCompose.components.player.ExoPlayerState
import com.work.app.uiCoreCompose.extensions.findActivity
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed

// One callback class for many call sites; [kind] selects the behaviour.
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(val kind: Int, val target: Any?, val argument: Any?) : (Any?) -> Any? {
    /**
     * Returns whatever the chosen branch yields, and branches that only cause side effects end in
     * Unit. If the kind is paired with values of the wrong types, the cast throws
     * ClassCastException before any work is done.
     */
    override fun invoke(p1: Any?): Any {
        val callback = p1
        return when (kind) {
        // Kinds 0 and 1 both pass a link string to the same onHintSelected and differ only in
        // which item type supplies it.
        0 -> (target as LinksContract).onHintSelected((argument as LinkItem).linkModel.link)
        1 -> (target as LinksContract).onHintSelected((argument as LinkRemoteItem).linkValue)
        2 -> (target as ProxySettingsContract).createOrChangeUrl((argument as SettingProxyItem).url)
        13 -> run {
            val scope = callback as CacheDrawScope
            val f1 = TextFieldImplKt.a
            val size = scope.a.l()
            val layoutDirection = scope.a.layoutDirection
            val outline = (target as Shape).a(size, layoutDirection, scope)
            // Wraps the computed outline and the colour producer in a kind-12 dispatcher and hands
            // it to the scope's f, so the kind-12 branch receives an outline already built from
            // this size and layout direction.
            scope.f(CallbackDispatcher(12, outline, argument as ColorProducer))
        }
        3 -> run {
            val scope = (callback as GraphicsLayerScope)
            val moveAnchoredDraggable = ModalBottomSheetKt.a
            // The sheet offset is read from the sheet state's float state, and it becomes the
            // numerator of the pivot below.
            val offset = ((target as SheetState).e.j as SnapshotMutableFloatStateImpl).a()
            // height of the packed layer size
            val size = Float.fromBits((scope.l() and 0xFFFFFFFFL).toInt())
            // Skips all transform updates when either value is NaN or the height is zero. The zero
            // check keeps the pivot division from dividing by zero.
            if (offset.isNaN() || size.isNaN() || size == 0.0f) return@run
            // Whatever d() returns must be a Number, and it becomes the progress passed to both
            // transform calls.
            val progress = ((argument as Animatable<*, *>).d() as Number).toFloat()
            scope.d(ModalBottomSheetKt.d(scope, progress))
            scope.k(ModalBottomSheetKt.e(scope, progress))
            // Pivot x is centred and pivot y is (offset + height) / height. For example, offset
            // 200 and height 800 give 1000 / 800 = 1.25, a point below the layer's own bottom
            // edge.
            scope.H0(TransformOriginKt.a(0.5f, (offset + size) / size))
        }
        4 -> run {
            val insets = callback as WindowInsets
            val m = ScaffoldKt.a
            // The argument insets and the incoming insets go to WindowInsetsKt.f in that order,
            // and the result replaces the value held in the target's state.
            val n = WindowInsetsKt.f(argument as WindowInsets, insets)
            ((target as MutableWindowInsets).b as SnapshotMutableStateImpl<WindowInsets>).value = n
        }
        5 -> run {
            val scope = callback as DisposableEffectScope
            (target as NavHostController).g(argument as LifecycleOwner)
            // Calls g with the lifecycle owner first, then returns the object built here as the
            // disposable effect's result.
            `NavHostKt$NavHost$lambda$48$lambda$47$$inlined$onDispose$1`()
        }
        6 -> run {
            callback as DisposableEffectScope
            // Does no setup work and only returns a dispose object built from the state and the
            // navigator.
            `NavHostKt$NavHost$lambda$69$lambda$68$$inlined$onDispose$1`(target as State<Nothing>, argument as ComposeNavigator)
        }
        7 -> run {
            val keyboardActionScope = callback as KeyboardActionScope
            (target as FocusManager).v(false)
            (argument as SessionSignInComponent).onSignInClick()
        }
        8 -> run {
            val webView = callback as WebView
            val state = target as WebState
            when (state) {
                is WebState.StateUrl -> {
                    (argument as MutableState<Boolean>).value = true
                    // The flag is set before loading begins, and stopLoading halts any page still
                    // loading before the new URL is requested.
                    webView.stopLoading()
                    webView.loadUrl(state.url)
                }
                is WebState.StateHtml -> webView.loadData(state.html, "text/html", "utf-8")
                is WebState.StateBundle -> {
                    // Restores the WebView from a previously saved Bundle instead of loading new
                    // content.
                    webView.restoreState(state.state)
                }
                else -> {}
            }
            // Any other WebState subtype does nothing, and every path yields Unit.
            Unit
        }
        9 -> run {
            (target as HttpDataItem.Contract).let {
                // A true parameter selects the item's id and false unselects it.
                if (callback as Boolean)  it.onSelect((argument as HttpDataItem).id)
                else it.onUnselect((argument as HttpDataItem).id)
            }
        }
        // Opens a dialog using the route carried by the captured screen item.
        10 -> run {
            (target as ScreensContract).openDialog((argument as CDRItem).route)
        }
        // Calls the captured function with the captured OnClosedWith and ignores the invocation
        // parameter. Unit is returned whatever the function returns.
        11 -> run {
            (target as (OnClosedWith) -> Any?)(argument as OnClosedWith)
            Unit
        }
        12 -> run {
            callback as DrawScope
            // The colour is read from the producer on each draw call, not when the dispatcher is
            // built.
            OutlineKt.a(callback, target as Outline, (argument as ColorProducer).a())
        }
        // Kinds 14, 15, 17 and 18 share one shape: the dialog result arrives as the parameter and
        // is paired with a dialog model fixed at construction.
        14 -> (target as NavCmdEvents).let {
            callback as OnClosedWith
            it.handleDialogClosed(callback, argument as SetPasswordDialogCDR)
        }
        15 -> (target as NavCmdEvents).let {
            callback as OnClosedWith
            it.handleDialogClosed(callback, argument as BetErrorCDR)
        }
        16 -> run {
            // Draws two gradients: the argument gradient shifted down by offsetY, then the target
            // gradient without a shift.
            val gradient = argument as LinearGradient
            callback as DrawScope
            val offsetY = callback.C1(12)
            callback.D1().a.f(0.0f, offsetY)
            // The finally block makes the second call with the negated values run even if drawing
            // throws, so the shift does not carry over into later drawing.
            try {
                val size = callback.l()
                DrawScope.g0(callback, gradient, 0L, Size.a(0.0f, callback.C1(48), 1, size), 0.0f, null, null, 0, 122)
            } finally {
                callback.D1().a.f(-0.0f, -offsetY)
            }
            val size = callback.l()
            val lowerSize = Size.a(0.0f, callback.C1(72), 1, size)
            // Drawn after the shift has been reversed, so this gradient starts at the scope's own
            // origin.
            DrawScope.g0(callback, target as LinearGradient, 0L, lowerSize, 0.0f, null, null, 0, 122)
        }
        17 -> (target as NavCmdEvents).let {
            callback as OnClosedWith
            it.handleDialogClosed(callback, argument as HelpOfUserCDR) }
        18 -> (target as NavCmdEvents).let {
            callback as OnClosedWith
            it.handleDialogClosed(callback, argument as UpdateDescriptionCDR)
        }
        19 -> run {
            val scope = callback as DisposableEffectScope
            val isShowResolutionMenu = (target as ExoPlayerState).isShowResolutionMenu()
            val context = argument as Context
            // The screen stays on while the resolution menu is shown, and the flag is cleared
            // otherwise.
            if (isShowResolutionMenu) context.findActivity().window.addFlags(FLAG_KEEP_SCREEN_ON)
            else context.findActivity().window.clearFlags(FLAG_KEEP_SCREEN_ON)
            // Returns a dispose object that captures the same context.
            `ExoPlayerKt$ExoPlayer$lambda$21$lambda$18$lambda$17$$inlined$onDispose$1`(context)
        }
        else -> run {
            callback as Bundle
            // A missing key falls back to its default: auto play true, is_playing false, volume 1
            // and controller shown.
            val savedPlayWhenReady = callback.getBoolean("auto_play", true)
            val savedIsLoading = callback.getBoolean("is_playing", false)
            val savedSoundVolume = callback.getFloat("player_volume", 1f)
            // media_item is required, and the !! throws if the saved Bundle lacks it.
            val savedMediaItem = MediaItem.fromBundle(callback.getBundle("media_item")!!)
            val savedUseController = callback.getBoolean("use_controller", true)
            val tracksBundle = callback.getBundle("last_seen_tracks")
            val savedTracks = if (tracksBundle != null) {
                // Group bundles are stored under the Tracks.c key. If that list is absent the
                // tracks are empty, otherwise each group is rebuilt with Tracks.Group::fromBundle.
                val groupBundles = tracksBundle.getParcelableArrayList<Bundle>(Tracks.c)
                Tracks(
                    if (groupBundles == null) ImmutableList.of<Tracks.Group>()
                    else BundleCollectionUtil.fromBundleList(Tracks.Group::fromBundle, groupBundles)
                )
            } else {
                // A Bundle saved without last_seen_tracks restores as Tracks.EMPTY.
                Tracks.EMPTY
            }
            // Stays null when no track selection parameters were saved.
            val savedTrackSelectionParameters = callback.getBundle("track_selection_parameters")?.let { TrackSelectionParameters.fromBundle(it) }
            // The captured target and argument are passed through unchanged as the state's two
            // callbacks.
            ExoPlayerState(savedPlayWhenReady, savedSoundVolume, savedIsLoading, savedTracks, savedTrackSelectionParameters, savedMediaItem, savedUseController, target as Function1<Boolean, Unit>, argument as Function2<Boolean, Int, Unit>)
        }
    }
    }
}
