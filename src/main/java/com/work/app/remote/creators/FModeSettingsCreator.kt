/*
 * Parses the "FModeSettings" config section into an FModeSettings. Any value that is missing or
 * fails to convert falls back to the matching field of RemoteSettingsDefaults.fModeSettings.
 * Condition maps go through AvailabilityConditionCreator.create together with their paired
 * default. Nested objects fall back field by field when their map is present, and as a whole when
 * it is absent.
 */
package com.work.app.remote.creators

import com.work.app.model.textWrapper.toNotNullTextWrapper
import com.work.app.remote.ConfigWrapper
import com.work.app.remote.defaults.RemoteSettingsDefaults
import com.work.app.remote.model.CheckPhoneSettings
import com.work.app.remote.model.FModeSettings
import com.work.app.remote.model.UnavailableAppScreenSettings
import com.work.app.util.toBoolean
import com.work.app.util.toNonNullHashMap
import com.work.app.util.toNonNullList
import com.work.app.util.toStringList
import com.work.app.util.toStringMap
import com.work.app.util.toStringOrNull
import com.work.networkext.utils.toValidUrlOrNull

internal object FModeSettingsCreator {
    fun createFModeSettings(wrapper: ConfigWrapper): FModeSettings {
        val fModeSettings = wrapper.getSection("FModeSettings")
        val defaults = RemoteSettingsDefaults.fModeSettings

        val normalModeAvailableConditions =
            AvailabilityConditionCreator.create(
                fModeSettings["normal_mode_available_conditions"].toNonNullHashMap(),
                defaults.normalModeAvailableConditions,
            )

        // A present list replaces the default list entirely; nothing is merged. The default is
        // used only when toStringList returns null. The same holds for the next two lists.
        val accessCodes = fModeSettings["access_codes"].toStringList() ?: defaults.accessCodes

        val accessPhones = fModeSettings["access_phones"].toStringList() ?: defaults.accessPhones

        val fAppCodes = fModeSettings["f_app_codes"].toStringList() ?: defaults.fAppCodes

        // Default credentials are used only when "f_app_credentials" is not a list. If the list is
        // present but every element is invalid, mapNotNull yields an empty list rather than the
        // defaults.
        val fAppCredentials =
            fModeSettings["f_app_credentials"].toNonNullList()
                ?.mapNotNull { credential ->
                    val map = credential.toStringMap()
                    // Blank strings count as missing. A phone of "  " becomes null, which drops
                    // the credential.
                    val phone = map?.get("phone").toStringOrNull()?.takeIf { it.isNotBlank() }
                    val password = map?.get("password").toStringOrNull()?.takeIf { it.isNotBlank() }

                    // The optional fields become an empty string when they are missing or blank,
                    // so they never block a credential.
                    val birthDate = map?.get("birthDate").toStringOrNull()?.takeIf { it.isNotBlank() } ?: ""

                    val name = map?.get("name").toStringOrNull()?.takeIf { it.isNotBlank() } ?: ""
                    val surname = map?.get("surname").toStringOrNull()?.takeIf { it.isNotBlank() } ?: ""

                    val m =
                        if (phone != null && password != null) {
                            // The phone value is stored as cleanPhone exactly as read. It is not
                            // normalised here.
                            FModeSettings.FAppCredential(
                                password = password,
                                cleanPhone = phone,
                                birthDate = birthDate,
                                name = name,
                                surname = surname,
                            )
                        } else {
                            null
                        }

                    m
                } ?: defaults.fAppCredentials

        val fModeByCodeAvailable =
            AvailabilityConditionCreator.create(
                fModeSettings["f_mode_by_code_conditions"].toNonNullHashMap(),
                defaults.fModeByCodeAvailable,
            )

        val fModeByLinkAvailable =
            AvailabilityConditionCreator.create(
                fModeSettings["f_mode_by_link_conditions"].toNonNullHashMap(),
                defaults.fModeByLinkAvailable,
            )

        // The remote key is "f_mode_by_phone_conditions", while the default comes from
        // fModeByPhoneConditions. This differs from the by-code and by-link pairs above.
        val fModeByPhoneAvailable =
            AvailabilityConditionCreator.create(
                fModeSettings["f_mode_by_phone_conditions"].toNonNullHashMap(),
                defaults.fModeByPhoneConditions,
            )

        // When the map is present, each of the five fields falls back to the default screen's
        // field on its own. A button_url rejected by toValidUrlOrNull also falls back.
        val unavailableAppScreenSettings =
            fModeSettings["unavailable_app_screen_settings"].toNonNullHashMap()
                ?.let {
                    // Inside this block, "it" is the remote map and the named parameter is the
                    // default screen settings.
                    defaults.unavailableAppScreenSettings.let { unavailableAppScreenSettings ->
                        UnavailableAppScreenSettings(
                            bodyTW = (it["body_lang_map"].toStringMap())?.toNotNullTextWrapper()
                                ?: unavailableAppScreenSettings.bodyTW,
                            titleTW = (it["title_lang_map"].toStringMap())?.toNotNullTextWrapper()
                                ?: unavailableAppScreenSettings.titleTW,
                            buttonTW = (it["button_text_lang_map"].toStringMap())?.toNotNullTextWrapper()
                                ?: unavailableAppScreenSettings.buttonTW,
                            buttonUrl = (it["button_url"].toStringOrNull())?.toValidUrlOrNull()
                                ?: unavailableAppScreenSettings.buttonUrl,
                            isLottieVisible = it["is_lottie_visible"].toBoolean()
                                ?: unavailableAppScreenSettings.isLottieVisible,
                        )
                    }
                }
                ?: defaults.unavailableAppScreenSettings

        val checkPhoneSettings =
            fModeSettings["check_phone_settings"].toNonNullHashMap()
                ?.let {
                    // Each of the three fields falls back independently to
                    // defaults.checkPhoneSettings. The whole default is used only when
                    // "check_phone_settings" is not a map.
                    CheckPhoneSettings(
                        isAvailableConditions =
                            AvailabilityConditionCreator.create(
                                it["conditions"].toNonNullHashMap(),
                                defaults.checkPhoneSettings.isAvailableConditions,
                            ),
                        whitelistMode =
                            it["whitelist_mode"].toStringOrNull()?.lowercase()?.let {
                                // Matching happens after lowercasing, so "ADD" and "Requested" are
                                // accepted. Any other string, or a missing value, uses the default
                                // mode.
                                when (it) {
                                    "add" -> CheckPhoneSettings.WhitelistMode.ADD
                                    "requested" -> CheckPhoneSettings.WhitelistMode.REQUESTED
                                    else -> null
                                }
                            } ?: defaults.checkPhoneSettings.whitelistMode,
                        autoWhitelistConditions =
                            AvailabilityConditionCreator.create(
                                it["auto_whitelist_conditions"].toNonNullHashMap(),
                                defaults.checkPhoneSettings.autoWhitelistConditions,
                            ),
                    )
                }
                ?: defaults.checkPhoneSettings

        val forceNormalModeConditions =
            AvailabilityConditionCreator.create(
                fModeSettings["force_normal_mode_conditions"].toNonNullHashMap(),
                defaults.forceNormalModeConditions,
            )

        // The local fModeByPhoneAvailable is passed as fModeByPhoneConditions. The other fields
        // map across by name.
        return FModeSettings(
            normalModeAvailableConditions = normalModeAvailableConditions,
            accessCodes = accessCodes,
            accessPhones = accessPhones,
            fAppCodes = fAppCodes,
            fAppCredentials = fAppCredentials,
            fModeByPhoneConditions = fModeByPhoneAvailable,
            fModeByCodeAvailable = fModeByCodeAvailable,
            fModeByLinkAvailable = fModeByLinkAvailable,
            checkPhoneSettings = checkPhoneSettings,
            forceNormalModeConditions = forceNormalModeConditions,
            unavailableAppScreenSettings = unavailableAppScreenSettings,
        )
    }
}
