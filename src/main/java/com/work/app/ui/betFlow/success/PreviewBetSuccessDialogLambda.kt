/*
 * Preview content for the bet success dialog in its plain success state. A full-width,
 * content-height box, painted with the theme background and padded at the top, holds
 * BetSuccessDialogContent. The content is fed by a PreviewBetSuccessDialogContract built from the
 * current context, false, and the SuccessComponent notification state.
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

internal object PreviewBetSuccessDialogLambda : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed: Int) {
        // changed = 2, with skipping allowed, skips the group; any other value in the low two bits
        // redraws the preview.
        if (changed and 0b0011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The context comes from the composition local, so the contract uses whatever context
            // the host provides.
            val context = composer.consume(LocalContext)
            // Background comes before padding in the chain, so the top padding strip is also
            // painted with the theme background.
            Box(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .wrapContentHeight()
                    .background(AppTheme.getAppColorScheme(composer).background, RectangleShape)
                    .padding(top = topPadding),
                contentAlignment = Alignment.TopStart,
            ) {
                BetSuccessDialogContent(
                    null,
                    PreviewBetSuccessDialogContract(
                        context,
                        false,
                        ContentUiState.Notifications.SuccessComponent,
                    ),
                    composer,
                    0,
                )
            }
        }
    }
}
