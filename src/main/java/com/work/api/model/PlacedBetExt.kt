/*
 * Gives the events of any placed bet; an ordinary bet yields a one-element list.
 */
package com.work.api.model

val PlacedBet.allEvents: List<PlacedBet.Event>
    get() = when (this) {
        is PlacedBet.Ordinar -> listOf(event)
        is PlacedBet.Express -> events
        is PlacedBet.System -> events
    }
