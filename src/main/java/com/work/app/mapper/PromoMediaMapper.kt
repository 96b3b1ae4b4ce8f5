/*
 * Declares conversions from admin media models into app types: a media list into promo media, a
 * popup banner, and stories.
 */
package com.work.app.mapper

import com.work.adminapi.model.media.Media
import com.work.app.model.PopupBanner
import com.work.app.model.PromoMedia

interface PromoMediaMapper {

    fun mapPromoMedia(
        images: List<Media>,
    ): ArrayList<PromoMedia>

    fun mapPopupBanner(
        popupBanner: com.work.adminapi.model.PopupBanner,
    ): PopupBanner

    fun mapStories(stories: Media.Stories): PromoMedia.Stories
}
