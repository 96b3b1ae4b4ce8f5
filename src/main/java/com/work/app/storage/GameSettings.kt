package com.work.app.storage

import com.work.app.model.User
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Plain properties give current values; the Model flows also carry the login each value belongs
 * to.
 */
interface GameSettings {
    val vibrationEnabledFlow: StateFlow<Boolean>
    val fractionalCoeffFlow: StateFlow<Boolean>
    var isVibrationEnabled: Boolean
    val isSoundEnabled: Boolean
    var isAutoPlayEnabled: Boolean
    var isQuickBetEnabled: Boolean
    var defaultBetAmount: BigDecimal
    var minBetAmount: BigDecimal
    var maxBetAmount: BigDecimal
    var balanceLimit: BigDecimal

    /**
     * Unlike the vibration StateFlow, these flows emit Model, which also carries the login.
     */
    val soundEnabledFlow: Flow<Model<Boolean>>
    val autoPlayEnabledFlow: Flow<Model<Boolean>>
    val quickBetEnabledFlow: Flow<Model<Boolean>>
    val defaultBetAmountFlow: Flow<Model<BigDecimal>>
    val minBetAmountFlow: Flow<Model<BigDecimal>>
    val maxBetAmountFlow: Flow<Model<BigDecimal>>
    val balanceLimitFlow: Flow<Model<BigDecimal>>

    /**
     * Takes a nullable user, so null is a valid argument.
     */
    fun setUser(user: User?)

    /**
     * Pairs a setting with a login; the login may be null.
     */
    data class Model<T>(val value: T, val login: String?)
}
