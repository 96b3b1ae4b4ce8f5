package com.work.app.model

import com.work.app.util.generateRandomCode
import java.io.Serializable

/**
 * What an authorization flow starts with: its own id, and the promo tag and code that a link
 * brought in.
 */
@kotlinx.serialization.Serializable
data class AuthBundle(
    val searchResId: String = generateRandomCode(),
    val promoTag: String? = null,
    val promoCode: String? = null,
) : Serializable {
    val id: String get() = searchResId
    val initialPromoCode: String? get() = promoCode
}

val fakeAuthBundle = AuthBundle(searchResId = "fake", promoTag = "tag", promoCode = "PROMO")
