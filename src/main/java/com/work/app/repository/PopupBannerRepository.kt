/*
 * Shows popup banners and dismisses them, with dismissal reporting a Boolean outcome.
 */
package com.work.app.repository

import com.work.app.model.PopupBanner

interface PopupBannerRepository {
    fun showBanner(banner: PopupBanner)
    suspend fun dismissBanner(banner: PopupBanner): Boolean
}
