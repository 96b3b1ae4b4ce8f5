/*
 * Holds a one-off request for a single bet stake and publishes it as an item flow. A caller
 * submits Data naming a screen and a stake apid. When that screen later passes match lists to a
 * show method, the first stake with that apid becomes a fresh OrdinarItem, or the current item is
 * flagged gone if no match carries it. Submitted data stays until getData reads it and resets it
 * to the default, and the show methods do nothing while the default is held.
 */
package com.work.app.other.impl

import com.work.api.model.ChampionshipMatches
import com.work.api.model.Match
import com.work.api.model.MatchWithStakes
import com.work.api.model.Stake
import com.work.app.model.FavouriteMatches
import com.work.app.model.OrdinarItem
import com.work.app.model.Screen
import com.work.app.other.OrdinarItemBridge
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update

internal class OrdinarItemBridgeImpl : OrdinarItemBridge {
    private var data: OrdinarItemBridge.Data = OrdinarItemBridge.defaultData
    /**
     * Starts as null, so getItems emits nothing until a stake has been found.
     */
    internal val stateFlow: MutableStateFlow<OrdinarItem?> = MutableStateFlow(null)
    val itemFlow: Flow<OrdinarItem?> = stateFlow

    override fun submitData(data: OrdinarItemBridge.Data) {
        this.data = data
    }

    override fun getData(): OrdinarItemBridge.Data {
        // Hands out the submitted data once, then resets it, so a second call yields defaultData.
        return data.also { data = OrdinarItemBridge.defaultData }
    }

    override fun markUnavailable() {
        // With no item yet there is nothing to flag, so the call does nothing.
        val item = stateFlow.value ?: return
        stateFlow.update { item.copy(flagUpdateGone = true) }
    }

    override fun updateItem(stake: Stake, match: Match, amount: BigDecimal?) {
        stateFlow.update {
            // The previous item is replaced rather than merged, and each refresh gets a new
            // timestamp.
            OrdinarItem(
                stake = stake,
                match = match,
                timestamp = System.currentTimeMillis(),
                maxPayOut = amount
            )
        }
    }

    override fun showMatches(data: List<MatchWithStakes>, screen: Screen) {
        val freshSubmittedData = this.data
        // Data for another screen, or no submission at all, leaves the item untouched; the field
        // is read directly rather than through getData, so the submission survives for later
        // refreshes.
        if (freshSubmittedData == OrdinarItemBridge.defaultData || freshSubmittedData.screen != screen) {
            return
        }

        for (matchWithStakes in data) {
            // Only the first matching stake counts: with apid 7 in the second match, that match
            // becomes the item and the method returns.
            val stake = matchWithStakes.stakes.find { stake -> stake.apid == freshSubmittedData.apid }
            if (stake != null) {
                updateItem(
                    stake = stake,
                    match = matchWithStakes.match,
                    amount = freshSubmittedData.amount
                )
                return
            }
        }

        // Reached only when no match carries the stake, so the item already shown is flagged gone.
        markUnavailable()
    }

    override fun showFavourites(data: FavouriteMatches.Success, screen: Screen) {
        val freshSubmittedData = this.data
        if (freshSubmittedData == OrdinarItemBridge.defaultData || freshSubmittedData.screen != screen) {
            return
        }

        for (tracking in data.entries) {
            val stake = tracking.data.stakes.find { stake -> stake.apid == freshSubmittedData.apid }
            if (stake != null) {
                updateItem(
                    stake = stake,
                    match = tracking.data.match,
                    amount = freshSubmittedData.amount
                )
                return
            }
        }

        markUnavailable()
    }

    override fun showChampionshipMatches(data: List<ChampionshipMatches>, screen: Screen) {
        val freshSubmittedData = this.data
        if (freshSubmittedData == OrdinarItemBridge.defaultData || freshSubmittedData.screen != screen) {
            return
        }

        for (item in data) {
            // Championship groups are searched in list order, and their matches in order within
            // each group.
            for (matchWithStakes in item.matches) {
                val stake = matchWithStakes.stakes.find { stake -> stake.apid == freshSubmittedData.apid }
                if (stake != null) {
                    updateItem(
                        stake = stake,
                        match = matchWithStakes.match,
                        amount = freshSubmittedData.amount
                    )
                    return
                }
            }
        }

        markUnavailable()
    }

    override fun getItems(): Flow<OrdinarItem> = itemFlow.filterNotNull()
}
