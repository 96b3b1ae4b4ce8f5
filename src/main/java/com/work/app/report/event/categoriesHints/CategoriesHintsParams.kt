/*
 * Holds the match, market and screen context that both bet market description events copy into
 * their parameters. It is Serializable, so it can be stored or passed as java.io.Serializable.
 */
package com.work.app.report.event.categoriesHints

import com.work.app.model.Screen

import java.io.Serializable

data class CategoriesHintsParams(
    val betMarketId: Int,
    val betTypeFilter: String,
    val matchIdType: String,
    val champId: Long,
    val champName: String,
    val isLive: Boolean,
    val matchId: Long,
    val matchName: String,
    val sportId: Int,
    val sportName: String,
    val screen: Screen,
    val from: Screen
) : Serializable
