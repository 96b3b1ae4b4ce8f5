/*
 * Builds JsCheckerSettings from the "js_checker_settings" map nested inside the "InfoSettings"
 * section. If that map is absent, the full defaults are returned. Otherwise each field falls back
 * to its default on its own.
 */
package com.work.app.remote.creators

import com.work.app.remote.ConfigWrapper
import com.work.app.remote.defaults.RemoteSettingsDefaults
import com.work.app.remote.model.JsCheckerSettings
import com.work.app.util.toBoolean
import com.work.app.util.toNonNullHashMap
import com.work.app.util.toStringOrNull

object JsCheckerSettingsCreator {
    fun createJsCheckerSettings(wrapper: ConfigWrapper): JsCheckerSettings {
        val defaults = RemoteSettingsDefaults.jsCheckerSettings
        val settings = wrapper.getSection("InfoSettings")["js_checker_settings"].toNonNullHashMap() ?: return defaults
        // A url that is null, empty or blank uses the default url.
        return JsCheckerSettings(
            url = settings["url"].toStringOrNull().takeIf { !it.isNullOrBlank() } ?: defaults.url,
            isEnabled = settings["enabled"].toBoolean() ?: defaults.isEnabled,
            conditions = AvailabilityConditionCreator.create(settings["conditions"].toNonNullHashMap(), defaults.conditions),
        )
    }
}
