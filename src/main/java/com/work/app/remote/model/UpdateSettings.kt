/*
 * Turns an update check into an UpdateType and a multi-line diagnostic text, from one of two
 * sources sealed under UpdateSettings. ByLorbetia reads an UpdateInfo result and picks the type
 * from the preferred channel's numeric type. ByRemoteSettings compares the hard-coded current
 * version code 1025 with the minimal, recommended and latest codes from VersionSettingsV1. In
 * both, an UpdateBy describing how to fetch the update (an APK download or another route) is built
 * only for the Silent, Recommended and Force outcomes. Where toTechnicalString prints a type key,
 * it gets it by calling createUpdateType, so both agree for the same language.
 */
package com.work.app.remote.model

import com.lorbetia.android.model.UpdateInfo
import com.work.app.model.Language
import com.work.app.model.UpdateBy
import com.work.app.model.UpdateType
import com.work.app.model.getLanguageText
import com.work.networkext.utils.describeThrowable

sealed class UpdateSettings {

    /**
     * The language selects localized texts; only ByRemoteSettings reads it, and ByLorbetia's
     * result does not depend on it.
     */
    abstract fun createUpdateType(language: Language): UpdateType
    abstract fun toTechnicalString(language: Language): String

    /**
     * Update settings built from a Lorbetia update check result.
     */
    data class ByLorbetia(
        private val info: UpdateInfo,
        private val apkFileNameSuffix: String,
    ) : UpdateSettings() {

        /**
         * Chooses the fetch route from the preferred channel: an APK channel yields UpdateBy.Apk
         * with a generated file name, and any other channel yields UpdateBy.Other carrying the
         * channel's deep link and package name. Called only for not-latest results, because Latest
         * types carry no UpdateBy.
         */
        private fun createUpdateBy(
            notLatest: UpdateInfo.NotLatest,
        ): UpdateBy {
            val channel = notLatest.preferableChannel
            return if (channel.isApkUpdate) {
                // The file name joins a fixed prefix, the channel's version code and the
                // constructor suffix; for code 1030 and suffix "-b" it ends in "1030-b.apk".
                UpdateBy.Apk(
                    url = channel.updateUrl,
                    fileName = "Olimp_${channel.updateVersionCode}${apkFileNameSuffix}.apk",
                    versionName = channel.updateVersionName,
                )
            } else {
                UpdateBy.Other(
                    url = channel.updateUrl,
                    deeplink = channel.updateDeepLink,
                    versionName = channel.updateVersionName,
                    packageName = channel.packageName,
                )
            }
        }

        /**
         * An Error result yields UpdateType.Latest with both links null. For NotLatest, every
         * branch reads the preferred channel, and a blank description message is passed as null.
         * An unknown type such as 7 falls to else and is handled exactly like 1.
         */
        override fun createUpdateType(language: Language): UpdateType {
            return when (info) {
                is UpdateInfo.Error -> UpdateType.Latest(homeUrl = null, descriptionUrl = null)
                is UpdateInfo.Latest -> UpdateType.Latest(homeUrl = info.allUpdatesUrl, descriptionUrl = info.updateDescriptionUrl)
                // channel type: 0 - latest, 1 - silent, 2 - recommended, 3 - force, anything else - silent
                is UpdateInfo.NotLatest -> when (info.preferableChannel.type) {
                    // Type 0 counts as latest even though the check reported not latest, so no
                    // UpdateBy is built for it.
                    0 -> UpdateType.Latest(homeUrl = info.preferableChannel.allUpdatesUrl, descriptionUrl = info.preferableChannel.updateDescriptionUrl)
                    1 -> UpdateType.Silent(
                        homeUrl = info.preferableChannel.allUpdatesUrl,
                        updateBy = createUpdateBy(info),
                        descriptionUrl = info.preferableChannel.updateDescriptionUrl,
                        descriptionText = info.preferableChannel.updateDescriptionMessage.takeIf { it.isNotBlank() },
                    )
                    2 -> UpdateType.Recommended(
                        homeUrl = info.preferableChannel.allUpdatesUrl,
                        updateBy = createUpdateBy(info),
                        descriptionUrl = info.preferableChannel.updateDescriptionUrl,
                        descriptionText = info.preferableChannel.updateDescriptionMessage.takeIf { it.isNotBlank() },
                    )
                    3 -> UpdateType.Force(
                        homeUrl = info.preferableChannel.allUpdatesUrl,
                        updateBy = createUpdateBy(info),
                        descriptionUrl = info.preferableChannel.updateDescriptionUrl,
                        descriptionText = info.preferableChannel.updateDescriptionMessage.takeIf { it.isNotBlank() },
                    )
                    else -> UpdateType.Silent(
                        homeUrl = info.preferableChannel.allUpdatesUrl,
                        updateBy = createUpdateBy(info),
                        descriptionUrl = info.preferableChannel.updateDescriptionUrl,
                        descriptionText = info.preferableChannel.updateDescriptionMessage.takeIf { it.isNotBlank() },
                    )
                }
            }
        }

        /**
         * Builds a trimmed multi-line text per result kind; the current app version and core lines
         * are fixed literals, not read at run time. NotLatest prints the raw channel type beside
         * the mapped key, so type 7 shows as "7" next to the key of the Silent type. The Error
         * text describes the stored throwable and does not call createUpdateType.
         */
        override fun toTechnicalString(language: Language): String {
            return when (info) {
                is UpdateInfo.Error -> {
                    """
                    by Lorbetia
                    Error: ${info.throwable.describeThrowable()}
                    Current app version: 248.0 (1025)
                    Core: 431
                """.trimIndent()
                }
                is UpdateInfo.Latest -> {
                    """
                    by Lorbetia
                    Latest
                    home url: ${info.allUpdatesUrl}
                    type: 0 (${createUpdateType(language).key})
                    Current app version: 248.0 (1025)
                    Core: 431
                """.trimIndent()
                }
                is UpdateInfo.NotLatest -> {
                    """
                    by Lorbetia
                    Not latest
                    home url: ${info.preferableChannel.allUpdatesUrl}
                    type: ${info.preferableChannel.type} (${createUpdateType(language).key})
                    update version: ${info.preferableChannel.updateVersionName} (${info.preferableChannel.updateVersionCode})
                    update url: ${info.preferableChannel.updateUrl}, ${if (info.preferableChannel.isApkUpdate) "apk update" else "not apk update"}
                    update deep-link: ${info.preferableChannel.updateDeepLink}
                    update description url: ${info.preferableChannel.updateDescriptionUrl}
                    update description message: ${info.preferableChannel.updateDescriptionMessage}
                    Current app version: 248.0 (1025)
                    Core: 431
                """.trimIndent()
                }
            }
        }
    }

