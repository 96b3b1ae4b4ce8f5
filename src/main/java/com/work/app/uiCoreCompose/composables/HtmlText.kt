/*
 * Renders an HTML string as Compose text. The markup is parsed into an Android Spanned, and its
 * plain text is copied into an AnnotatedString. Each recognised span is then re-applied as a
 * Compose SpanStyle over the same character range. Links also carry a "url_tag" string annotation.
 * When a link callback is given, the result is drawn with ClickableText, which maps a tap offset
 * back to that annotation; otherwise a plain Text is drawn and links are only styled.
 */
package com.work.app.uiCoreCompose.composables

import android.graphics.Typeface
import android.text.Html
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.work.app.uiCoreCompose.theme.colors.LinkColor

@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onLinkClick: ((String) -> Unit)? = null,
    htmlFlags: Int = Html.FROM_HTML_MODE_COMPACT,
    spanStyle: SpanStyle = SpanStyle(
        color = LinkColor,
        textDecoration = TextDecoration.Underline
    ),
    onImageClick: ((Spanned) -> AnnotatedString)? = null

) {
    // Relative size spans scale from this size, so the style passed in sets the base for every
    // sized run.
    val baseFontSize = style.fontSize
    val builder = AnnotatedString.Builder()
    // htmlFlags controls how block elements are separated; the compact default puts single line
    // breaks between them.
    val spanned: Spanned = Html.fromHtml(text, htmlFlags)
    // Asking for Any returns spans of every type over the whole text; types not matched below add
    // nothing.
    val spans = spanned.getSpans(0, spanned.length, Any::class.java)
    // The plain text goes in first and unchanged, so offsets read from spanned point at the same
    // characters in the builder.
    builder.append(spanned.toString())
    // Bullet spans are dropped, so list items keep their text but get no bullet drawn.
    spans.filter { it !is BulletSpan }.forEach {
        val start = spanned.getSpanStart(it)
        val end = spanned.getSpanEnd(it)

        when (it) {

            is RelativeSizeSpan -> {
                // sizeChange is a factor on the base size: with a 16.sp style, a 1.25 factor gives
                // 20.sp for that range.
                builder.addStyle(
                    SpanStyle(
                        fontSize = (it.sizeChange * baseFontSize.value).sp
                    ),
                    start,
                    end
                )
            }

            is StyleSpan -> {
                // Only these three typeface styles are mapped; any other value leaves the range
                // unstyled.
                when (it.style) {
                    Typeface.BOLD -> builder.addStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold
                        ),
                        start,
                        end
                    )

                    Typeface.ITALIC -> builder.addStyle(
                        SpanStyle(
                            fontStyle = FontStyle.Italic
                        ),
                        start,
                        end
                    )

                    Typeface.BOLD_ITALIC -> builder.addStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Italic,
                        ),
                        start,
                        end
                    )
                }
            }

            is UnderlineSpan -> {
                builder.addStyle(
                    SpanStyle(
                        textDecoration = TextDecoration.Underline
                    ),
                    start,
                    end
                )
            }

            is ForegroundColorSpan -> {
                // The span holds a packed ARGB int, which the Color(Int) constructor takes
                // directly.
                builder.addStyle(
                    SpanStyle(
                        color = Color(
                            it.foregroundColor
                        )
                    ),
                    start,
                    end
                )
            }

            is StrikethroughSpan -> {
                builder.addStyle(
                    SpanStyle(
                        textDecoration = TextDecoration.LineThrough
                    ),
                    start,
                    end
                )
            }

            is SuperscriptSpan -> {
                builder.addStyle(
                    SpanStyle(
                        baselineShift = BaselineShift.Superscript
                    ),
                    start,
                    end
                )
            }

            is SubscriptSpan -> {
                builder.addStyle(
                    SpanStyle(
                        baselineShift = BaselineShift.Subscript
                    ),
                    start,
                    end
                )
            }

            is URLSpan -> {
                val url = it.url
                // The tag must match the one looked up in the click handler below, and the
                // annotation holds the link's url string so the callback receives it unchanged.
                builder.addStringAnnotation(
                    tag = "url_tag",
                    annotation = url,
                    start = start,
                    end = end
                )
                // The caller's spanStyle, by default an underlined link colour, marks the same
                // range.
                builder.addStyle(
                    spanStyle,
                    start,
                    end
                )
            }
        }
    }

    val annotatedString = builder.toAnnotatedString()
    // Only with a link callback is the text clickable; without one, links keep their style but
    // taps do nothing.
    if (onLinkClick != null) {
        // A tap at offset 5 inside a link spanning 0 to 10 finds its annotation and passes the
        // url; a tap outside every link finds none and is ignored, and where several overlap only
        // the first is used.
        ClickableText(
            modifier = modifier,
            text = annotatedString,
            overflow = overflow,
            style = style,
            softWrap = softWrap,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            onClick = { offset ->
                annotatedString.getStringAnnotations("url_tag", offset, offset).firstOrNull()?.let { onLinkClick(it.item) }
            }
        )
    } else {
        Text(
            modifier = modifier,
            text = annotatedString,
            style = style,
            softWrap = softWrap,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
        )
    }
}
