/*
 * Keeps one boolean flag in SharedPreferences. resetSpecialOffers sets it and isSpecialOffersShown
 * reads it, returning false until the first set.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.storage.SpecialOffersStorage
import com.work.app.util.putBoolean

internal class SpecialOffersStorageImpl(
    private val preferences: SharedPreferences,
) : SpecialOffersStorage {

    private companion object {
        const val UNSELLABLE_BANNER_ALREADY_SHOWED_KEY = "unsellableBannerAlreadyShowed"
    }

    override fun resetSpecialOffers() {
        // After this call, isSpecialOffersShown returns true.
        preferences.putBoolean(UNSELLABLE_BANNER_ALREADY_SHOWED_KEY, true)
    }

    override fun isSpecialOffersShown(): Boolean {
        return preferences.getBoolean(UNSELLABLE_BANNER_ALREADY_SHOWED_KEY, false)
    }
}
