package com.work.app.repository

import com.work.adminapi.model.media.DisplayIn

import java.io.Serializable

/**
 * Loads promo media for several display targets at once, or for a single one.
 */
interface PromoMediaRepository {
    suspend fun loadPromoMediaList(displayIn: List<DisplayIn>): Serializable

    suspend fun loadPromoMediaByDisplay(displayIn: DisplayIn): Any
}
