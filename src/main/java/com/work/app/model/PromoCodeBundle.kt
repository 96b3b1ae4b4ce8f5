/*
 * Pairs an optional starting promo code with a flag for whether promo codes can be enabled.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class PromoCodeBundle(
    val initialPromoCode: String?,
    val canPromoCodeBeEnabled: Boolean
) : java.io.Serializable
