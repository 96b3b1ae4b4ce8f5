/*
 * Copies the description, score and match status texts from the state into the three holders.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.runtime.MutableState

import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState

private suspend fun infoContentWithScoreTextUpdate(
    state: HeaderTabInfoViewState.WithScoreState,
    name: MutableState<String>,
    subtitle: MutableState<String>,
    extra: MutableState<TextWrapper>
) {
    val nameText = state.additionalScoreDescriptionText
    val subtitleText = state.additionalScoreText
    val extraText = state.matchStatusText

    // Empty values are skipped, so each holder keeps its last non-empty text; a state carrying
    // only a new score leaves name and extra unchanged.
    if (nameText.isNotEmpty()) name.value = nameText
    if (subtitleText.isNotEmpty()) subtitle.value = subtitleText
    if (extraText.isNotEmpty()) extra.value = extraText
}
