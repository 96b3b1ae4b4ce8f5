/*
 * Looks up a promo code for this device through the admin API and keeps promo state in
 * FAPromoCodeStorage. clearPromoCode starts a request only for an unauthorized user with no stored
 * code, an attempt count of at most five, and no active 30-day cooldown. The request then runs in
 * the background on the IO dispatcher, and a 404 starts the cooldown by saving the current time.
 * applyPromoCode links a login to a promo code only when that code matches the stored one and the
 * login has no code yet.
 */
package com.work.app.repository.impl

import com.work.app.model.DeviceUUIDHolder
import com.work.app.network.ApiScope
import com.work.app.repository.FAPromoCodeRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.FAPromoCodeStorage
import retrofit2.HttpException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FAPromoCodeRepositoryImpl(
    private val apiScope: ApiScope,
    private val userRepository: UserRepository,
    private val deviceUUIDHolder: DeviceUUIDHolder,
    val faPromoCodeStorage: FAPromoCodeStorage,
) : FAPromoCodeRepository, CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    override fun clearPromoCode() {
        if (faPromoCodeStorage.promoCode != null) {
            return
        }
        if (userRepository.isAuthorized()) {
            return
        }
        // Up to five attempts still go ahead; a count of 6 or more stops here.
        if (faPromoCodeStorage.promoCodeAttempts > 5) {
            return
        }
        val time = faPromoCodeStorage.promoCodeTime
        if (time != null) {
            // Retry only after 30 days have passed since the last recorded attempt
            if (System.currentTimeMillis() <= time + 30L * 24 * 60 * 60 * 1000) {
                return
            }
            // Once the cooldown is over, the attempt counter starts again. For example, with a
            // time saved on day 0, a call on day 29 returns above, while a call on day 31 resets
            // the counter and fetches.
            faPromoCodeStorage.resetPromoCodeAttempts()
        }
        // The request runs without blocking the caller, so the storage updates below happen later,
        // on the IO dispatcher.
        launch {
            val result = runCatching {
                getPromoCodeFromApi()
            }
            if (result.isSuccess) {
                val promocode = result.getOrNull()
                if (promocode == null) {
                    faPromoCodeStorage.clearPromoCode()
                } else {
                    faPromoCodeStorage.removePromoParam(promocode)
                }
            }
            result.exceptionOrNull()?.let { exception ->
                // A cancellation only counts when it wraps a real cause
                val error = if (exception is CancellationException) {
                    exception.cause ?: return@let
                } else {
                    exception
                }
                faPromoCodeStorage.clearPromoCode()
                // Only a 404 saves a timestamp, so other errors start no cooldown.
                if (error is HttpException && error.code() == 404) {
                    faPromoCodeStorage.savePromoCodeTime(System.currentTimeMillis())
                }
            }
        }
    }

    private suspend fun getPromoCodeFromApi(): String? {
        return apiScope.adminProvider
            .getApi()
            .promoCodeApi
            .getPromoCodeByDeviceId(deviceUUIDHolder.deviceUUID)
    }

    override fun applyPromoCode(login: String, promocode: String?) {
        promocode ?: return
        if (faPromoCodeStorage.getPromoParam(login) != null) {
            return
        }
        // If no code is stored, or the stored code differs from the given one, nothing is saved.
        val deferred = faPromoCodeStorage.promoCode ?: return
        if (deferred == promocode) {
            faPromoCodeStorage.putPromoParam(login, promocode)
        }
    }
}
