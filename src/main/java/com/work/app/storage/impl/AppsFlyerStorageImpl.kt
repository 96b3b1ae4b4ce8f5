/*
 * Persists two optional attribution strings in preferences. Reads turn missing or blank values
 * into null. Null writes are ignored, so a saved value cannot be cleared through these setters.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.storage.AppsFlyerStorage
import com.work.app.util.putString

class AppsFlyerStorageImpl(private val preferences: SharedPreferences) : AppsFlyerStorage {

    /**
     * A stored blank string reads back as null.
     */
    override var appsFlyerId: String? get() {
        return preferences.getString(SAVED_APPS_FLYER_MEDIA_SOURCE_KEY, null)?.takeIf(
            String::isNotBlank
        )
    }
        set(value) {
        // Null leaves the previous value in place. A blank string is stored but reads back as
        // null.
        if (value != null) preferences.putString(SAVED_APPS_FLYER_MEDIA_SOURCE_KEY, value)
    }

 

    override var campaign: String? get() {
        return preferences.getString(SAVED_APPS_FLYER_CAMPAIGN_KEY, null)?.takeIf(
            String::isNotBlank
        )
    }
        set(campaign) {
        if (campaign != null) preferences.putString(SAVED_APPS_FLYER_CAMPAIGN_KEY, campaign)
    }

    private companion object {
        const val SAVED_APPS_FLYER_MEDIA_SOURCE_KEY = "saved_apps_flyer_media_source"
        const val SAVED_APPS_FLYER_CAMPAIGN_KEY = "saved_apps_flyer_campaign"
    }
}
