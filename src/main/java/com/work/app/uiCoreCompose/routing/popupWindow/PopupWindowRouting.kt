/*
 * Draws the popups of one host as a LazyColumn, padded above the navigation bar by default. The
 * rows come from PopupWindowsList, which shows each route id once.
 */
package com.work.app.uiCoreCompose.routing.popupWindow

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.work.app.ui.mainFlow.MainViewModel
import com.work.app.uiCoreCompose.extensions.chooseModifier

@Composable
fun ComposePopupWindowRouting(
    navCmdEvents: MainViewModel,
    popupWindowsHost: PopupWindowsHost,
    useNavigationBars: Boolean = true
) {
    LazyColumn(
        modifier = Modifier.chooseModifier(
            trueState = useNavigationBars,
            successModifier = Modifier.navigationBarsPadding(),
            failureModifier = Modifier
        ),
        content = remember(navCmdEvents, popupWindowsHost) {
            // The list builder is remembered for each view model and host pair, so recompositions
            // reuse it until either of them changes.
            PopupWindowsList(
                host = popupWindowsHost,
                model = navCmdEvents
            )
        }
    )
}
