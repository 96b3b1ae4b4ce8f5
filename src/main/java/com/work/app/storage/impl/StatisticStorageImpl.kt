/*
 * Keeps launch and open counters, several per-key integers and a last seen time in
 * SharedPreferences. It also exposes the favourite deposit and withdrawal payments as a StateFlow.
 * Those payments are parsed from id;count strings once, when the object is constructed. The class
 * is its own CoroutineScope on Dispatchers.IO. Every setter writes with apply, so preferences are
 * updated in memory at once and written to disk asynchronously.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.model.LocalFavouritePayment
import com.work.app.storage.StatisticStorage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex

internal class StatisticStorageImpl(
    internal val preferences: SharedPreferences
) : StatisticStorage, CoroutineScope {

    private companion object {

        const val CHAMP_MATCHES_OPENING_COUNT_KEY = "champ_matches_opening_count_key"
        const val STAT_LAST_SELECTED_FAVOURITE_MATCHES_SPORT_ID_KEY = "stat_last_selected_favourite_matches_sport_id_key"
        const val STAT_LAST_SELECTED_RESULTS_SPORT_ID_KEY = "stat_last_selected_results_sport_id_key"
        const val STAT_LAST_SELECTED_LIVE_SPORT_ID_KEY = "stat_last_selected_live_sport_id_key"
        const val LOCAL_FAVOURITE_DEPOSIT_PAYMENT_ID = "local_favourite_deposit_payment_id"
        const val LOCAL_FAVOURITE_WITHDRAWAL_PAYMENT_ID = "local_favourite_withdrawal_payment_id"
        const val LAST_SEEN_TIME_KEY = "review_date_key"

        private val defaultLaunchCount: Int = 0
        private val defaultOpenCount = -20199

        /**
         * Expects exactly two parts split on ;, with an integer second part. For example, card;3
         * gives Payment with id card and count 3, while card;x or a;b;c gives null, as do null and
         * blank input.
         */
        fun parsePayment(paymentFromString: String?): LocalFavouritePayment.Payment? {
            return when {
                paymentFromString == null -> null
                paymentFromString.isBlank() -> null
                else -> paymentFromString
                    .split(";")
                    .takeIf { it.size == 2 }
                    ?.let { payment ->
                        payment[1].toIntOrNull()?.let { paymentId ->
                            LocalFavouritePayment.Payment(
                                id = payment[0],
                                count = paymentId,
                            )
                        }
                    }
            }
        }
    }

    /**
     * Coroutines launched from this scope run on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private val mutex = Mutex()

    /**
     * Built from preferences at construction, so a payment that is missing or unparsable starts as
     * null.
     */
    private val mutableState = MutableStateFlow(
        LocalFavouritePayment(
            depositPayment = parsePayment(preferences.getString(LOCAL_FAVOURITE_DEPOSIT_PAYMENT_ID, null)),
            withdrawalPayment = parsePayment(preferences.getString(LOCAL_FAVOURITE_WITHDRAWAL_PAYMENT_ID, null)),
        )
    )

    /**
     * A read-only view of mutableState for observers.
     */
    val favouritePayment: StateFlow<LocalFavouritePayment> = mutableState

    override fun getLaunchCount(): Int {
        // Returns 0 until a value has been written under this key.
        return preferences.getInt(CHAMP_MATCHES_OPENING_COUNT_KEY, defaultLaunchCount)
    }

    override fun clearStatistics() {
        // Increments the stored launch count by one, so 4 becomes 5, or 0 becomes 1 on first use.
        val newValue = getLaunchCount() + 1
        preferences.edit().putInt(CHAMP_MATCHES_OPENING_COUNT_KEY, newValue).apply()
    }

    override fun setLastSeenTime(time: Long) {
        preferences.edit().putLong(LAST_SEEN_TIME_KEY, time).apply()
    }

    override fun setLaunchCount(count: Int) {
        preferences.edit().putInt(STAT_LAST_SELECTED_FAVOURITE_MATCHES_SPORT_ID_KEY, count).apply()
    }

    override fun getOpenCount(): Int {
        // Returns defaultOpenCount when nothing is stored under this key.
        return preferences.getInt(STAT_LAST_SELECTED_FAVOURITE_MATCHES_SPORT_ID_KEY, defaultOpenCount)
    }

    override fun setOpenCount(count: Int) {
        preferences.edit().putInt(STAT_LAST_SELECTED_LIVE_SPORT_ID_KEY, count).apply()
    }

    override val retryCount: Int get() {
        // Returns -1 when nothing is stored under this key.
        return preferences.getInt(STAT_LAST_SELECTED_LIVE_SPORT_ID_KEY, -1)
    }

    fun setLastSelectedResultsSportId(sportId: Int) {
        preferences.edit().putInt(STAT_LAST_SELECTED_RESULTS_SPORT_ID_KEY, sportId).apply()
    }
}
