/*
 * Builds a copy of a string in which each case-insensitive occurrence of a search query is styled
 * with a given color and background. The result is remembered across recompositions.
 */
package com.work.app.ui.screensFlow.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

/**
 * Строит подсветку найденного текста в строке
 * */
@Composable
fun rememberHighlightedText(
    baseText: String,
    highlightText: String,
    color: Color,
    background: Color = Color.Unspecified,
): AnnotatedString {
    // Keyed on the two strings and both colors, so any change of them rebuilds the text.
    return remember(baseText, highlightText, color, background) {
        buildAnnotatedString {
            append(baseText)

            // With an empty query or no match, the plain text comes back unstyled.
            if (highlightText.isNotEmpty() && baseText.contains(highlightText, ignoreCase = true)) {
                val lower = highlightText.lowercase()
                val lowerText = baseText.lowercase()

                // Matching runs on lowercased copies, and the escaped pattern makes characters
                // such as a dot in the query match literally.
                val regex = Regex(Regex.escape(lower))

                regex.findAll(lowerText).forEach { match ->
                    try {
                        val start = match.range.first
                        // The match range is inclusive, so one is added. For example, in "Main
                        // Screen" with query "scr" the match spans 5..7, so styling covers 5 until
                        // 8.
                        val end = match.range.last + 1
                        addStyle(
                            SpanStyle(color = color, background = background), start, end
                        )
                    } catch (e: Throwable) {
                        // совпадение, которое нельзя подсветить, пропускаем
                    }
                }
            }
        }
    }
}
