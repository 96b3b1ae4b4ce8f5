package com.work.app.repository

import java.io.Serializable

interface PromoCodeApplierRepository {
    /**
     * Suspending call; returns Serializable, which callers must inspect or cast.
     */
    suspend fun applyPromoCodeAsync(code: String): Serializable
}
