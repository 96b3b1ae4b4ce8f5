package com.work.app.uiCoreCompose.routing.popupWindow

import androidx.compose.foundation.layout.c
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
        modifier = chooseModifier(
            viewModifier = Modifier,
            useNavigationBars = useNavigationBars,
            pModifier = Modifier.c(),
            mModifier = Modifier
        ),
        content = remember(navCmdEvents, popupWindowsHost) {
            // Remembered per model and host, so recompositions reuse the same content. A new host
            // builds a new list.
            PopupWindowsList(
                host = popupWindowsHost,
                model = navCmdEvents
            )
        }
    )
}
