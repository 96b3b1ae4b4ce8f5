/*
 * Lays out the expanded body of a JSON node as a column. JsonTypeComponent draws each child
 * JSONType one level deeper than this node, and JsonValueText then draws the key at this node's
 * own indent. Items are separated by the given spacing and aligned to the start.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

import com.work.app.ui.networkViewerFlow.exploreHttpData.model.JSONType
import com.work.app.uiCoreCompose.theme.theme.AppTheme

internal class JsonTypeKeyAndValuesBody(
    private val spacing: Dp,
    private val types: List<JSONType>,
    private val indent: Int,
    private val key: String,
    private val collapsed: Boolean,
    private val colors: JsonColors,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            verticalArrangement = Arrangement.spacedBy(spacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each child gets indent + 1, and only the final element is flagged as last. For three
            // types, indices 0 and 1 pass false and index 2 passes true. An empty list draws no
            // children, so only the key text is shown.
            types.forEachIndexed { index, jsonType ->
                JsonTypeComponent(
                    indent + 1,
                    index == types.lastIndex,
                    jsonType,
                    colors
                )
            }

            // This is drawn after the children, at the node's own indent. With indent 2, the
            // children sit at level 3 and this line returns to level 2.
            JsonValueText(
                indent = indent,
                key = key,
                keyColor = AppTheme.appColorScheme.textPrimary,
                collapsed = collapsed
            )
        }


    }


}
