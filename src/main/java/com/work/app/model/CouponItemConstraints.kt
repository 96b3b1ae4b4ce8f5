/*
 * Records an item's restriction state for multi and for ordinar bets, plus a list of linked ids.
 */
package com.work.app.model

data class CouponItemConstraints(
    val forMulti: ForMulti,
    val linkedIds: List<String>,
    val forOrdinar: ForOrdinar,
) {
    /**
     * In both enums, isError is false only for NOTHING.
     */
    enum class ForMulti(val isError: Boolean) {
        LOCAL(true),
        LINKED(true),
        CLOSED(true),
        NOTHING(false),
        ORDINAR_ONLY(true),
        LIVE_LINE_CASE(true)
    }

    enum class ForOrdinar(val isError: Boolean) {
        LOCAL(true),
        CLOSED(true),
        NOTHING(false),
    }
}
