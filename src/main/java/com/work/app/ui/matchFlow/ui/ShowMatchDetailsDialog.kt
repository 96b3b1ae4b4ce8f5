/*
 * Gathers identifiers of the current match into "(key, value)" lines and shows them in an alert
 * dialog. With no resolved match it falls back to the first tab. A linked match reports its own
 * ids plus the base id, but its bet radar and video data come from the base match. A bet radar id
 * of 0 and a provider id of -1 are left out.
 */
package com.work.app.ui.matchFlow.ui

import com.work.api.ext.getBetRadarId
import com.work.app.model.CurrentMatchMetaData
import com.work.app.ui.matchFlow.MatchViewModel
import dialog.MatchIdDialog

fun MatchViewModel.showMatchDetailsDialog() {
    val details = buildList {
        // The flow is read once, so later changes do not refresh an already open dialog.
        val state = matchRepository.matchMetaDataFlow.value

        val matchInfo = state.match

        // Матч ещё не определён, берём первую вкладку
        if (matchInfo == null) {
            // buildList is inline, so this bare return leaves the whole function and no dialog is
            // shown when there are no tabs.
            val tab = state.matchTabs.firstOrNull() ?: return
            add("matchId" to tab.matchId.toString())
            idsRepository.videoIds[tab.matchId]
                ?.provider
                ?.takeIf { it.id != -1 }
                ?.let { add("videoProvider" to it.toString()) }
            // This only ends the list building, so the dialog still appears with the tab's lines.
            return@buildList
        }

        when (matchInfo) {
            is CurrentMatchMetaData.MatchSource.Base -> matchInfo.run {
                add("matchId" to match.id.toString())
                add("sportId" to match.sport.id.toString())
                add("champId" to match.championship.id.toString())
                match
                    .getBetRadarId()
                    .takeIf { it != 0L }
                    ?.let { add("betRadarId" to it.toString()) }
                idsRepository.videoIds[match.id]
                    ?.provider
                    ?.takeIf { it.id != -1 }
                    ?.let { add("videoProvider" to it.toString()) }
            }

            is CurrentMatchMetaData.MatchSource.Linked -> matchInfo.run {
                add("matchId" to linkedMatch.id.toString())
                add("baseMatchId" to baseMatch.id.toString())
                add("sportId" to linkedMatch.sport.id.toString())
                add("champId" to linkedMatch.championship.id.toString())
                // Bet radar and video ids are looked up by the base match, not the linked one.
                baseMatch
                    .getBetRadarId()
                    .takeIf { it != 0L }
                    ?.let { add("betRadarId" to it.toString()) }
                idsRepository.videoIds[baseMatch.id]
                    ?.provider
                    ?.takeIf { it.id != -1 }
                    ?.let { add("videoProvider" to it.toString()) }
            }
        }
    }.joinToString(separator = "\n", transform = Pair<*, *>::toString)
    showAlertDialog(
        MatchIdDialog(
            matchIdText = details,
            factory = this,
        ),
    )
}
