/*
 * Pairs a login with a promo code, serializable by kotlinx.serialization and Java.
 */
package com.work.app.storage.impl

import kotlinx.serialization.Serializable

@Serializable
internal data class PromoCodeWithLogin(val login: String, val promoCode: String) : java.io.Serializable
