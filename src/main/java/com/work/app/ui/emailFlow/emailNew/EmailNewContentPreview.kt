/*
 * Preview of EmailNewContent that switches between its two steps. A remembered boolean is passed
 * to the preview contract as isCodeSent, and the contract's changeStep flips it. This rebuilds the
 * contract with the other value on the next recomposition.
 */
package com.work.app.ui.emailFlow.emailNew

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.emailFlow.emailNew.impl.PreviewEmailNewContract
import com.work.app.uiCoreCompose.preview.PreviewObjects

@Composable
fun EmailNewContentPreview() {
    // remember keeps the flag across recompositions; without it every recomposition would reset it
    // to false.
    val toggleState = remember {
        mutableStateOf(false)
    }
    val toggle = toggleState.value
    // The lambda is remembered, so each recomposition passes the same instance to the contract.
    val onToggleState: () -> Unit = remember {
        { toggleState.value = !toggleState.value }
    }

    // The contract is created again on each recomposition: after one changeStep call, toggle goes
    // from false to true and the new contract gets isCodeSent = true.
    EmailNewContent(
        modifier = Modifier.fillMaxSize(),
        contract = PreviewEmailNewContract(
            changeStep = onToggleState,
            isCodeSent = toggle
        ),
        topBarListener = PreviewObjects.topBarListener,
        toolbarIconFormat = ToolbarIconFormat.BACK_BUTTON,
        topBarBackgroundColorState = PreviewObjects.rememberColorState()
    )
}
