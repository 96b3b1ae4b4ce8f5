package com.work.app.ui.basketFlow.model

/**
 * What a coupon row shows at its end: nothing, a progress indicator, or the delete button.
 */
enum class Action {
    NOTHING,
    PROGRESS,
    DELETE,
}
