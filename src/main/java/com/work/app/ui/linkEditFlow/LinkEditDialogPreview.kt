/*
 * Renders the link edit dialog content on a full-size black box, supplying a preview
 * implementation of the dialog contract instead of a live one.
 */
package com.work.app.ui.linkEditFlow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.work.app.ui.linkEditFlow.impl.PreviewLinkEditDialogContract

@Composable
@Suppress("TrailingCommaOnCallSite")
internal fun LinkEditDialogPreview() {
    // The black rectangle fills all available space behind the dialog content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = Color.Black,
                shape = RectangleShape
            ),
    ) {
        // rememberCoroutineScope ties the contract's scope to this composition, so anything
        // launched in it is cancelled once the preview leaves composition.
        LinkEditDialogContent(
            modifier = Modifier,
            contract = PreviewLinkEditDialogContract(
                coroutineScope = rememberCoroutineScope()
            ),
        )
    }
}
