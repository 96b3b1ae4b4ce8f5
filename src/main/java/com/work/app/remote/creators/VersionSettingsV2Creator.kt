/*
 * Builds VersionSettingsV2 from the "VersionSettingsV2" section, reading url and auth_header as
 * strings and delegating conditions to AvailabilityConditionCreator. Each string falls back
 * independently to RemoteSettingsDefaults.versionSettingsV2 when its key is missing or
 * toStringOrNull yields null.
 */
package com.work.app.remote.creators

import com.work.app.remote.ConfigWrapper
import com.work.app.remote.defaults.RemoteSettingsDefaults
import com.work.app.remote.model.VersionSettingsV2
import com.work.app.util.toNonNullHashMap
import com.work.app.util.toStringOrNull

internal object VersionSettingsV2Creator {

    fun createVersionSettingsV2(wrapper: ConfigWrapper): VersionSettingsV2 {
        val versionSettingsV2 = wrapper.getSection("VersionSettingsV2")
        val defaultVersionSettingsV2 = RemoteSettingsDefaults.versionSettingsV2

        val url = versionSettingsV2["url"].toStringOrNull() ?: defaultVersionSettingsV2.url
        val authHeader = versionSettingsV2["auth_header"].toStringOrNull() ?: defaultVersionSettingsV2.authHeader

        // A null here, from a missing or non-map value, is passed with the default for
        // AvailabilityConditionCreator to resolve.
        val conditionsData = versionSettingsV2["conditions"].toNonNullHashMap()
        val conditions = AvailabilityConditionCreator.create(
            params = conditionsData,
            default = defaultVersionSettingsV2.conditions
        )

        return VersionSettingsV2(
            url = url,
            authHeader = authHeader,
            conditions = conditions
        )
    }
}
