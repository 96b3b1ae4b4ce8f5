/*
 * Holds the body renderer for the info screen as one lambda stored in an object, so the same
 * instance reaches AnimatedContent on every recomposition. Loading shows a centred spinner.
 * Success shows a scrollable, padded box with one Text that buildText assembles from state.metrics
 * using two span styles. The bottom padding adds LocalBottomContentHeight, so the last lines can
 * scroll clear of anything that takes up that height.
 */
package com.work.app.ui.secret.nested.modeInfo.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.work.app.ui.secret.nested.modeInfo.model.ContentUiState
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.title20Regular
import com.work.app.uiCoreCompose.theme.BodyLargeTextSize
import com.work.app.uiCoreCompose.theme.theme.AppTheme

internal object MoreInfoContentSingletons {

    /**
     * Each branch reads only the state argument, never the flow. During a transition,
     * AnimatedContent calls this lambda for both the outgoing and the incoming state.
     */
    val moreInfoLambda: @Composable (AnimatedContentScope.(ContentUiState) -> Unit) = { state ->
        when (state) {
            is ContentUiState.Loading -> {
                // fillMaxSize with Center alignment places the spinner in the middle of the area
                // the scaffold padding leaves.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }

            is ContentUiState.Success -> {
                // verticalScroll comes before padding, so the padding belongs to the scrolled
                // content and moves with it. With contentPadding of 16.dp and a bottom height of
                // 56.dp, 72.dp of space follows the text.
                val scrollModifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = contentPadding,
                        top = contentPadding,
                        end = contentPadding,
                        bottom = LocalBottomContentHeight.current + contentPadding,
                    )

                // TopCenter centres the Text horizontally when it is narrower than the box.
                Box(
                    modifier = scrollModifier,
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // Passed to buildText as titleStyle.
                    val labelStyle = SpanStyle(
                        color = AppTheme.appColorScheme.textPrimary,
                        fontWeight = FontWeight.Medium
                    )

                    // The fontSize here overrides title20Regular's size, but only inside value
                    // spans.
                    val valueStyle = SpanStyle(
                        color = AppTheme.appColorScheme.textSecondary,
                        fontSize = BodyLargeTextSize,
                        fontWeight = FontWeight.Normal
                    )

                    // textPrimary colours only the text that no span colours itself.
                    Text(
                        color = AppTheme.appColorScheme.textPrimary,
                        text = state.metrics.buildText(valueStyle = valueStyle, titleStyle = labelStyle),
                        style = title20Regular,
                    )
                }
            }
        }
    }

}
