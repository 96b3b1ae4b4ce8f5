/*
 * Renders the payment web screen and reacts to close events from its view model. The view model's
 * eventFlow is collected through collectSharedFlowInLaunchedEffect, while BaseWVContent draws the
 * web page and top bar from the same view model and the destination passed in as topBarListener.
 */
package com.work.app.ui.paymentWebFlow

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.work.app.model.ToolbarIconFormat
import com.work.app.other.EventsSender
import com.work.app.ui.mainFlow.MainModuleActivity
import com.work.app.uiCoreCompose.utils.collectSharedFlowInLaunchedEffect
import com.work.app.uiCoreCompose.webView.BaseWVContent

import org.koin.compose.koinInject

@Composable
fun PaymentsWebContent(
    modifier: Modifier,
    viewModel: PaymentWebViewViewModel,
    topBarListener: PaymentWebDestination,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>,
){
    // May be null or an activity of another type; in either case the is-check below fails and the
    // close falls back to the events sender.
    val context = LocalActivity.current
    val eventsSender = koinInject<EventsSender>()

    viewModel.eventFlow.collectSharedFlowInLaunchedEffect { event ->
        when(event){
            is PaymentsWebScreenEvent.HandleCloseMessage -> {
                // Finish the hosting activity directly, otherwise delegate to the events sender
                if (context is MainModuleActivity) {
                    context.finish()
                } else {
                    eventsSender.clear()
                }
            }
        }
    }

    // Page and top bar callbacks are handled inside BaseWVContent, with the destination object
    // given here receiving the top bar events.
    BaseWVContent(
        modifier = modifier,
        viewModel = viewModel,
        topBarListener = topBarListener,
        toolbarIconFormat = toolbarIconFormat,
        topBarBackgroundColorState = topBarBackgroundColorState
    )
}
