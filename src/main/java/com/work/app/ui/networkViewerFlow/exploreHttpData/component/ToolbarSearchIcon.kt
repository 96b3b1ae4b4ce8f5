/*
 * Draws a 48 dp search icon in the toolbar with the given tint, and a tap calls the contract's
 * startSearch. It is an invoke operator on AnimatedVisibilityScope, so it can only be called
 * inside that scope.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataContract
import com.work.app.uiCoreCompose.components.toolbar.ToolbarIcon

internal class ToolbarSearchIcon(
    private val tint: Color,
    private val contract: NVExploreHttpDataContract,
) {

    /**
     * The bound reference is remembered with contract as its key, so onClick stays the same
     * instance across recompositions until the contract changes.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() = ToolbarIcon(
        color = tint,
        iconRes = R.drawable.ic_search,
        onClick = remember(contract) { contract::startSearch },
        size = 48.dp
    )
}
