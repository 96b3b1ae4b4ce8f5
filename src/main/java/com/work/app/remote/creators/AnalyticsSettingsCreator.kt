/*
 * Builds AnalyticsSettings from the "allowed_screens_settings" map in the "AnalyticsSettings"
 * config section. Each key that names a known AnalyticsType adds its list of screen names as a
 * set. The prebuilt defaults are used only when that map cannot be read.
 */
package com.work.app.remote.creators

import com.work.app.remote.ConfigWrapper
import com.work.app.remote.defaults.RemoteSettingsDefaults
import com.work.app.remote.model.AnalyticsSettings
import com.work.app.report.AnalyticsType
import com.work.app.util.toNonNullHashMap
import com.work.app.util.toStringList

object AnalyticsSettingsCreator {

    fun create(wrapper: ConfigWrapper): AnalyticsSettings {
        val params = wrapper.getSection("AnalyticsSettings")

        val allowedScreensSettingsToIncomes =
            params["allowed_screens_settings"].toNonNullHashMap()
        val default = RemoteSettingsDefaults.analyticsSettings
        // A map that can be read never merges with the default, so an empty one gives settings
        // with no analytics types.
        if (allowedScreensSettingsToIncomes == null) {
            return default
        }

        val mutableMap = hashMapOf<AnalyticsType, Set<String>>()
        // Unrecognized keys map to null and are skipped. For example, {"firebase": ["a","a"],
        // "other": ["b"]} gives only FIREBASE to {a}.
        allowedScreensSettingsToIncomes.forEach { (key, value) ->
            val typeKey = when (key) {
                "appsflyer" -> AnalyticsType.APPSFLYER
                "click_house_v1" -> AnalyticsType.CLICK_HOUSE_V1
                "click_house_v2" -> AnalyticsType.CLICK_HOUSE_V2
                "firebase" -> AnalyticsType.FIREBASE
                else -> null
            }
            if (typeKey != null) {
                val listValue = value.toStringList()
                // A value that doesn't convert to a list leaves that type out.
                if (listValue != null) {
                    val setBlockedScreens = listValue.toSet()
                    mutableMap[typeKey] = setBlockedScreens
                }
            }
        }

        return AnalyticsSettings(
            allowedScreensSettings = mutableMap,
        )
    }
}
