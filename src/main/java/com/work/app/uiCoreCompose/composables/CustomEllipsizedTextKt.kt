package com.work.app.uiCoreCompose.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.work.app.uiCoreCompose.components.click.smartClickable

@Composable
fun CustomEllipsizedText(
    text: String,
    ellipsisText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    maxLines: Int,
    color: Color,
    title: TextStyle,
    spanStyle: SpanStyle,
    lineHeight: TextUnit,
    textAlign: TextAlign = TextAlign.Start,
) {

    val textState = remember(text) {
        mutableStateOf(AnnotatedString(text))
    }

    // Keyed on text. Truncation therefore runs only for the first layout of each text, and the
    // relayout of the shortened string cannot truncate it again.
    val isLayoutCompleted = remember(text) { mutableStateOf(false) }

    // Click is enabled only when truncation changed the shown text, so text that fits is not
    // clickable.
    Text(
        text = textState.value,
        style = title, // Apply the custom title style
        maxLines = maxLines,
        color = color,
        modifier = modifier.drawWithContent {
            // Draw only once the text has been measured
            if (isLayoutCompleted.value) {
                drawContent()
            }
        }.smartClickable(
            enabled = text != textState.value.text,
            onClick = { onClick() },
        ),
        lineHeight = lineHeight,
        textAlign = textAlign,
        onTextLayout = { textLayoutResult ->
            if (!isLayoutCompleted.value) {
                // With maxLines set, lineCount never exceeds it. Overflow means more lines were
                // needed.
                if (textLayoutResult.hasVisualOverflow && // Check if text overflows the maxLines limit
                    textLayoutResult.lineCount == maxLines
                ) {
                    // Find the index where the last line ends
                    val lastLine = maxLines - 1
                    // visibleEnd excludes trailing whitespace. For example, if the last line ends
                    // at 120 and the ellipsis has 5 characters, the first 115 characters are kept.
                    val lastLineEndOffset = textLayoutResult.getLineEnd(lastLine, visibleEnd = true)

                    // Leave room for the ellipsis text at the end of the last line
                    val endOffset = (lastLineEndOffset - ellipsisText.length).coerceIn(0, text.length)

                    val visibleText = AnnotatedString(
                        text = text.substring(
                            0,
                            endOffset,
                        ),
                    )

                    // The ellipsis is sized by character count, not measured width, so it may
                    // still wrap or overflow.
                    val annotatedString = buildAnnotatedString {
                        append(visibleText)

                        pushStyle(
                            spanStyle,
                        )
                        append(ellipsisText)
                        pop()
                    }
                    // The new state triggers another layout. That pass is skipped by the flag set
                    // below.
                    textState.value = annotatedString
                }
                // Drawing starts only from here, so the untruncated text is never shown for a
                // frame.
                isLayoutCompleted.value = true
            }
        },
    )
}
