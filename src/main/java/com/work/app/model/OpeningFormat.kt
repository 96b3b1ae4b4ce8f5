/*
 * Opening modes as fixed pairs of flags; no constant sets both forceOther and fromBackStack to
 * true.
 */
package com.work.app.model

enum class OpeningFormat(
    val forceOther: Boolean,
    val fromBackStack: Boolean
) {
    TRY_FROM_BACK_STACK(
        forceOther = false,
        fromBackStack = true,
    ),

    ADD_TO_CURRENT_STACK(
        forceOther = false,
        fromBackStack = false,
    ),

    FORCE_OTHER(
        forceOther = true,
        fromBackStack = false,
    ),
}
