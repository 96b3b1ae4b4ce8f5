package com.work.app.model

import com.olimp.app.R
import com.work.api.model.Sport
import com.work.app.other.resolveContextString
import com.work.app.remote.RemoteSettingsGetter

/**
 * Only ids in this list report hasDraw as true. Any other id, including unknown ones, reports
 * false.
 */
private val sportIdsWithDraw = listOf(1, 2, 8, 9, 12, 30, 32, 45, 46, 67, 85, 96, 101, 135, 141)

/**
 * Drops sports whose id is in the disabled set and keeps the order of the rest. An empty disabled
 * set returns every sport.
 */
fun List<Sport>.applyDisabled(remoteSettingsGetter: RemoteSettingsGetter): List<Sport> = remoteSettingsGetter.infoSettingsState.value.disabledSportIds.let { disabledSportIds -> filterNot { disabledSportIds.contains(it.id) } }

/** The "all sports" entry that leads sport lists: no real sport, so no name, and the id -20199 that stands for all. */
val sportAll = Sport(id = -20199, name = "")

val Sport.asAnalyticsPair
    get() = when (this) {
        // The "all" entry reports its localized label and id 0, not its own name and id.
        sportAll -> Pair(R.string.all.resolveContextString(null), 0)
        else -> Pair(name, id)
    }

val Sport.hasDraw
    get() = sportIdsWithDraw.contains(id)
