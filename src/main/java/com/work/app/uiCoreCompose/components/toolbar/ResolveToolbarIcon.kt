/*
 * Renders the toolbar's navigation icon for a ToolbarIconFormat and turns a tap into that format's
 * action. The action is to close or go back, to open the drawer, or to do nothing. The drawer, the
 * web view detector, the shared transition scope and the back dispatcher are read from composition
 * locals and passed on to resolveClick. If ordinarState is HIDDEN, a tap runs resolveClick at
 * once. Otherwise the tap only raises a remembered flag, and a LaunchedEffect runs resolveClick
 * once the state turns HIDDEN and then lowers the flag.
 */
package com.work.app.uiCoreCompose.components.toolbar

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.work.app.model.OrdinarState
import com.work.app.model.ToolbarIconFormat
import com.work.app.model.iconResId
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.compositionLocals.LocalDrawerState
import com.work.app.uiCoreCompose.compositionLocals.LocalSharedTransitionScope
import com.work.app.uiCoreCompose.compositionLocals.LocalWebViewDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalComposeUiApi::class, ExperimentalSharedTransitionApi::class)
@Composable
fun ResolveToolbarIcon(
    modifier: Modifier = Modifier,
    iconColor: Color = Color.Unspecified,
    topBarListener: BaseTopBarListener,
    toolbarIconFormat: ToolbarIconFormat,
    onClick: (() -> Unit)? = null
) {
    // If the format yields no icon resource, nothing is composed: no effect is started and no icon
    // is drawn.
    val iconResId = remember(toolbarIconFormat) { toolbarIconFormat.iconResId } ?: return

    val drawer = LocalDrawerState.current
    val webViewDetector = LocalWebViewDetector.current
    // This is a single snapshot per composition, and both the effect and the click lambda are
    // keyed on it, so they are rebuilt whenever it changes.
    val ordinarState = webViewDetector.ordinarState.value
    val scope = LocalSharedTransitionScope.current
    val coroutine = rememberCoroutineScope()
    // This pending-click flag is remembered without keys, so a click deferred under one state
    // survives the recomposition that brings the next state.
    val isCloseTransformRequested = remember { mutableStateOf(false) }
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // A click requested while the web view is shown is performed once it becomes hidden
    LaunchedEffect(
        drawer,
        ordinarState,
        coroutine,
        topBarListener,
        toolbarIconFormat,
        onClick,
        isCloseTransformRequested.value,
        scope,
        dispatcher
    ) {
        // The effect restarts on every key change, including state changes with nothing pending,
        // so it must do nothing unless a click was deferred.
        if (!isCloseTransformRequested.value) return@LaunchedEffect

        when (ordinarState) {
            OrdinarState.SHOWN -> Unit
            OrdinarState.HIDDEN -> {
                resolveClick(
                    drawer,
                    coroutine,
                    topBarListener,
                    toolbarIconFormat,
                    onClick,
                    scope,
                    dispatcher
                )
                // Lowering the flag changes an effect key, so the effect restarts once more and
                // exits at the check above, and the deferred click runs only once.
                isCloseTransformRequested.value = false
            }

            // The click stays pending here as it does for SHOWN, and it runs only after a later
            // change to HIDDEN.
            OrdinarState.SHOWN_AND_BETTING -> Unit
        }
    }

    // The icon change is animated only when the resource id changes, not on every change of
    // format.
    AnimatedContent(
        targetState = iconResId, modifier = Modifier.semantics(properties = {
            invisibleToUser()
        })
    ) { iconResId ->
        val tagResolver = remember(toolbarIconFormat) {
            {
                resolveTestTag(
                    toolbarIconFormat
                )
            }
        }
        // NOTHING maps to null, and then the caller's modifier is used without a test tag.
        val tag = tagResolver()

        ToolbarIcon(modifier = tag?.let { modifier.testTag(it) } ?: modifier,
            color = iconColor,
            iconRes = iconResId,
            onClick = remember(
                ordinarState,
                drawer,
                coroutine,
                topBarListener,
                toolbarIconFormat,
                onClick,
                scope,
                dispatcher
            ) {
                {
                    // Because ordinarState is a remember key, each tap acts on the state of the
                    // latest composition.
                    when (ordinarState) {
                        OrdinarState.HIDDEN -> resolveClick(
                            drawer,
                            coroutine,
                            topBarListener,
                            toolbarIconFormat,
                            onClick,
                            scope,
                            dispatcher
                        )

                        // Repeated taps while the state is shown only set the same flag again, so
                        // at most one click is ever deferred.
                        OrdinarState.SHOWN,
                        OrdinarState.SHOWN_AND_BETTING -> isCloseTransformRequested.value = true
                    }
                }
            },
            size = 48.dp
        )
    }
}

/**
 * Performs the action of a navigation icon tap. Callers decide when it is allowed to run,
 * depending on ordinarState.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
fun resolveClick(
    drawer: DrawerState?,
    coroutine: CoroutineScope,
    topBarListener: BaseTopBarListener,
    toolbarIconFormat: ToolbarIconFormat,
    onClick: (() -> Unit)?,
    sharedTransitionScope: SharedTransitionScope?,
    dispatcher: OnBackPressedDispatcher?
) {
    when (toolbarIconFormat) {
        ToolbarIconFormat.CLOSE -> {
            // A caller's onClick replaces the default entirely. Without one, the listener is told
            // first and then a back press is sent, but only if a dispatcher exists.
            if (onClick != null) onClick() else {
                topBarListener.onMenuClick()
                dispatcher?.onBackPressed()
            }
        }

        ToolbarIconFormat.BACK_BUTTON -> {
            if (onClick != null) onClick() else {
                topBarListener.onMenuClick()
                dispatcher?.onBackPressed()
            }
        }

        ToolbarIconFormat.BURGER_BUTTON -> {
            // Opening the drawer needs a shared transition scope with no transition running. With
            // a null scope or a null drawer, the tap has no effect. DrawerState.open suspends, so
            // it is launched in the caller's scope.
            if (sharedTransitionScope != null) {
                if (!sharedTransitionScope.isTransitionActive) {
                    coroutine.launch { drawer?.open() }
                }
            }
        }

        ToolbarIconFormat.NOTHING -> Unit
    }
}

/** The test tag of the toolbar's navigation icon; none when the format shows no icon. */
fun resolveTestTag(toolbarIconFormat: ToolbarIconFormat): String? = when (toolbarIconFormat) {
    ToolbarIconFormat.BACK_BUTTON -> "button:toolbar_back"
    ToolbarIconFormat.BURGER_BUTTON -> "button:toolbar_burger"
    ToolbarIconFormat.CLOSE -> "button:toolbar_close"
    ToolbarIconFormat.NOTHING -> null
}

