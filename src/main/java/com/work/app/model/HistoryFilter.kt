/*
 * Four history filter choices, each carrying a string tag.
 */
package com.work.app.model

enum class HistoryFilter(val tag: String) {

    ALL(tag = "chip:history_all"),

    ONLY_WON(tag = "chip:history_won"),

    ONLY_LOST(tag = "chip:history_lost"),

    ONLY_UNPLAYED(tag = "chip:history_unplayed"),

}
