package com.work.app.report.event.basket

import com.work.app.report.event.BaseEvent
import java.io.Serializable

/**
 * The coupon expanded or collapsed: by a click on it, or by its arrow.
 */
data class CouponResize(val type: Type, val basketEventBundle: BasketEventBundle) : BaseEvent() {

    override val name: String = "coupon_resize"

    override val eventParameters: Map<String, Serializable?>
        get() = basketEventBundle.toAnalyticsParams() + ("type" to type.value)

    enum class Type(val value: String) {
        CLICK_EXPAND("click_expand"),
        CLICK_COLLAPSE("click_collapse"),
        ARROW("arrow"),
    }
}
