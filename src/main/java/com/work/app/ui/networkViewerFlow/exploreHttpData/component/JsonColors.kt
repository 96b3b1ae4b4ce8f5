/*
 * Groups the colors that tint JSON null, string, number and boolean values.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.component

import androidx.compose.ui.graphics.Color

data class JsonColors(
    val nullColor: Color,
    val stringColor: Color,
    val numberColor: Color,
    val booleanColor: Color,
)
