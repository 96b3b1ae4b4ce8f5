/*
 * Builds VersionSettingsV1 from the remote config's "VersionSettings" section. It reads each field
 * through a conversion helper, and when a helper returns null it takes the same field from
 * RemoteSettingsDefaults.versionSettingsV1. The result mixes remote and default values field by
 * field, and a call never fails just because one key is absent.
 */
package com.work.app.remote.creators

import com.work.app.remote.ConfigWrapper
import com.work.app.remote.defaults.RemoteSettingsDefaults
import com.work.app.remote.model.VersionSettingsV1
import com.work.app.util.toBoolean
import com.work.app.util.toInt
import com.work.app.util.toStringMap
import com.work.app.util.toStringOrNull

internal object VersionSettingsV1Creator {

    /**
     * Reads the "VersionSettings" section, each key named after its field; each field falls back
     * to RemoteSettingsDefaults.versionSettingsV1 on its own.
     */
    fun createVersionSettingsV1(wrapper: ConfigWrapper): VersionSettingsV1 {
        val section = wrapper.getSection("VersionSettings")
        // The defaults object is read once per call and consulted only for the fields whose
        // conversion came back null.
        val default = RemoteSettingsDefaults.versionSettingsV1

        // For example, if the section lacks "download_link", downloadLink is default.downloadLink
        // while the other fields still come from the section. The keys are fixed snake_case
        // strings, so a renamed remote key silently falls back to its default.
        return VersionSettingsV1(
            isApkUpdate = section["is_apk_update"].toBoolean() ?: default.isApkUpdate,
            downloadLink = section["download_link"].toStringOrNull() ?: default.downloadLink,
            postUrlLangMap = section["post_url"].toStringMap() ?: default.postUrlLangMap,
            postsUrlLangMap = section["posts_url"].toStringMap() ?: default.postsUrlLangMap,
            apkFileNameSuffix = section["apk_file_name_suffix"].toStringOrNull() ?: default.apkFileNameSuffix,
            descriptionLangMap = section["description"].toStringMap() ?: default.descriptionLangMap,
            latestAppVersionCode = section["latest_app_version_code"].toInt() ?: default.latestAppVersionCode,
            latestAppVersionName = section["latest_app_version_name"].toStringOrNull() ?: default.latestAppVersionName,
            minimalAppVersionCode = section["minimal_app_version_code"].toInt() ?: default.minimalAppVersionCode,
            forceDescriptionLangMap = section["force_description"].toStringMap() ?: default.forceDescriptionLangMap,
            recommendedAppVersionCode = section["recommended_app_version_code"].toInt() ?: default.recommendedAppVersionCode,
        )
    }
}
