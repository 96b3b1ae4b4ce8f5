/*
 * Compose previews for the HTTP data explorer screen, plus the shared search-matches header. The
 * full-screen preview builds a preview contract in request-headers mode and hands it to
 * NVExploreHttpDataContent. That contract is wired to a coroutine scope remembered in composition
 * and to a context provider built from the current context. The raw page preview passes a long
 * generated text with its length and a fixed three-match search state. The JSON preview lays out
 * each of the four value colors and array and object containers at several depths, taking its
 * color set from the theme's dark flag.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.work.app.model.ExploreHttpDataStrategy
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataPage
import com.work.app.ui.networkViewerFlow.exploreHttpData.impl.PreviewNVExploreHttpDataContract
import com.work.app.ui.networkViewerFlow.exploreHttpData.model.ContentUiState
import com.work.app.ui.networkViewerFlow.exploreHttpData.model.JSONType
import com.work.app.uiCoreCompose.components.divider.FullWidthDivider
import com.work.app.uiCoreCompose.preview.PreviewActualContextProvider
import com.work.app.uiCoreCompose.preview.PreviewLayout
import com.work.app.uiCoreCompose.preview.PreviewObjects
import com.work.app.uiCoreCompose.preview.previewUiSettings
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.util.loremIpsum

@Composable
internal fun NVExploreHttpDataContentPreview() {
    // The contract is built inside PreviewLayout because LocalContext.current and
    // rememberCoroutineScope can only be read during composition.
    PreviewLayout {
        // The scope is tied to this composition and is cancelled when the preview leaves it, so
        // work the contract launches cannot outlive the preview.
        val coroutineScope = rememberCoroutineScope()
        // The strategy is fixed to REQUEST_HEADERS, so this preview only shows the request-headers
        // mode of the contract.
        val contract = PreviewNVExploreHttpDataContract(
            strategy = ExploreHttpDataStrategy.REQUEST_HEADERS,
            uiSettings = previewUiSettings(),
            actualContextProvider = PreviewActualContextProvider(LocalContext.current),
            coroutineScope = coroutineScope,
        )

        // The background color state is seeded with the theme background through PreviewObjects,
        // the same source as the top bar listener.
        NVExploreHttpDataContent(
            modifier = Modifier.fillMaxSize(),
            topBarListener = PreviewObjects.topBarListener,
            toolbarIconFormat = ToolbarIconFormat.BACK_BUTTON,
            contract = contract,
            backgroundColorState = PreviewObjects.rememberColorState(AppTheme.appColorScheme.background),
        )
    }
}

// Shows the number of search matches, or a divider when no search is active
internal val searchMatchesLambda: @Composable (AnimatedContentScope, ContentUiState.SearchState) -> Unit = { _, state ->
    when (state) {
        is ContentUiState.SearchState.NoSearch -> FullWidthDivider()
        is ContentUiState.SearchState.Search -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(AppTheme.appColorScheme.background)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The color fades over 220 ms between accent and secondary text color, for example
                // when the count drops from 3 to 0; the label names this animation in tooling.
                val color by animateColorAsState(
                    targetValue = if (state.matchesCount > 0) AppTheme.appColorScheme.accent else AppTheme.appColorScheme.textSecondary,
                    animationSpec = tween(durationMillis = 220),
                    label = "matches text color animation",
                )

                // The text uses the same matchesCount > 0 test as the color, so both switch
                // together: 3 gives "Matches: 3", while 0 or any negative count gives "No matches
                // found". The weight lets the text take all row width left.
                Text(
                    modifier = Modifier.weight(1F),
                    style = title20Medium,
                    text = if (state.matchesCount > 0) "Matches: ${state.matchesCount}" else "No matches found",
                    color = color,
                )
            }
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
internal fun rawPagePreview() {
    PreviewLayout {
        // The same string feeds both the annotated text and the length argument, so the length
        // passed always matches the content shown.
        val text = 5000.loremIpsum()
        // A three-match search state with searchVisible set to true previews the raw page while a
        // search is active.
        RawPageComponent(
            Modifier
                .background(AppTheme.appColorScheme.background),
            page = NVExploreHttpDataPage.PageRaw(
                buildAnnotatedString { append(text) },
                text.length,
                ContentUiState.SearchState.Search(matchesCount = 3),
            ),
            searchVisible = true,
        )
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
internal fun jsonColorsPreview() {
    val backgroundColor = AppTheme.appColorScheme.background

    // The padding comes after verticalScroll, so it sits inside the scrolled content and moves
    // with the rows.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundColor)
            .verticalScroll(rememberScrollState())
            .padding(vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A light theme takes JsonColorsPrimary and a dark theme takes JsonColorsSecondary; the
        // same set colors every row below.
        val jsonColors = if (!AppTheme.appColorScheme.isDark) JsonColorsPrimary else JsonColorsSecondary
        // The rows come in pairs at depths 1 to 4, one with an empty key and one with a named key,
        // so each value type is shown both without and with a key label.
        JsonValueComponent(keyText = "", depth = 1, valueText = "null", valueColor = jsonColors.nullColor, true)
        JsonValueComponent(keyText = "null_key", depth = 1, valueText = "null", valueColor = jsonColors.nullColor, true)
        // The quotes are part of the value text itself, so the component prints whatever text it
        // is given.
        JsonValueComponent(keyText = "", depth = 2, valueText = "\"some string\"", valueColor = jsonColors.stringColor, true)
        JsonValueComponent(keyText = "string_key", depth = 2, valueText = "\"some string\"", valueColor = jsonColors.stringColor, true)
        JsonValueComponent(keyText = "", depth = 3, valueText = 8000.toString(), valueColor = jsonColors.numberColor, true)
        // 123.45.toString() yields "123.45", so the number row shows a decimal value next to the
        // integer 8000 above it.
        JsonValueComponent(keyText = "number_key", depth = 3, valueText = 123.45.toString(), valueColor = jsonColors.numberColor, true)
        JsonValueComponent(keyText = "", depth = 4, valueText = true.toString(), valueColor = jsonColors.booleanColor, true)
        JsonValueComponent(keyText = "boolean_key", depth = 4, valueText = false.toString(), valueColor = jsonColors.booleanColor, true)
        // An array container with an empty key, opened and closed by "[" and "]", holding three
        // string elements that have empty keys.
        JsonTypeKeyAndValuesComponent(
            keyText = "",
            depth = 1,
            isFocused = true,
            valuesList = listOf(
                JSONType.PrimitiveString(value = "Vivien", key = ""),
                JSONType.PrimitiveString(value = "Karl", key = ""),
                JSONType.PrimitiveString(value = "Alex", key = ""),
            ),
            openText = "[",
            jsonColors = jsonColors,
            closeText = "]",
        )
        // The same array under the key "array", to compare a keyed container with the unkeyed one
        // above.
        JsonTypeKeyAndValuesComponent(
            keyText = "array",
            depth = 1,
            isFocused = true,
            valuesList = listOf(
                JSONType.PrimitiveString(value = "Vivien", key = ""),
                JSONType.PrimitiveString(value = "Karl", key = ""),
                JSONType.PrimitiveString(value = "Alex", key = ""),
            ),
            openText = "[",
            jsonColors = jsonColors,
            closeText = "]",
        )
        // An object container in braces whose children carry keys and mix a null, a string and a
        // number (18L), so each child takes a different color from jsonColors.
        JsonTypeKeyAndValuesComponent(
            keyText = "",
            depth = 1,
            isFocused = true,
            valuesList = listOf(
                JSONType.Null("id"),
                JSONType.PrimitiveString(value = "Karl", key = "name"),
                JSONType.PrimitiveNumber(value = 18L, key = "age"),
            ),
            openText = "{",
            jsonColors = jsonColors,
            closeText = "}",
        )
        // The same object under the key "person", completing the keyed and unkeyed pair for
        // objects.
        JsonTypeKeyAndValuesComponent(
            keyText = "person",
            depth = 1,
            isFocused = true,
            valuesList = listOf(
                JSONType.Null("id"),
                JSONType.PrimitiveString(value = "Karl", key = "name"),
                JSONType.PrimitiveNumber(value = 18L, key = "age"),
            ),
            openText = "{",
            jsonColors = jsonColors,
            closeText = "}",
        )
    }
}
