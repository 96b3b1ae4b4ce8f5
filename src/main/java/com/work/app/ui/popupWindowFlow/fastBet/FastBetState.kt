/*
 * Pairs a state type with the source of the bet. Equality and hashCode cover both fields, giving
 * data-class-like value equality. The view model reads only type.
 */
package com.work.app.ui.popupWindowFlow.fastBet

import com.work.app.model.FastBetSource

class FastBetState(
    val type: FastBetStateType,
    val fastBetSource: FastBetSource
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FastBetState) return false
        if (type != other.type) return false
        if (fastBetSource != other.fastBetSource) return false

        return true
    }

    override fun hashCode(): Int {
        // This hash is consistent with equals, because each field that equals compares is folded
        // in with the usual multiplier of 31.
        var result = type.hashCode()
        result = 31 * result + fastBetSource.hashCode()
        return result
    }

    override fun toString(): String {
        return "FastBetState(type=$type, fastBetSource=$fastBetSource)"
    }


}
