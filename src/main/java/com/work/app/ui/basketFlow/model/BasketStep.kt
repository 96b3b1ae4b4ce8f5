package com.work.app.ui.basketFlow.model

/**
 * The coupon sheet's two steps: the stakes with their bet forms, and the coupon settings.
 */
enum class BasketStep {
    BETTING,
    SETTINGS,
}
