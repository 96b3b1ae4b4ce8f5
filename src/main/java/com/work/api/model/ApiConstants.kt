package com.work.api.model

import io.sentry.android.core.h
import java.math.BigDecimal

public object ApiConstants {
    public val MIN_COEFFICIENT: Coefficient = h.n("1.01")

    /**
     * Reassignable only inside ApiConstants, so read it each time instead of caching it.
     */
    public var MAX_COEFFICIENT: BigDecimal = BigDecimal("2000")
        private set
}
