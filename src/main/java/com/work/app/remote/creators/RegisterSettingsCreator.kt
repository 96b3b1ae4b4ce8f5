/*
 * Builds RegisterSettings from the "RegisterSettings" section of a ConfigWrapper, falling back
 * field by field to RemoteSettingsDefaults.registerSettings. Phone settings are parsed once for a
 * common block and once per flow (authorization, registration, recovery, verification) into
 * allowed and displayed country lists. Each flow is then merged with the common block, and the
 * default is used when a merge is empty. Terms text, promo aliases and the redirect are read
 * independently of each other and of the phone settings.
 */
package com.work.app.remote.creators

import com.work.app.model.fullCountryInfoList
import com.work.app.model.fullCountryInfoMap
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.remote.ConfigWrapper
import com.work.app.remote.defaults.RemoteSettingsDefaults
import com.work.app.remote.model.AdditionalRegisterSettings
import com.work.app.remote.model.PhoneSettings
import com.work.app.remote.model.RedirectAfterRegistration
import com.work.app.remote.model.RegisterSettings
import com.work.app.util.containsStringIgnoreCase
import com.work.app.util.toBoolean
import com.work.app.util.toNonNullHashMap
import com.work.app.util.toStringMap
import com.work.app.util.toStringList
import com.work.app.util.toStringOrNull

internal object RegisterSettingsCreator {

    fun createRegisterSettings(wrapper: ConfigWrapper): RegisterSettings {
        val registerSettings = wrapper.getSection("RegisterSettings")
        val defaultRegisterSettings = RemoteSettingsDefaults.registerSettings

        val phoneSettingsData = registerSettings["phone_settings"].toNonNullHashMap()
        // The whole default phoneSettings is used only when phone_settings is missing or not a
        // map. A missing flow sub-section becomes an empty map, parses to empty lists, and is then
        // filled from common or the default by the merge.
        val phoneSettings = if (phoneSettingsData != null) {
            val phoneSettingsCommon = phoneSettingsData["common"].toNonNullHashMap() ?: emptyMap()
            val phoneSettingsForAuthorization = phoneSettingsData["authorization"].toNonNullHashMap() ?: emptyMap()
            val phoneSettingsForRegistration = phoneSettingsData["registration"].toNonNullHashMap() ?: emptyMap()
            val phoneSettingsForRecovery = phoneSettingsData["recovery"].toNonNullHashMap() ?: emptyMap()
            val phoneSettingsForVerification = phoneSettingsData["verification"].toNonNullHashMap() ?: emptyMap()

            val common = phoneSettingsCommon.parseRegionCodesSettings()

            val authorization = phoneSettingsForAuthorization.parseRegionCodesSettings()
            val registration = phoneSettingsForRegistration.parseRegionCodesSettings()
            val recovery = phoneSettingsForRecovery.parseRegionCodesSettings()
            val verification = phoneSettingsForVerification.parseRegionCodesSettings()

            val authorizationSettings = authorization.mergeRegionCodesSettings(
                common = common,
                default = defaultRegisterSettings.phoneSettings.authorizationRegionCodeSettings
            )
            val registrationSettings = registration.mergeRegionCodesSettings(
                common = common,
                default = defaultRegisterSettings.phoneSettings.registrationRegionCodeSettings
            )
            val recoverySettings = recovery.mergeRegionCodesSettings(
                common = common,
                default = defaultRegisterSettings.phoneSettings.recoveryRegionCodeSettings
            )
            val verificationSettings = verification.mergeRegionCodesSettings(
                common = common,
                default = defaultRegisterSettings.phoneSettings.verificationRegionCodesSettings
            )

            PhoneSettings(
                verificationRegionCodesSettings = verificationSettings,
                registrationRegionCodeSettings = registrationSettings,
                recoveryRegionCodeSettings = recoverySettings,
                authorizationRegionCodeSettings = authorizationSettings
            )
        } else defaultRegisterSettings.phoneSettings

        val termsAgreementTextNullable = registerSettings["terms_agreement_text"].toStringMap()
        val termsAgreementText = if (termsAgreementTextNullable != null) {
            // An empty terms map counts as absent, so the default text is used rather than blank
            // text.
            termsAgreementTextNullable.ifEmpty { null }
                ?.toTextWrapper()
                ?: defaultRegisterSettings.termsAgreementTextForm
        } else defaultRegisterSettings.termsAgreementTextForm

        // Only a null from toStringMap falls back here; unlike the terms text, there is no
        // emptiness check.
        val promoAliases = registerSettings["promo_aliases"].toStringMap()
            ?: defaultRegisterSettings.promoAliases

        val additionalSettingsDefault = defaultRegisterSettings.additionalRegisterSettings
        val redirectAfterRegistrationData = registerSettings["redirect_after_registration"].toNonNullHashMap()
        val redirectAfterRegistration = if (redirectAfterRegistrationData != null) {
            // Each redirect field falls back on its own. For example, a section holding only
            // is_enabled keeps the default redirect URL.
            RedirectAfterRegistration(
                isEnabled = redirectAfterRegistrationData["is_enabled"].toBoolean()
                    ?: additionalSettingsDefault.redirectAfterRegistration.isEnabled,
                urlOrDeeplink = redirectAfterRegistrationData["redirect_url"].toStringOrNull()
                    ?: additionalSettingsDefault.redirectAfterRegistration.urlOrDeeplink
            )
        } else additionalSettingsDefault.redirectAfterRegistration

        val additionalRegisterSettings = AdditionalRegisterSettings(
            redirectAfterRegistration = redirectAfterRegistration
        )

        return RegisterSettings(
            promoAliases = promoAliases,
            phoneSettings = phoneSettings,
            termsAgreementTextForm = termsAgreementText,
            additionalRegisterSettings = additionalRegisterSettings
        )
    }

