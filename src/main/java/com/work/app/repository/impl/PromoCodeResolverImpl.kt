/*
 * Maps raw promo code input to the code sent to the API, using the current register settings.
 */
package com.work.app.repository.impl

import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.PromoCodeResolver

class PromoCodeResolverImpl(
    private val remoteSettingsGetter: RemoteSettingsGetter,
) : PromoCodeResolver {


    override fun resolvePromoCode(promoCode: String?): String? {
        // Null input, or blank input such as "   ", gives null without reading settings.
        promoCode ?: return null
        if (promoCode.isBlank()) return null
        return remoteSettingsGetter.registerSettingsState.value.collatePromoCode(
            promoCode = promoCode
        )
    }
}
