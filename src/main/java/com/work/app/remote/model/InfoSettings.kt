/*
 * Holds one immutable snapshot of remotely delivered app settings, tagged with the
 * RemoteConfigSource it came from. It groups flat values such as link lists, string maps, sport
 * ids, flags and a push waiting interval with nested settings objects. Several nested classes pair
 * an enabled flag with an AvailabilityCondition and answer availability by checking both against
 * an ACCheckParams. Every class here writes equals, hashCode and toString by hand over its
 * constructor properties, so two snapshots are equal only when every value and every nested
 * setting matches.
 */
package com.work.app.remote.model

import com.work.api.model.BonusInfo
import com.work.app.model.ACCheckParams
import com.work.app.model.AvailabilityCondition
import com.work.app.model.Language
import com.work.app.model.RemoteConfigSource

/**
 * All properties are read-only and only inviteOneLinkId may be null; adding a property means
 * extending equals, hashCode and toString below in step, or snapshots that differ only in the new
 * value will compare equal.
 */
class InfoSettings(
    val source: RemoteConfigSource,
    val testLinks: List<String>,
    val bonusesUrl: Map<String, String>,
    val notReportKeys: List<String>,
    val inviteOneLinkId: String?,
    val bonusInfoLangMap: Map<String, Map<String, BonusInfo>>,
    val disabledSportIds: Set<Int>,
    val livechatSettings: LivechatSettings,
    val timelineSettings: TimelineSettings,
    val webGamesSettings: WebGamesSettings,
    val teamsLogoSettings: TeamsLogoSettings,
    val supportedLanguages: List<Language>,
    val helpOfUserSettings: HelpOfUserSettings,
    val pushWaitingInterval: Long,
    val adminReportSettings: AdminReportSettings,
    val additionalInfoSettings: AdditionalInfoSettings,
    val isSportPaletteSupported: Boolean,
    val needRequestTopMatchesIds: Boolean,
    val clickHouseAnalyticSettings: ClickHouseAnalyticSettings,
    val clickHouseAnalyticSettingsV2: ClickHouseAnalyticSettingsV2,
    val remoteSplashScreenSettings: RemoteSplashScreenSettings,
    val matchAdditionalInfoSettings: MatchAdditionalInfoSettings,
    val featuresWithPasswordsSettings: FeaturesWithPasswordsSettings,
    val enableNotificationsFlowSettings: EnableNotificationsFlowSettings,
    val enableThirdPartyEmailVerification: Boolean,
) {


    /**
     * Feature switch whose availability depends on both a remote flag and an AvailabilityCondition
     * evaluated per call.
     */
    class TimelineSettings(
        val enabled: Boolean,
        val conditions: AvailabilityCondition
    ) {
        /**
         * The && short-circuits, so when enabled is false conditions.check is never called and the
         * result is false; with enabled true the result is whatever check returns for these
         * params.
         */
        fun isAvailable(params: ACCheckParams) = enabled && conditions.check(params)

        override fun toString(): String {
            return "TimelineSettings(enabled=$enabled, conditions=$conditions)"
        }

        /**
         * Equality is by value over both properties, matching hashCode below so instances behave
         * correctly as map keys or in sets.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TimelineSettings) return false

            if (enabled != other.enabled) return false
            if (conditions != other.conditions) return false

            return true
        }

        /**
         * Standard 31-based combination: with enabled hashing to h1 and conditions to h2 the
         * result is 31 * h1 + h2, wrapping on Int overflow.
         */
        override fun hashCode(): Int {
            var result = enabled.hashCode()
            result = 31 * result + conditions.hashCode()
            return result
        }

        companion object {
            /**
             * Disabled default, so isAvailable on it returns false for any params without
             * evaluating the condition.
             */
            val default = TimelineSettings(
                enabled = false,
                conditions = AvailabilityCondition.default
            )
        }

    }

    /**
     * Unlike the other nested settings shown here, this class has no companion default, so every
     * InfoSettings must be built with explicit livechat values.
     */
    class LivechatSettings(
        val licenseId: String,
        val organizationId: String,
        val nativeConditions: AvailabilityCondition,
        val nativeThreadsLimit: Int,
        val showWelcomeMessagesConditions: AvailabilityCondition,
    ) {

        /**
         * A blank organizationId, meaning empty or only whitespace, turns native chat off
         * regardless of nativeConditions; licenseId and nativeThreadsLimit play no part in this
         * decision.
         */
        fun isNativeAvailable(params: ACCheckParams): Boolean {
            if(organizationId.isBlank()) return false
            return nativeConditions.check(params)
        }

        override fun toString(): String {
            return "LivechatSettings(licenseId=$licenseId, organizationId=$organizationId, nativeConditions=$nativeConditions, nativeThreadsLimit=$nativeThreadsLimit, showWelcomeMessagesConditions=$showWelcomeMessagesConditions)"
        }

        /**
         * Compares all five properties, including nativeThreadsLimit and
         * showWelcomeMessagesConditions, which isNativeAvailable ignores.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LivechatSettings) return false

            if (licenseId != other.licenseId) return false
            if (organizationId != other.organizationId) return false
            if (nativeConditions != other.nativeConditions) return false
            if (nativeThreadsLimit != other.nativeThreadsLimit) return false
            if (showWelcomeMessagesConditions != other.showWelcomeMessagesConditions) return false

            return true
        }

        override fun hashCode(): Int {
            var result = licenseId.hashCode()
            result = 31 * result + organizationId.hashCode()
            result = 31 * result + nativeConditions.hashCode()
            // nativeThreadsLimit is an Int, so it is added directly as its own hash value; a limit
            // of 3 contributes exactly 3 at this step.
            result = 31 * result + nativeThreadsLimit
            result = 31 * result + showWelcomeMessagesConditions.hashCode()
            return result
        }


    }

    /**
     * Same enabled-plus-condition pattern as TimelineSettings, with the same short-circuit in
     * isAvailable.
     */
    class AdminReportSettings(
        val enabled: Boolean,
        val conditions: AvailabilityCondition,
    ) {
        fun isAvailable(params: ACCheckParams) = enabled && conditions.check(params)

        companion object {
            // Disabled by default, so admin reporting stays off for every ACCheckParams unless a
            // snapshot supplies enabled as true.
            val default = AdminReportSettings(
                enabled = false,
                conditions = AvailabilityCondition.default
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdminReportSettings) return false

            if (enabled != other.enabled) return false
            if (conditions != other.conditions) return false

            return true
        }

        override fun hashCode(): Int {
            var result = enabled.hashCode()
            result = 31 * result + conditions.hashCode()
            return result
        }

        override fun toString(): String {
            return "AdminReportSettings(enabled=$enabled, conditions=$conditions)"
        }
    }

    /**
     * Holds a single flag with no condition attached, so it cannot vary by ACCheckParams.
     */
    class RemoteSplashScreenSettings(
        val enabled: Boolean,
    ) {
        companion object {
            /**
             * This default is enabled, unlike the timeline, admin report and notifications-flow
             * defaults, which are all disabled.
             */
            val default = RemoteSplashScreenSettings(
                enabled = true
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RemoteSplashScreenSettings) return false

            return enabled == other.enabled
        }

        override fun hashCode(): Int {
            return enabled.hashCode()
        }


        override fun toString(): String {
            return "RemoteSplashScreenSettings(enabled=$enabled)"
        }

    }

    /**
     * Fields are compared in declaration order and the first mismatch returns false; nested
     * settings are compared through their own equals, so those defined in this file compare by
     * value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoSettings) return false

        if (source != other.source) return false
        if (testLinks != other.testLinks) return false
        if (bonusesUrl != other.bonusesUrl) return false
        if (notReportKeys != other.notReportKeys) return false
        if (inviteOneLinkId != other.inviteOneLinkId) return false
        // Map equality compares entries, so for this nested map the outcome also depends on how
        // BonusInfo values compare.
        if (bonusInfoLangMap != other.bonusInfoLangMap) return false
        if (disabledSportIds != other.disabledSportIds) return false
        if (livechatSettings != other.livechatSettings) return false
        if (timelineSettings != other.timelineSettings) return false
        if (webGamesSettings != other.webGamesSettings) return false
        if (teamsLogoSettings != other.teamsLogoSettings) return false
        if (supportedLanguages != other.supportedLanguages) return false
        if (helpOfUserSettings != other.helpOfUserSettings) return false
        if (pushWaitingInterval != other.pushWaitingInterval) return false
        if (adminReportSettings != other.adminReportSettings) return false
        if (additionalInfoSettings != other.additionalInfoSettings) return false
        if (isSportPaletteSupported != other.isSportPaletteSupported) return false
        if (needRequestTopMatchesIds != other.needRequestTopMatchesIds) return false
        if (clickHouseAnalyticSettings != other.clickHouseAnalyticSettings) return false
        if (clickHouseAnalyticSettingsV2 != other.clickHouseAnalyticSettingsV2) return false
        if (remoteSplashScreenSettings != other.remoteSplashScreenSettings) return false
        if (matchAdditionalInfoSettings != other.matchAdditionalInfoSettings) return false
        if (featuresWithPasswordsSettings != other.featuresWithPasswordsSettings) return false
        if (enableNotificationsFlowSettings != other.enableNotificationsFlowSettings) return false
        if (enableThirdPartyEmailVerification != other.enableThirdPartyEmailVerification) return false

        return true
    }

    /**
     * Folds each property into the running value as 31 * result + hash, in the same order as
     * equals; for example, starting at 1 and adding a field hashing to 2 gives 33, and Int
     * overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + testLinks.hashCode()
        result = 31 * result + bonusesUrl.hashCode()
        result = 31 * result + notReportKeys.hashCode()
        // A null inviteOneLinkId contributes 0, so null and any id whose hash is 0 differ only
        // through equals.
        result = 31 * result + (inviteOneLinkId?.hashCode() ?: 0)
        result = 31 * result + bonusInfoLangMap.hashCode()
        result = 31 * result + disabledSportIds.hashCode()
        result = 31 * result + livechatSettings.hashCode()
        result = 31 * result + timelineSettings.hashCode()
        result = 31 * result + webGamesSettings.hashCode()
        result = 31 * result + teamsLogoSettings.hashCode()
        result = 31 * result + supportedLanguages.hashCode()
        result = 31 * result + helpOfUserSettings.hashCode()
        // Long.hashCode folds the upper and lower 32 bits together, so intervals above Int range
        // still spread across hash values.
        result = 31 * result + pushWaitingInterval.hashCode()
        result = 31 * result + adminReportSettings.hashCode()
        result = 31 * result + additionalInfoSettings.hashCode()
        result = 31 * result + isSportPaletteSupported.hashCode()
        result = 31 * result + needRequestTopMatchesIds.hashCode()
        result = 31 * result + clickHouseAnalyticSettings.hashCode()
        result = 31 * result + clickHouseAnalyticSettingsV2.hashCode()
        result = 31 * result + remoteSplashScreenSettings.hashCode()
        result = 31 * result + matchAdditionalInfoSettings.hashCode()
        result = 31 * result + featuresWithPasswordsSettings.hashCode()
        result = 31 * result + enableNotificationsFlowSettings.hashCode()
        result = 31 * result + enableThirdPartyEmailVerification.hashCode()
        return result
    }

    /**
     * Prints every property, including nested settings through their own toString, so the output
     * length grows with the lists and maps held here.
     */
    override fun toString(): String {
        return "InfoSettings(source=$source, testLinks=$testLinks, bonusesUrl=$bonusesUrl, notReportKeys=$notReportKeys, inviteOneLinkId=$inviteOneLinkId, bonusInfoLangMap=$bonusInfoLangMap, disabledSportIds=$disabledSportIds, livechatSettings=$livechatSettings, timelineSettings=$timelineSettings, webGamesSettings=$webGamesSettings, teamsLogoSettings=$teamsLogoSettings, supportedLanguages=$supportedLanguages, helpOfUserSettings=$helpOfUserSettings, pushWaitingInterval=$pushWaitingInterval, adminReportSettings=$adminReportSettings, additionalInfoSettings=$additionalInfoSettings, isSportPaletteSupported=$isSportPaletteSupported, needRequestTopMatchesIds=$needRequestTopMatchesIds, clickHouseAnalyticSettings=$clickHouseAnalyticSettings, clickHouseAnalyticSettingsV2=$clickHouseAnalyticSettingsV2, remoteSplashScreenSettings=$remoteSplashScreenSettings, matchAdditionalInfoSettings=$matchAdditionalInfoSettings, featuresWithPasswordsSettings=$featuresWithPasswordsSettings, enableNotificationsFlowSettings=$enableNotificationsFlowSettings, enableThirdPartyEmailVerification=$enableThirdPartyEmailVerification)"
    }
    /**
     * Its conditions property is private, yet it still takes part in equals, hashCode and
     * toString, so two instances with the same flag but different conditions are not equal.
     */
    class EnableNotificationsFlowSettings(
        val enabled: Boolean,
        private val conditions: AvailabilityCondition,
    ) {

        companion object {
            /**
             * Disabled by default, with the shared AvailabilityCondition default as its condition.
             */
            val default = EnableNotificationsFlowSettings(
                enabled = false,
                conditions = AvailabilityCondition.default
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EnableNotificationsFlowSettings) return false

            if (enabled != other.enabled) return false
            if (conditions != other.conditions) return false

            return true
        }

        override fun hashCode(): Int {
            var result = enabled.hashCode()
            result = 31 * result + conditions.hashCode()
            return result
        }

        override fun toString(): String {
            return "EnableNotificationsFlowSettings(enabled=$enabled, conditions=$conditions)"
        }
    }
}