    /**
     * An explicit allowed list wins over a not-allowed list, and an empty list counts as absent.
     * Explicit codes missing from fullCountryInfoMap are dropped. Example: region_codes_allowed
     * ["RU","KZ"] with region_codes_not_displayed ["KZ"] gives allowed RU and KZ. Displayed starts
     * as every country except KZ and is then cut to allowed, leaving only RU.
     */
    private fun Map<*, Any?>.parseRegionCodesSettings(): PhoneSettings.RegionCodesSettings {
        val allowedCodes = this["region_codes_allowed"].toStringList()?.ifEmpty { null }
        val notAllowedCodes = this["region_codes_not_allowed"].toStringList()?.ifEmpty { null }
        val displayedCodes = this["region_codes_displayed"].toStringList()?.ifEmpty { null }
        val notDisplayedCodes = this["region_codes_not_displayed"].toStringList()?.ifEmpty { null }

        val allowed = if (allowedCodes != null) {
            allowedCodes.mapNotNull { fullCountryInfoMap[it] }
        } else if (notAllowedCodes != null) {
            fullCountryInfoList.filterNot { it.regionCode.containsStringIgnoreCase(notAllowedCodes) }
        } else emptyList()

        val displayed = if (displayedCodes != null) {
            displayedCodes.mapNotNull { fullCountryInfoMap[it] }
        } else if (notDisplayedCodes != null) {
            fullCountryInfoList.filterNot { it.regionCode.containsStringIgnoreCase(notDisplayedCodes) }
        } else emptyList()

        // If neither allowed key is given, allowed is empty, so displayed ends up empty whatever
        // the displayed keys say.
        val displayedInAllowed = displayed.filter { it in allowed }

        return PhoneSettings.RegionCodesSettings(
            allowed = allowed,
            displayed = displayedInAllowed
        )
    }

    /**
     * The result is the union of the common and flow lists, with common entries first and
     * duplicates removed. For example, common allowed [RU] plus an empty flow gives [RU]. Only
     * when both are empty is default.allowed used. Displayed is cut to the merged allowed list; if
     * nothing remains, the default displayed list is cut the same way, which can still leave it
     * empty.
     */
    private fun PhoneSettings.RegionCodesSettings.mergeRegionCodesSettings(
        common: PhoneSettings.RegionCodesSettings,
        default: PhoneSettings.RegionCodesSettings
    ): PhoneSettings.RegionCodesSettings {
        val allowed = (common.allowed + this.allowed)
            .distinct()
            .ifEmpty { null }
            ?: default.allowed
        val displayed = (common.displayed + this.displayed)
            .distinct()
            .filter { it in allowed }
            .ifEmpty { null }
            ?: default.displayed.filter { it in allowed }

        return PhoneSettings.RegionCodesSettings(
            allowed = allowed,
            displayed = displayed
        )
    }
}
