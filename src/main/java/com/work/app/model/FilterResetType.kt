/*
 * Ways a filter reset is triggered, each with its analytics label.
 */
package com.work.app.model

enum class FilterResetType(val analyticsValue: String) {
    CLICK_BY_CHIPS("chips"),
    CLICK_BY_RESET_BUTTON("button")
}
