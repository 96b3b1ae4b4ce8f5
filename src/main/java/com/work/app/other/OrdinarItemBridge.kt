/*
 * Contract linking favourites, plain match lists and championship match lists to a flow of
 * OrdinarItem, each show call tagged with the Screen it belongs to. getItems exposes the items,
 * and submitData and getData pass a Data record in and out. updateItem takes a stake and match
 * with an optional amount, and markUnavailable takes no arguments.
 */
package com.work.app.other

import com.work.api.model.ChampionshipMatches
import com.work.api.model.Match
import com.work.api.model.MatchWithStakes
import com.work.api.model.Stake
import com.work.app.model.FavouriteMatches
import com.work.app.model.OrdinarItem
import com.work.app.model.Screen
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow

interface OrdinarItemBridge {
    fun showFavourites(success: FavouriteMatches.Success, screen: Screen)
    fun showMatches(matches: List<MatchWithStakes>, screen: Screen)
    fun showChampionshipMatches(championshipMatches: List<ChampionshipMatches>, screen: Screen)
    fun getItems(): Flow<OrdinarItem>
    fun submitData(data: Data)
    fun getData(): Data
    fun updateItem(stake: Stake, match: Match, amount: BigDecimal?)
    fun markUnavailable()

    companion object {
        // Shared starting value with zero count and timestamp and no amount.
        val defaultData = Data(
            apid = "",
            screen = Screen(""),
            count = 0,
            timestamp = 0,
            amount = null
        )
    }

    /**
     * A plain class rather than a data class, so two Data objects with equal fields are still
     * unequal under equals, and there is no copy method.
     */
    class Data(
        val apid: String,
        val screen: Screen,
        val count: Int,
        val timestamp: Long,
        val amount: BigDecimal?,
    )
}
