/*
 * Provides Compose AnnotatedString builder helpers as default interface members, so implementers
 * can call them inside their own builder blocks. appendLabeledText composes two appendText calls
 * without line breaks and then ends the line itself.
 */
package com.work.app.util.deviceMetrics

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle

interface UiString {

    fun AnnotatedString.Builder.appendText(
        value: String,
        style: SpanStyle? = null,
        newLine: Boolean = true
    ) {
        // Blank or whitespace-only values append nothing, not even the newline.
        if (value.isNotBlank()) {
            if (style == null) {
                if (newLine) {
                    append(value)
                    append('\n')
                } else {
                    append(value)
                }
            } else {
                withStyle(style) {
                    if (newLine) {
                        append(value)
                        append('\n')
                    } else {
                        append(value)
                    }
                }
            }
        }
    }

    fun AnnotatedString.Builder.appendLabeledText(
        label: String,
        value: String,
        labelStyle: SpanStyle? = null,
        valueStyle: SpanStyle? = null
    ) {
        appendText(label, labelStyle, newLine = false)
        appendText(value, valueStyle, newLine = false)
        // The newline is appended unconditionally, so a blank label and a blank value still
        // produce an empty line.
        append('\n')
    }
}
