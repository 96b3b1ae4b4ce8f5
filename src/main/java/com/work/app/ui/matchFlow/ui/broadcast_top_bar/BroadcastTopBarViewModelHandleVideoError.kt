package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import com.work.api.model.MatchType

import io.github.aakira.napier.Napier

import kotlinx.coroutines.launch

// Определяем состояние матча: если матч ушёл в результаты и его видео удалено из списка,
// ошибку не показываем, иначе показываем исходную ошибку
internal fun BroadcastTopBarViewModel.handleVideoError(throwable: Throwable) {
    // LINE and LIVE rethrow the original error. RESULTS removes the match's video id. If the id
    // was present, no error is shown and the state is left as it is.
    launch {
        runCatching {
            val matchId = matchVideoIdCheck.matchId
            val matchType = matchTypeRepository.getMatchType(matchId = matchId)
            Napier.d("new match status = ${matchType.matchType}", tag = "VIDEO_DEBUG_TAG")
            val available: Boolean = when (matchType.matchType) {
                MatchType.LINE,
                MatchType.LIVE -> throw throwable
                MatchType.RESULTS -> {
                    // The map is copied and then reassigned, so the StateFlow receives a new map.
                    val videoIds = idsRepository.matchVideoIdsState.value.toMutableMap()
                    val missedValue = videoIds.remove(key = matchId)
                    idsRepository.matchVideoIdsState.value = videoIds
                    Napier.d("match deleted? ${missedValue != null}", tag = "VIDEO_DEBUG_TAG")
                    missedValue != null
                }
            }

            if (!available) {
                // исходная ошибка не исчезла, падаем в нее снова
                throw throwable
            }
        }.onFailure {
            // Any failure, including getMatchType itself failing, shows the original error, not
            // the one caught here.
            showError(throwable)
        }
    }
}
