/*
 * Redeems a promo code after passing it through the resolver, then refreshes user info and flushes
 * pending events before building the result. A null sum from the API becomes NoSum, and any other
 * sum is paired with the user's bet currency.
 */
package com.work.app.repository.impl

import com.work.app.model.PromoCodeResult
import com.work.app.model.betCurrency
import com.work.app.network.ApiScope
import com.work.app.other.EventsSender
import com.work.app.repository.PromoCodeApplierRepository
import com.work.app.repository.PromoCodeResolver
import com.work.app.repository.UserRepository

class PromoCodeApplierRepositoryImpl(
    private val apiScope: ApiScope,
    private val eventsSender: EventsSender,
    private val userRepository: UserRepository,
    private val promoCodeResolver: PromoCodeResolver,
) : PromoCodeApplierRepository {

    override suspend fun applyPromoCodeAsync(code: String): PromoCodeResult {
        val api = apiScope.baseProvider.getApi()
        // If this call throws, the refresh and the flush are skipped and the exception reaches the
        // caller.
        val sum = api.promoCodeApi.redeemPromoCode(
            code = promoCodeResolver.resolvePromoCode(code)
        )
        userRepository.refreshUserInfo()
        eventsSender.flush()
        // The bet currency is read after the refresh above.
        return when (sum) {
            null -> PromoCodeResult.NoSum
            else -> PromoCodeResult.Sum(
                sum = sum,
                betCurrency = userRepository.getUser().betCurrency
            )
        }
    }
}
