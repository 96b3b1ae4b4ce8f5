/*
 * Formats a positive decimal for display only, leaving the stored text unchanged. It puts a zero
 * before a leading separator, turns commas into dots and spaces digit groups of three. The groups
 * count leftward from the separator, or from the end if there is none. Blank input shows only the
 * suffix.
 */
package com.work.app.uiCoreCompose.components.inputNew.transformations

import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString

/**
 * Разделяет группы разрядов пробелом, десятичный разделитель
 * заменяет на точку, перед ведущим разделителем добавляет ноль.
 * В конец строки добавляется суффикс.
 * */
data class PositiveDecimalOutputTransformation(
    val suffix: AnnotatedString = buildAnnotatedString {
        append("")
    }
) : OutputTransformation {

    override fun TextFieldBuffer.transformOutput() = with(asCharSequence()) {
        if (isBlank()) {
            if (suffix.isNotEmpty()) append(suffix)
            return@with
        }
        var tmpIndex = 0
        val first = this.first()
        if (first == ',' || first == '.') replace(tmpIndex, tmpIndex, "0")

        var counter = 0
        // Each comma is swapped one-for-one with a dot, so positions stay valid while iterating.
        asSequence().forEach { symbol ->
            ++counter
            if (symbol == ',') replace(counter - 1, counter, ".")
        }

        tmpIndex = lastIndex
        var applyIndent = false
        // Grouping anchors on the first separator if present, otherwise on the last character.
        indexOf(char = '.').takeIf { it != -1 }?.also { tmpIndex = it }
            ?.apply { applyIndent = true } ?: indexOf(char = ',')
            .takeIf { it != -1 }
            ?.also { index -> tmpIndex = index; applyIndent = true }

        if (tmpIndex == 0) {
            if (suffix.isNotEmpty()) append(suffix)
            return@with
        }

        // Walks leftward, so each inserted space leaves the lower indices unchanged; for example,
        // "1234.5" anchors at 4 and gets a space at 1, giving "1 234.5".
        for (index in tmpIndex downTo 0) {
            val distance = tmpIndex - index
            if (distance != 0 && distance % 3 == 0) {
                // A separator anchor is not a digit, so the space goes before the digit three
                // places away; a digit anchor counts itself, so the space goes after it.
                if (applyIndent) replace(index, index, " ")
                else replace(index + 1, index + 1, " ")
            }
        }

        if (suffix.isNotEmpty()) append(suffix)
        return@with
    }
}
