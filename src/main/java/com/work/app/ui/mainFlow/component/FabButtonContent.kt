/*
 * Collects the FAB's expanded and visible states and the main-menu flag, then renders FabButton
 * with them. Because the values are read during composition, a change to any of the three states
 * recomposes the button.
 */
package com.work.app.ui.mainFlow.component

import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import com.work.app.ui.common.bottomContent.fabButton.FabButton
import com.work.app.ui.common.bottomContent.fabButton.impl.FabViewModel
import com.work.app.ui.mainFlow.model.Flags
import com.work.app.uiCoreCompose.utils.UiFeaturesHolder

/**
 * Expanded and visible state are owned by the caller; this class only reads them, and FabButton
 * receives plain booleans.
 */
internal class FabButtonContent(
    private val uiFeatures: UiFeaturesHolder,
    private val flags: Flags,
    private val fabViewModel: FabViewModel,
    private val enabled: Boolean,
    private val expandedState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Values are snapshotted per composition, so FabButton sees consistent values for a single
        // pass.
        val isExpanded = expandedState.value
        val isVisible = visibleState.value
        val isMainMenuShown = uiFeatures.isShown.value
        // The offset is always zero, so the modifier leaves the button in place. isMainMenuShown
        // mirrors uiFeatures.isShown.
        // Passed in the order FabButton declares its parameters.
        FabButton(
            flags,
            fabViewModel,
            isExpanded,
            enabled,
            isVisible,
            Modifier
                .offset { IntOffset.Zero },
            isMainMenuShown
        )

    }
}
