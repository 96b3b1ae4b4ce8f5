package com.work.app.uiCoreCompose.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp

/**
 * Text whose font size steps down from maxTextSize (the style's size unless given) by
 * stepGranularityTextSize until it fits in maxLines, but never below minTextSize; what still does
 * not fit is cut with overflow. Unless keepLineHeight is set, the line height follows the chosen
 * size. The text sits in its area at alignment.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = TextStyle.Default,
    alignment: Alignment = Alignment.CenterStart,
    minTextSize: TextUnit = 8.sp,
    maxTextSize: TextUnit = style.fontSize,
    stepGranularityTextSize: TextUnit = 1.sp,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = style.textAlign,
    keepLineHeight: Boolean = false,
) {
    val max = if (maxTextSize.isSpecified) maxTextSize else 14.sp
    val min = if (minTextSize.isSpecified && minTextSize.value <= max.value) minTextSize else max
    Box(modifier = modifier, contentAlignment = alignment) {
        BasicText(
            text = text,
            style = style.copy(lineHeight = TextUnit.Unspecified).merge(
                color = color,
                textAlign = textAlign,
                lineHeight = if (keepLineHeight) style.lineHeight else TextUnit.Unspecified,
            ),
            overflow = overflow,
            maxLines = maxLines,
            autoSize = TextAutoSize.StepBased(min, max, stepGranularityTextSize),
        )
    }
}
