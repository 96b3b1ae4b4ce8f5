package com.work.api

import com.work.api.model.Match
import com.work.api.model.Stake
import java.io.Serializable

interface CouponApi {

    /**
     * Java serialization also needs Stake and Match to be Serializable, or writing an AddEntry
     * throws NotSerializableException.
     */
    data class AddEntry(
        val stake: Stake,
        val match: Match,
        val amount: String,
        val anyHandicap: Boolean,
        val currentLocalBasketSize: Int
    ) : Serializable

    /**
     * Destructuring follows constructor order, with isLive first, not the id-first order of
     * toString.
     */
    data class RepeatEntry(
        val isLive: Int,
        val sportId: Int,
        val id: String,
        val coeffNum: String?
    ) : Serializable {

        // The repository passes live as a flag and the id as eventId; live is sent as 1 or 0.
        constructor(big: Boolean, sportId: Int, eventId: String, coeffNum: String?) :
            this(if (big) 1 else 0, sportId, eventId, coeffNum)

        // id leads in hashCode and toString
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = result * 31 + isLive.hashCode()
            result = result * 31 + sportId.hashCode()
            result = result * 31 + (coeffNum?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "RepeatEntry(id=$id, isLive=$isLive, sportId=$sportId, coeffNum=$coeffNum)"
    }
}
