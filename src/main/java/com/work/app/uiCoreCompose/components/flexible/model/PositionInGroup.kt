package com.work.app.uiCoreCompose.components.flexible.model

/**
 * Where an item sits inside its group.
 */
enum class PositionInGroup {
    SINGLE,
    FIRST,
    LAST,
    NOT_FIRST_AND_NOT_LAST,
}
