package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.storage.AppsFlyerStorage
import com.work.app.util.putString

class AppsFlyerStorageImpl(private val preferences: SharedPreferences) : AppsFlyerStorage {

    /**
     * Blank stored values read back as null.
     */
    override fun getAppsFlyerId(): String? {
        return preferences.getString(SAVED_APPS_FLYER_MEDIA_SOURCE_KEY, null)?.takeIf(
            String::isNotBlank
        )
    }

    /**
     * Null is ignored and keeps the stored value; this setter cannot clear it.
     */
    override fun setAppsFlyerId(value: String?) {
        if (value != null) preferences.putString(SAVED_APPS_FLYER_MEDIA_SOURCE_KEY, value)
    }

    /**
     * Same rule as setAppsFlyerId: null leaves the saved campaign unchanged.
     */
    override fun setCampaign(campaign: String?) {
        if (campaign != null) preferences.putString(SAVED_APPS_FLYER_CAMPAIGN_KEY, campaign)
    }

    override fun getCampaign(): String? {
        return preferences.getString(SAVED_APPS_FLYER_CAMPAIGN_KEY, null)?.takeIf(
            String::isNotBlank
        )
    }

    private companion object {
        const val SAVED_APPS_FLYER_MEDIA_SOURCE_KEY = "saved_apps_flyer_media_source"
        const val SAVED_APPS_FLYER_CAMPAIGN_KEY = "saved_apps_flyer_campaign"
    }
}
