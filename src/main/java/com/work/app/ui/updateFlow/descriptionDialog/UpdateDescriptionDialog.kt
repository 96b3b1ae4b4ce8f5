/*
 * Shows an update description in a full-screen dialog whose card scales and fades in when first
 * shown, and plays the reverse animation before it reports closing. UpdateDescriptionDialog wraps
 * the description content in AnimatedDialog, which holds a single visibility flag. Back presses
 * and taps outside the card call contract.onDismiss, and the code then waits for a result on
 * contract.closedEvents. When a result arrives, AnimatedDialog hides the card, waits 250 ms to
 * match the exit tween, and then passes that result to onDismissed.
 */
package com.work.app.ui.updateFlow.descriptionDialog

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.work.app.model.OnClosedWith
import com.work.app.ui.updateFlow.descriptionDialog.component.UpdateDescriptionDialogContent
import com.work.app.report.event.update.CloseUpdateDialogEvent
import com.work.app.uiCoreCompose.theme.contentHorizontalPadding
import com.work.app.uiCoreCompose.theme.contentVerticalPadding
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Plugs the description content into the animated shell, and passes the same contract to both, so
 * the content and the closing logic share it.
 */
@Composable
fun UpdateDescriptionDialog(
    contract: UpdateDescriptionDialogContract,
    onDismissed: (OnClosedWith) -> Unit
) {
    AnimatedDialog(contract, onDismissed) {
        UpdateDescriptionDialogContent(contract = contract)
    }
}

@Composable
fun AnimatedDialog(
    contract: UpdateDescriptionDialogContract,
    onDismissed: (OnClosedWith) -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {

    // Close jobs run in this composition-bound scope rather than inside the collector, so collect
    // is not suspended by the delay while a close is in progress.
    val scope = rememberCoroutineScope()

    // Shared by the outside-tap catcher and AnimatedVisibility. It starts false, so the card is
    // hidden on the first frame.
    val startAnimation = remember { mutableStateOf(false) }

    // Flips the flag to true only after the first composition, so AnimatedVisibility sees a change
    // from false to true and plays the enter transition. Starting at true would show the card with
    // no enter animation.
    LaunchedEffect(Unit) {
        startAnimation.value = true
    }

    // Play the exit animation before reporting how the dialog was closed
    LaunchedEffect(contract) {
        // Each emitted result starts its own job, and that job calls onDismissed once. The 250 ms
        // delay equals the exit tween length, so the callback fires after the card has faded out.
        // invokeOnCompletion also runs if the job is cancelled, so the result is still reported if
        // the scope ends during the delay.
        contract.closedEvents.collect { closingResult ->
            scope.launch {
                startAnimation.value = false
                delay(250)
            }.invokeOnCompletion {
                onDismissed.invoke(closingResult)
            }
        }
    }

    // Platform dismissal is ignored. Back presses and outside taps go through contract.onDismiss, so
    // every close plays the exit animation.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties()
    ) {
        val view = LocalView.current
        // Finds the dialog's platform window through the view parent. If the parent is not a
        // DialogWindowProvider, window is null and the side effect does nothing.
        val window = (view.parent as? DialogWindowProvider)?.window

        // Remembered per window, so the same lambda instance is handed to SideEffect on
        // recomposition. SideEffect still runs it after every successful composition.
        val sideEffect = remember(window) {
            { window?.setWindowAnimations(-1); Unit }
        }

        SideEffect(sideEffect)

        // A back press reports the same close type as a tap outside the card.
        val onCloseAction = remember(contract) {
            { contract.onDismiss(CloseUpdateDialogEvent.Type.CLOSE_BUTTON) }
        }

        BackHandler(onBack = onCloseAction)

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Taps outside the dialog card close the dialog
            if (startAnimation.value) {
                // This full-size tap catcher exists only while the flag is true. Once closing
                // starts it is removed, so further outside taps during the exit animation do not
                // call onDismiss again.
                Box(
                    modifier = Modifier
                        .pointerInput(Unit) {
                            detectTapGestures(onTap = { contract.onDismiss(CloseUpdateDialogEvent.Type.CLOSE_BUTTON) })
                        }
                        .fillMaxSize()
                )
            }

            val enter =
                fadeIn(tween(durationMillis = 250, easing = FastOutSlowInEasing)) +
                        scaleIn(
                            initialScale = 0.3f,
                            transformOrigin = TransformOrigin(0.5f, 0.5f),
                            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
                        )

            val exit =
                fadeOut(tween(durationMillis = 250, easing = FastOutSlowInEasing)) +
                        scaleOut(
                            targetScale = 0.3f,
                            transformOrigin = TransformOrigin(0.55f, 0.5f),
                            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
                        )

            // Both transitions run for 250 ms from a scale of 0.3. For example, on entry the card
            // grows from 30% to full size while fading in, and on exit it does the reverse.
            AnimatedVisibility(
                visible = startAnimation.value,
                enter = enter,
                exit = exit
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = horizontalPadding)
                        // Consumes taps on the card so they do not reach the outer close handler
                        .pointerInput(Unit) {
                            detectTapGestures(onTap = {})
                        }
                        .shadow(elevation = 8.dp, shape = RoundedCornerShape(8.dp))
                        .background(
                            color = AppTheme.appColorScheme.background,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(
                            horizontal = contentHorizontalPadding,
                            vertical = contentVerticalPadding
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = content
                )
            }
        }
    }

}
