/*
 * Supplies a modifier with 12 dp of start padding for toolbar content, returned by the object's
 * composable invoke operator.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ToolbarPaddingModifier {
    @Composable
    operator fun invoke() = Modifier.padding(start = 12.dp)
}
