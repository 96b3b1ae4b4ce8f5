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
    val fractionalCoeffFlow: StateFlow<Boolean>
    var isVideoFullScreenCoefficientsEnabled: Boolean
    var isClearEventsAfterBetEnabled: Boolean
    var isFractionalCoefficients: Boolean
    var isQuickBetEnabled: Boolean
    var betStepPlus: BigDecimal
    var fastBetAmount: BigDecimal
    var betAmount: BigDecimal
    var betStepMinus: BigDecimal

    /**
     * Unlike fractionalCoeffFlow, these flows emit Model, which also carries the login.
     */
    val defaultBetStepPlusFlow: Flow<Model<BigDecimal>>
    val defaultBetStepMinusFlow: Flow<Model<BigDecimal>>
    val defaultStakeFlow: Flow<Model<BigDecimal>>
    val defaultFastBetFlow: Flow<Model<BigDecimal>>
    val fastBetEnabledFlow: Flow<Model<Boolean>>
    val clearEventsAfterBetFlow: Flow<Model<Boolean>>
    val showVideoFullScreenCoefficientsFlow: Flow<Model<Boolean>>

    /**
     * Takes a nullable user, so null is a valid argument.
     */
    fun setUser(user: User?)

    /**
     * Pairs a setting with a login; the login may be null.
     */
    data class Model<T>(val value: T, val login: String?)
}