    /**
     * Update settings built from remote version settings.
     */
    data class ByRemoteSettings(
        private val settings: VersionSettingsV1,
    ) : UpdateSettings() {

        /**
         * The comparisons run from strictest to loosest, and the first that holds wins. Each uses
         * strict less-than, so a threshold equal to 1025 does not trigger its branch. Example:
         * minimal 1000, recommended 1030 and latest 1040 give Recommended; minimal 1030 gives
         * Force whatever the others are; all three at or below 1025 give Latest.
         */
        override fun createUpdateType(language: Language): UpdateType {
            // Local helper so each update branch builds the same fetch route from the remote
            // settings; unlike the channel-based helper, it never has a deep link or package name.
            fun createUpdateBy(): UpdateBy {
                return if (settings.isApkUpdate) {
                    UpdateBy.Apk(
                        url = settings.downloadLink,
                        fileName = "Olimp_${settings.latestAppVersionCode}${settings.apkFileNameSuffix}.apk",
                        versionName = settings.latestAppVersionName,
                    )
                } else {
                    UpdateBy.Other(
                        url = settings.downloadLink,
                        deeplink = null,
                        versionName = settings.latestAppVersionName,
                        packageName = null,
                    )
                }
            }

            // 1025 is the current app version code
            return when {
                // Force reads its text from the force description map, while Recommended and
                // Silent read the regular description map.
                1025 < settings.minimalAppVersionCode -> {
                    // Both links come from the same language entry of postUrlLangMap, and a
                    // missing or blank entry becomes null.
                    UpdateType.Force(
                        homeUrl = settings.postUrlLangMap.getLanguageText(language).takeIf { !it.isNullOrBlank() },
                        updateBy = createUpdateBy(),
                        descriptionUrl = settings.postUrlLangMap.getLanguageText(language).takeIf { !it.isNullOrBlank() },
                        descriptionText = settings.forceDescriptionLangMap.getLanguageText(language).takeIf { !it.isNullOrBlank() },
                    )
                }
                1025 < settings.recommendedAppVersionCode -> {
                    UpdateType.Recommended(
                        homeUrl = settings.postUrlLangMap.getLanguageText(language).takeIf { !it.isNullOrBlank() },
                        updateBy = createUpdateBy(),
                        descriptionUrl = settings.postUrlLangMap.getLanguageText(language).takeIf { !it.isNullOrBlank() },
                        descriptionText = settings.descriptionLangMap.getLanguageText(language).takeIf { !it.isNullOrBlank() },
                    )
                }
                1025 < settings.latestAppVersionCode -> {
                    UpdateType.Silent(
                        homeUrl = settings.postUrlLangMap.getLanguageText(language).takeIf { !it.isNullOrBlank() },
                        updateBy = createUpdateBy(),
                        descriptionUrl = settings.postUrlLangMap.getLanguageText(language).takeIf { !it.isNullOrBlank() },
                        descriptionText = settings.descriptionLangMap.getLanguageText(language).takeIf { !it.isNullOrBlank() },
                    )
                }
                else -> {
                    // No UpdateBy here, as in the other Latest cases; only the two links are set.
                    UpdateType.Latest(
                        homeUrl = settings.postUrlLangMap.getLanguageText(language).takeIf { !it.isNullOrBlank() },
                        descriptionUrl = settings.postUrlLangMap.getLanguageText(language).takeIf { !it.isNullOrBlank() },
                    )
                }
            }
        }

        /**
         * Prints the chosen type's key next to the three thresholds, so the comparison against
         * 1025 that decided it can be checked by eye; the current version and core lines are fixed
         * text.
         */
        override fun toTechnicalString(language: Language): String {
            return """
                by remote settings (classic)
                Type: ${createUpdateType(language).key}
                Minimal: ${settings.minimalAppVersionCode}
                Recommended: ${settings.recommendedAppVersionCode}
                Latest: ${settings.latestAppVersionCode}
                Current app version: 248.0 (1025)
                Core: 431
             """.trimIndent()
        }
    }

}
