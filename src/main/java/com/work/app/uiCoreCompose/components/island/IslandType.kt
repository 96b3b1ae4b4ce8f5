package com.work.app.uiCoreCompose.components.island

/**
 * Which corners of an island card are rounded, from its place in a group: a lone card, the first,
 * the last, or one in between.
 */
enum class IslandType {
    ALL_ROUNDED,
    TOP_ROUNDED,
    BOTTOM_ROUNDED,
    NO_ROUNDED,
}
