package com.work.app.uiCoreCompose.components.island.model

/**
 * How an island item gets its bottom divider: Auto takes it from the item's place in its group
 * (of the given kind), Value draws none of its own.
 */
sealed class ApplyIslandCardDivider {
    data class Auto(val dividerType: IslandCardDividerType = IslandCardDividerType.Default) : ApplyIslandCardDivider()
    data object Value : ApplyIslandCardDivider()

    companion object {
        val Default: ApplyIslandCardDivider = Auto()
    }
}

/** Default: a full-width divider; Secondary: one inset from both edges. */
enum class IslandCardDividerType { Default, Secondary }
