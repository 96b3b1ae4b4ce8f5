/*
 * Models a coupon as an ordered list of items plus a timestamp and two optional BigDecimal caps.
 * Each item ties an id to a Stake, a Match and a map from strings to ints. Both the coupon and its
 * items get value equality and matching hash codes over every field.
 */
package com.work.api.model

import java.io.Serializable
import java.math.BigDecimal

class Coupon(
    val items: List<Item>,
    val timestamp: Long,
    val maxPayOut: BigDecimal?,
    val maxMultiBet: BigDecimal?
) : Serializable {

    class Item(
        val id: String,
        val stake: Stake,
        val match: Match,
        val dependencies: Map<String, Int>
    ) : Serializable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false

            if (id != other.id) return false
            if (stake != other.stake) return false
            if (match != other.match) return false
            // Map equality ignores entry order, so the same keys and values inserted in any order
            // still match.
            if (dependencies != other.dependencies) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + stake.hashCode()
            result = 31 * result + match.hashCode()
            result = 31 * result + dependencies.hashCode()
            return result
        }

        override fun toString(): String {
            return "Item(id=$id, stake=$stake, match=$match, dependencies=$dependencies)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Coupon) return false

        // List equality depends on order, so the same items in a different order make two coupons
        // unequal.
        if (items != other.items) return false
        if (timestamp != other.timestamp) return false
        // BigDecimal equality checks scale, so a maxPayOut of 10 and one of 10.00 differ.
        if (maxPayOut != other.maxPayOut) return false
        if (maxMultiBet != other.maxMultiBet) return false

        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + timestamp.hashCode()
        // A null cap hashes as 0, matching the null-aware comparison in equals.
        result = 31 * result + (maxPayOut?.hashCode() ?: 0)
        result = 31 * result + (maxMultiBet?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Coupon(items=$items, timestamp=$timestamp, maxPayOut=$maxPayOut, maxMultiBet=$maxMultiBet)"
    }
}
