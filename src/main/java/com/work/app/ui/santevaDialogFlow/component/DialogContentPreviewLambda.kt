/*
 * Renders DialogContent for preview with a contract built from a new content mapper and the
 * preview link resolver and navigation pipeline, so the dialog body can be drawn without a running
 * flow.
 */
package com.work.app.ui.santevaDialogFlow.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.work.app.ui.santevaDialogFlow.impl.SantevaDialogContentMapperImpl
import com.work.app.ui.santevaDialogFlow.impl.SantevaDialogContractImpl
import com.work.app.uiCoreCompose.preview.PreviewLinkResolver
import com.work.app.uiCoreCompose.preview.PreviewNavCmdPipeline
import com.work.app.uiCoreCompose.theme.spacingMedium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The gesture callback is a remembered no-op: the same lambda instance survives recompositions,
 * and the boolean DialogContent reports on each pass is ignored.
 */
@Composable
internal fun DialogContentPreviewLambda() {
    DialogContent(
        modifier = Modifier
            .padding(top = spacingMedium)
            .background(
                color = AppTheme.appColorScheme.background,
                shape = RectangleShape
            ),
        contract = SantevaDialogContractImpl(
            contentMapper = SantevaDialogContentMapperImpl(),
            linkResolver = PreviewLinkResolver,
            navCmdPipeline = PreviewNavCmdPipeline
        ),
        onAllowDialogGestures = remember { { _: Boolean -> } }
    )
}
