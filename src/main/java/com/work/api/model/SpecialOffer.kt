package com.work.api.model

/**
 * A ready-made express offer: its entries (a match with one stake each), the offer coefficient, the
 * real coefficient and the number of entries that must win.
 */
data class SpecialOffer(
    val id: Int,
    val items: List<Item>,
    val coefficient: Coefficient,
    val placedBetCount: Int,
    val realCoefficient: Coefficient,
) : java.io.Serializable {

    data class Item(
        val id: String,
        val match: Match,
        val stake: Stake,
    ) : java.io.Serializable
}
