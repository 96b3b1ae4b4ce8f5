/*
 * Holds one parameter's description text, plus the colour and span of its key.
 */
package com.work.app.ui.deepLinksExampleFlow.model

import androidx.compose.ui.graphics.Color

data class DeepLinkParameterModel(
    val text: String,
    val keyColor: Color,
    val keyPosition: Pair<Int, Int>,
)
