/*
 * Callback contract that extends FlexibleCallback with a handler receiving the selected
 * PromoMedia.Banner.
 */
package com.work.app.ui.common.promoMedia.event

import com.work.app.model.PromoMedia
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface BannersEvents : FlexibleCallback {

    fun onBannerSelected(banner: PromoMedia.Banner)
}
