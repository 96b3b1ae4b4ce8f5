package com.work.app.report.event.promo

/** The screen a promo code was entered on. */
enum class PromoScreen(val analyticsValue: String) {
    Balance("balance"),
    Promotions("promotions"),
    Registration("registration"),
}
