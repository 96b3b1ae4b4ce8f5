package com.work.app.repository

import com.work.adminapi.model.media.DisplayIn
import com.work.app.model.PromoMedia

/**
 * Loads the stories with the given keys, or the promo media of one display target.
 */
interface PromoMediaRepository {
    suspend fun loadPromoMediaList(keys: List<String>): List<PromoMedia.Stories>

    suspend fun loadPromoMediaByDisplay(displayIn: DisplayIn): List<PromoMedia>
}
