/*
 * Renders a list of deep-link parameters as one text block. DLEParameters converts each parameter
 * to a model and joins the model texts with newlines. While joining, it records each key's color
 * range as an absolute offset into the joined text. HighlightedText then builds an annotated
 * string from that text. It colors and weights the key ranges, marks every case-insensitive
 * literal match of the query with the accent colors, and shows the result with a 16sp line height.
 */
package com.work.app.ui.deepLinksExampleFlow.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.sp
import com.work.app.deepLink.DeepLinkParameter
import com.work.app.ui.deepLinksExampleFlow.model.DeepLinkParameterModel
import com.work.app.ui.deepLinksExampleFlow.model.toParameterModel
import com.work.app.ui.deepLinksExampleFlow.util.getDleAccentColor
import com.work.app.ui.deepLinksExampleFlow.util.getDleSurfaceColor
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.title20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun DLEParameters(
    modifier: Modifier,
    query: String,
    parameters: List<DeepLinkParameter>
) {

    // One model per parameter, in input order, so the spans below line up with the appended texts.
    val deepLinkParameterModels = mutableListOf<DeepLinkParameterModel>().apply {
        parameters.forEach { parameter ->
            add(parameter.toParameterModel())
        }
    }

    // Собираем текст и спаны
    val builder = StringBuilder()

    // Цвета
    val colorSpans = arrayListOf<Pair<Color, Pair<Int, Int>>>()

    deepLinkParameterModels.forEachIndexed { index, deepLinkParameterModel ->
        // Добавляем ключ
        val keyColor = deepLinkParameterModel.keyColor
        // keyPosition is relative to the model's own text, so builder.length is added before
        // appending to make it absolute. For example, "id=5" with key range (0,2) gives span
        // (0,2); the builder then holds "id=5\n" (length 5), so a next key range (0,4) becomes
        // (5,9).
        colorSpans.add(
            Pair(
                keyColor,
                builder.length + deepLinkParameterModel.keyPosition.first to builder.length + deepLinkParameterModel.keyPosition.second
            )
        )

        // Добавляем значение нужного параметра
        builder.append(deepLinkParameterModel.text)

        // Добавляем перенос
        if (index != deepLinkParameterModels.lastIndex) {
            // The separator goes only between entries, so the text has no trailing newline and
            // later offsets count each separator as one character.
            builder.append("\n")
        }
    }

    val text = builder.toString()

    HighlightedText(
        text = text,
        query = query,
        modifier = modifier,
        colorSpans = colorSpans
    )
}

@Composable
internal fun HighlightedText(
    text: String,
    query: String,
    modifier: Modifier,
    colorSpans: ArrayList<Pair<Color, Pair<Int, Int>>>
) {

    val deepLinkHighLightColor = getDleAccentColor()
    val deepLinkHighLightColorSurface = getDleSurfaceColor()

    // Key styles are added before the query highlights, so where they overlap, the highlight color
    // is applied after the key color.
    val annotatedString = buildAnnotatedString {
        // Добавляем текст
        append(text)

        // Красим ключи
        colorSpans.forEach { (color, progressData) ->
            addStyle(
                SpanStyle(
                    color = color,
                    fontWeight = title20Medium.fontWeight
                ),
                start = progressData.first,
                end = progressData.second
            )
        }

        // Выделяем найденные слова (запрос ищется как буквальный текст)
        val regex = Regex(Regex.escape(query.lowercase()))
        // Matches are found in the lowercased text, and their ranges are used as offsets into the
        // original text; the end is last + 1 because addStyle takes an exclusive end.
        regex.findAll(text.lowercase()).forEach { match ->

            try {
                // Any exception thrown while adding a match's style is swallowed, and that match
                // is simply left unhighlighted.
                addStyle(
                    SpanStyle(
                        color = deepLinkHighLightColor,
                        background = deepLinkHighLightColorSurface
                    ),
                    start = match.range.first,
                    end = match.range.last + 1
                )
            } catch (_: Throwable) {
            }
        }
    }

    // Отображаем
    Text(
        text = annotatedString,
        modifier = modifier,
        color = AppTheme.appColorScheme.textPrimary,
        style = title20Regular.copy(lineHeight = 16.sp)
    )


}
