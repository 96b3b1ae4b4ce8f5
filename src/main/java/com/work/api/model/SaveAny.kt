package com.work.api.model

/**
 * Codes don't follow declaration order: ALL has ordinal 0 but serverValue 3, so never send
 * ordinal.
 */
enum class SaveAny(val serverValue: Int) {
    ALL(3),
    NONE(1),
    ONLY_INCREASED(2),
}
