package com.work.app.model

import com.work.api.model.MatchTab
import java.io.Serializable

/**
 * фича аналитики
 * */
data class OrdinarAnalyticsBundle(
    val screen: Screen,
    val matchTab: MatchTab?,
    val isFastBet: Boolean,
    val fromScreen: Screen?,
    val baseMatchId: Long?,
) : Serializable
