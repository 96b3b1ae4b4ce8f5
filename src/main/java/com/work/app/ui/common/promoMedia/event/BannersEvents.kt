package com.work.app.ui.common.promoMedia.event

import com.work.app.model.PromoMedia
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * Adds banner taps to the flexible list callbacks a screen handles.
 */
interface BannersEvents : ValsaDexCallback {

    fun onBannerSelected(banner: PromoMedia.Banner)
}
