/*
 * Preview content for the bet success dialog with its checkbox shown as checked. It uses the same
 * full-width, top-padded, theme-coloured box as the plain preview to hold BetSuccessDialogContent.
 * The contract is built from the current context, true, and a CheckBoxComponent created with true.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import com.work.app.ui.betFlow.success.impl.PreviewBetSuccessDialogContract
import com.work.app.ui.betFlow.success.model.ContentUiState
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.topPadding
import kotlin.Unit
import kotlin.jvm.functions.Function2

internal object PreviewCheckedBetSuccessDialogLambda : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed: Int) {
        // Skips only for changed values whose low two bits are 2, and only when the composer
        // allows it; 0, 1 or 3 rebuilds the preview.
        if (changed and 0b0011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The context is read from the composition local, so the contract gets the host's
            // context.
            val context = composer.consume(LocalContext)
            Box(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .wrapContentHeight()
                    .background(AppTheme.getAppColorScheme(composer).background, RectangleShape)
                    .padding(top = topPadding),
                contentAlignment = Alignment.TopStart,
            ) {
                // The contract is created anew on every full run and is not remembered, so each
                // redraw passes a fresh instance to the content.
                val contract = PreviewBetSuccessDialogContract(
                    context,
                    true,
                    ContentUiState.Notifications.CheckBoxComponent(true),
                )
                // The content receives the same trailing arguments as in the plain preview; only
                // the contract differs.
                BetSuccessDialogContent(
                    null,
                    contract,
                    composer,
                    0,
                )
            }
        }
    }
}
