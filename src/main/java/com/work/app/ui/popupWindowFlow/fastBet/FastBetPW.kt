/*
 * Shows the fast bet popup as a route whose content is driven by a Koin view model's state. The
 * state decides three things: a dismissable state starts a five-second auto-hide, a later switch
 * to the unused state reports dismissal, and a non-null navCmd makes the card clickable to
 * navigate and then hide. The card's visibility comes from isVisible, which the callbacks below
 * turn off through setVisible(false). The title and message fade between values as the state
 * changes.
 */
package com.work.app.ui.popupWindowFlow.fastBet

import android.content.res.Configuration
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.components.popup.PopupCard
import com.work.app.uiCoreCompose.routing.popupWindow.model.PopupWindowRoute
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

object FastBetPW : PopupWindowRoute() {
    override val id = "FastBetPW"
    /**
     * A negative duration; within this route, hiding is done by the delayed job and by the card
     * callbacks that call setVisible(false).
     */
    override val durationMillis: Long = -1

    @Composable
    override fun Component(modifier: Modifier, onDismissed: () -> Unit, navCmdEvents: NavCmdEvents) {
        // Runs the base route's composition before this route adds its own effects and card.
        super.Component(modifier, onDismissed, navCmdEvents)
        val configuration = LocalConfiguration.current
        // koinViewModel resolves the instance from the current ViewModelStoreOwner, so
        // recompositions reuse the same view model and its repository.
        val vm = koinViewModel<FastBetPopupWindowViewModel>()
        // Collection runs only while the lifecycle is at least STARTED, so state updates stop
        // while the screen is in the background.
        val fastBetPwState by vm.viewState.collectAsStateWithLifecycle()

        // Hides the popup after a fixed delay while the state asks for auto dismissal
        if (fastBetPwState.dismissable) {
            // The scope is remembered, so the launched timer is not tied to a single
            // recomposition.
            val scope = rememberCoroutineScope()
            // Keyed on Unit, the timer starts once each time dismissable becomes true and is not
            // restarted by other state changes.
            DisposableEffect(Unit) {
                val dismissJob = scope.launch {
                    delay(5_000L)
                    // If dismissable stays true from t=0, the popup hides at t=5s; if it turns
                    // false at t=3s, the effect leaves composition and the job is cancelled first.
                    FastBetPW.setVisible(false)
                }
                // Cancelling here stops a stale timer from hiding a popup whose state is no longer
                // dismissable or that has left composition.
                onDispose { dismissJob.cancel() }
            }
        }

        // Reports dismissal once the state later switches to the unused state
        LaunchedEffect(Unit) {
            // drop(1) skips the value present at launch, so a popup that opens already in the
            // unused state does not report dismissal immediately.
            snapshotFlow { fastBetPwState }
                .drop(1)
                .filter { it is FastBetPWViewState.FastBetUnusedState }
                .collect { onDismissed() }
        }

        // On a dismiss the fast bet is cleared before the caller's onDismissed runs. The card click
        // is enabled only when navCmd is non-null, and the click checks navCmd again before
        // navigating and hiding the popup. In landscape the card takes 70% of the width; otherwise it takes the full width.
        PopupCard(
            visible = FastBetPW.isVisible(),
            onDismissed = {
                vm.fastBetRepository.clearFastBet()
                onDismissed()
            },
            modifier = modifier,
            dismissing = { fastBetPwState.navCmd?.let {
                // Navigation runs before the popup is hidden.
                vm.fastBetRepository.handleNavCmd(it)
                FastBetPW.setVisible(false)
            } },
            enabled = fastBetPwState.navCmd != null,
            contentModifier = Modifier.fillMaxWidth(
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 0.7f else 1f
            ),
            content = {fastBetPwState.let { state ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AnimatedContent(
                        targetState = state,
                        transitionSpec = { fadeIn() togetherWith fadeOut() },
                        contentKey = { it::class },
                    ) { }
                    // weight(1f) gives the text column whatever width the leading content and the
                    // trailing icon leave.
                    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.CenterHorizontally,) {
                        // Keyed on the value from unwrapCompose, so the fade runs only when that
                        // value changes.
                        AnimatedContent(
                            targetState = fastBetPwState.titleText.unwrapCompose(),
                            transitionSpec = { fadeIn() togetherWith fadeOut() },
                        ) {
                            Text(text = it)
                        }
                        AnimatedContent(
                            targetState = fastBetPwState.messageText.unwrapCompose(),
                            transitionSpec = { fadeIn() togetherWith fadeOut() },
                        ) {
                            Text(text = it)
                        }
                    }
                    // contentDescription is null, so accessibility services treat the icon as
                    // decorative.
                    AnimatedVisibility(visible = fastBetPwState.cancelable) {
                        Icon(imageVector = Icons.Default.Cancel, contentDescription = null, tint = MaterialTheme.colorScheme.onPrimary)
                    }
                }
            } }
        )
    }
}
