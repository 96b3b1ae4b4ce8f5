package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.api.model.PaymentDirection
import com.work.app.model.LocalFavouritePayment
import com.work.app.model.logger
import com.work.app.other.ACCheckParamsProvider
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.storage.PaymentsStorage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps one favourite deposit and one favourite withdrawal payment, each with a use count, in
 * SharedPreferences.
 */
internal class PaymentsStorageImpl(
    private val preferences: SharedPreferences,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val acCheckParamsProvider: ACCheckParamsProvider
) : PaymentsStorage, CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.IO + Dispatchers.IO

    private val mutex = Mutex()
    /**
     * Read synchronously from preferences at construction, so the first value exists before any
     * save runs.
     */
    private val mutableState = MutableStateFlow(getFavouritePaymentFromStorage())

    private val favouriteState: StateFlow<LocalFavouritePayment> = mutableState
        .map {
            // When the local sort conditions fail, subscribers get an empty favourite while stored
            // data stays intact. This is rechecked only when mutableState emits, so a settings
            // change alone does not re-emit.
            if (!remoteSettingsGetter.paymentsSettings.localSortConditions.check(acCheckParamsProvider.checkParams))
                LocalFavouritePayment(null, null) else it
        }
        .stateIn(
            scope = this,
            started = SharingStarted.Eagerly,
            initialValue = if (!remoteSettingsGetter.paymentsSettings.localSortConditions.check(acCheckParamsProvider.checkParams))
                LocalFavouritePayment(null, null) else mutableState.value
        )

    override val favouritePaymentFlow: StateFlow<LocalFavouritePayment> = favouriteState

    override fun saveFavouritePayment(paymentId: String, paymentDirection: PaymentDirection) {
        // Returns at once; the write happens later on the IO dispatcher.
        launch {
            // Serialises read-modify-write so two saves cannot read the same count and lose an
            // increment.
            mutex.withLock {
                try {
                    // Held inside the lock, so back-to-back saves run at least 500 ms apart.
                    delay(500)
                    // Rereads preferences rather than mutableState, which holds the same value
                    // after each save.
                    val old = getFavouritePaymentFromStorage()
                    val actual = when (paymentDirection) {
                        PaymentDirection.DEPOSIT -> {
                            val oldDeposit = old.depositPayment
                            // Same id increments the stored count, so "abc;2" becomes "abc;3". A
                            // different id replaces the entry with count 1, and the old count is
                            // lost.
                            if (oldDeposit != null && oldDeposit.id == paymentId) {
                                old.copy(
                                    depositPayment = LocalFavouritePayment.Payment(
                                        paymentId,
                                        oldDeposit.count + 1
                                    )
                                )
                            } else {
                                old.copy(depositPayment = LocalFavouritePayment.Payment(paymentId, 1))
                            }
                        }
                        PaymentDirection.WITHDRAWAL -> {
                            val oldWithdrawal = old.withdrawalPayment
                            if (oldWithdrawal != null && oldWithdrawal.id == paymentId) {
                                old.copy(
                                    withdrawalPayment = LocalFavouritePayment.Payment(
                                        paymentId,
                                        oldWithdrawal.count + 1
                                    )
                                )
                            } else {
                                old.copy(withdrawalPayment = LocalFavouritePayment.Payment(paymentId, 1))
                            }
                        }
                    }
                    // Persists before publishing, so a failure leaves the state unchanged.
                    savePayment(actual)
                    mutableState.value = actual
                } catch (t: Throwable) {
                    // Any error is logged and swallowed; the caller is never told.
                    logger.logException(t)
                }
            }
        }
    }

    private fun getFavouritePaymentFromStorage(): LocalFavouritePayment {
        return LocalFavouritePayment(
            depositPayment = parsePayment(preferences.getString(LOCAL_FAVOURITE_DEPOSIT_PAYMENT_ID_KEY, null)),
            withdrawalPayment = parsePayment(preferences.getString(LOCAL_FAVOURITE_WITHDRAWAL_PAYMENT_ID_KEY, null))
        )
    }

    // Stored value format: "<id>;<count>"
    private fun parsePayment(payment: String?): LocalFavouritePayment.Payment? {
        // Null, blank, a part count other than two, or a non-integer count all give null. An id
        // containing ';' therefore cannot be read back.
        return if (payment == null) {
            null
        } else if (payment.isBlank()) {
            null
        } else {
            val data = payment.split(";")
            if (data.size == 2) {
                val id = data[0].let { if (payment.isNotBlank()) it else null }
                val count = data[1].toIntOrNull()
                if (id != null && count != null) {
                    LocalFavouritePayment.Payment(id, count)
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    /**
     * A null payment writes a null string, which removes that key.
     */
    private fun savePayment(favouritePayment: LocalFavouritePayment) {
        preferences.edit()
            .putString(
                LOCAL_FAVOURITE_DEPOSIT_PAYMENT_ID_KEY,
                favouritePayment.depositPayment?.let { "${it.id};${it.count}" }
            )
            .putString(
                LOCAL_FAVOURITE_WITHDRAWAL_PAYMENT_ID_KEY,
                favouritePayment.withdrawalPayment?.let { "${it.id};${it.count}" }
            )
            .apply()
    }

    companion object {
        private const val LOCAL_FAVOURITE_DEPOSIT_PAYMENT_ID_KEY = "local_favourite_deposit_payment_id"
        private const val LOCAL_FAVOURITE_WITHDRAWAL_PAYMENT_ID_KEY = "local_favourite_withdrawal_payment_id"
    }

}
