/*
 * Applies a promo code asynchronously and returns a PromoCodeResult.
 */
package com.work.app.repository

import com.work.app.model.PromoCodeResult

interface PromoCodeApplierRepository {
    suspend fun applyPromoCodeAsync(code: String): PromoCodeResult
}
