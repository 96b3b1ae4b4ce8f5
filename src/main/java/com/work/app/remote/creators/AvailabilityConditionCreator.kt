/*
 * Turns one raw map of availability rules into an AvailabilityCondition, reading each key through
 * the shared util converters. Only enabled, authType and the two menu-visibility flags fall back
 * to the supplied default. Every list and number filter comes only from the map, so a filter
 * absent from params is null even if the default had one. The nested extension toIdStringList
 * normalizes segment ids, so numeric and text forms of the same id end up as equal strings.
 */
package com.work.app.remote.creators

import com.work.app.model.AdditionalAvailabilityCondition
import com.work.app.model.AuthTypeCondition
import com.work.app.model.AvailabilityCondition
import com.work.app.util.nullIfEmpty
import com.work.app.util.toBoolean
import com.work.app.util.toInt
import com.work.app.util.toIntList
import com.work.app.util.toLong
import com.work.app.util.toStringList
import com.work.app.util.toStringOrNull

internal object AvailabilityConditionCreator {

    /**
     * The default is returned, or AvailabilityCondition.default when that is null too, only when
     * params itself is null. An empty map still goes through every key below.
     */
    fun create(
        params: Map<*, Any?>?,
        default: AvailabilityCondition?,
    ): AvailabilityCondition {

        if (params == null) {
            return default ?: AvailabilityCondition.default
        }
        // Lists that convert to empty are turned into null through nullIfEmpty, so an empty list
        // and a missing key mean the same thing downstream.
        val phones = params["phone"].toStringList().nullIfEmpty()
        val phonesNot = params["phone_not"].toStringList().nullIfEmpty()

        // Unlike the flags below, enabled has no final fallback to AvailabilityCondition.default.
        // It stays null when both the map and the default lack it.
        val enabled = params["enabled"].toBoolean()
            ?: default?.enabled

        // This is resolved in three steps: the server key first, then the caller's default, then
        // the global default. The fallbacks apply whenever byServerKey yields null.
        val authType = AuthTypeCondition.byServerKey(
            name = params["auth_type"].toStringOrNull()
        ) ?: default?.authType ?: AvailabilityCondition.default.authType

        val visibleInBottomMenu =
            params["visible_in_bottom_menu"].toBoolean()
                ?: default?.visibleInBottomMenu
                ?: AvailabilityCondition.default.visibleInBottomMenu

        val visibleInBurgerMenu =
            params["visible_in_burger_menu"].toBoolean()
                ?: default?.visibleInBurgerMenu
                ?: AvailabilityCondition.default.visibleInBurgerMenu

        // This is always the shared default, whatever params or default contain.
        val additionalCondition = AdditionalAvailabilityCondition.default

        val logins = params["login"].toStringList().nullIfEmpty()
        val loginsNot = params["login_not"].toStringList().nullIfEmpty()
        val currencyIds =
            params["currency_id"].toIntList().nullIfEmpty()
        val currencyIdsNot =
            params["currency_id_not"].toIntList().nullIfEmpty()
        val countryCodes =
            params["country_code"].toStringList().nullIfEmpty()
        val countryCodesNot =
            params["country_code_not"].toStringList().nullIfEmpty()
        val langIds = params["lang_id"].toIntList().nullIfEmpty()
        val langIdsNot = params["lang_id_not"].toIntList().nullIfEmpty()
        val versions = params["version"].toIntList().nullIfEmpty()
        val versionsNot = params["version_not"].toIntList().nullIfEmpty()
        val osVersions =
            params["os_version"].toIntList().nullIfEmpty()
        val osVersionsNot =
            params["os_version_not"].toIntList().nullIfEmpty()
       // The bounds and dates are single values that stay null when absent, with no fallback.
       val minVersion =  params["min_version"].toInt()
        val maxVersion = params["max_version"].toInt()
        val minOsVersion =  params["min_os_version"].toInt()
        val maxOsVersion = params["max_os_version"].toInt()
        val startDate = params["start_date"].toLong()
        val endDate = params["end_date"].toLong()
        val installIds =
            params["install_ids"].toStringList().nullIfEmpty()
        val installIdsNot =
            params["install_ids_not"].toStringList().nullIfEmpty()
        val deviceUuids =
            params["device_uuid"].toStringList().nullIfEmpty()
        val deviceUuidsNot =
            params["device_uuid_not"].toStringList().nullIfEmpty()
        val abGroups =
            params["ab_group"].toIntList().nullIfEmpty()
        val abGroupsNot =
            params["ab_group_not"].toIntList().nullIfEmpty()

        // Zero and negative day counts are treated as unset: 0 or -5 become null, while 7 stays 7.
        val regLessThanDaysAgo =
            params["reg_less_than_days_ago"].toInt()
                ?.takeIf { it > 0 }

        val regMoreThanDaysAgo =
            params["reg_more_than_days_ago"].toInt()
                ?.takeIf { it > 0 }

        val notAuthorizedOrRegLessThanDaysAgo =
            params["not_authorized_or_reg_less_than_days_ago"].toInt()
                ?.takeIf { it > 0 }

        // Brand, model and location lists are lowercased after the emptiness check, so ["Samsung"]
        // becomes ["samsung"].
        val deviceBrands = params["device_brand"].toStringList()
            .nullIfEmpty()
            ?.map { it.lowercase() }

        val deviceBrandsNot =
            params["device_brand_not"].toStringList()
                .nullIfEmpty()
                ?.map { it.lowercase() }

        val deviceModels = params["device_model"].toStringList()
            .nullIfEmpty()
            ?.map { it.lowercase() }

        val deviceModelsNot =
            params["device_model_not"].toStringList()
                .nullIfEmpty()
                ?.map { it.lowercase() }

        val locationCountryCodes =
            params["location_country_code"].toStringList()
                .nullIfEmpty()
                ?.map { it.lowercase() }

        val locationCountryCodesNot =
            params["location_country_code_not"].toStringList()
                .nullIfEmpty()
                ?.map { it.lowercase() }

        // Segment ids go through toIdStringList, so 6000002, 6000002.0 and "6000002.0" all become
        // "6000002".
        val segmentIds = params["segment_id"].toIdStringList()
        val segmentIdsNot = params["segment_id_not"].toIdStringList()

        return AvailabilityCondition(
            authType = authType,
            additionalAvailabilityCondition = additionalCondition,
            phones = phones,
            phonesNot = phonesNot,
            enabled = enabled,
            visibleInBottomMenu = visibleInBottomMenu,
            visibleInBurgerMenu = visibleInBurgerMenu,
            logins = logins,
            loginsNot = loginsNot,
            currencyIds = currencyIds,
            currencyIdsNot = currencyIdsNot,
            langIds = langIds,
            langIdsNot = langIdsNot,
            appVersions = versions,
            appVersionsNot = versionsNot,
            countryCodes = countryCodes,
            countryCodesNot = countryCodesNot,
            osVersions = osVersions,
            osVersionsNot = osVersionsNot,
            minAppVersion = minVersion,
            maxAppVersion = maxVersion,
            minOsVersion = minOsVersion,
            maxOsVersion = maxOsVersion,
            startDateMs = startDate,
            endDateMs = endDate,
            installIds = installIds,
            installIdsNot = installIdsNot,
            deviceUUIDs = deviceUuids,
            deviceUUIDsNot = deviceUuidsNot,
            abGroups = abGroups,
            abGroupsNot = abGroupsNot,
            registeredLessThanDaysAgo = regLessThanDaysAgo,
            registeredMoreThanDaysAgo = regMoreThanDaysAgo,
            notAuthorizedOrRegLessThanDaysAgo = notAuthorizedOrRegLessThanDaysAgo,
            deviceBrands = deviceBrands,
            deviceBrandsNot = deviceBrandsNot,
            deviceModels = deviceModels,
            deviceModelsNot = deviceModelsNot,
            locationCountryCode = locationCountryCodes,
            locationCountryCodeNot = locationCountryCodesNot,
            segmentIds = segmentIds,
            segmentIdsNot = segmentIdsNot
        )
    }

    /**
     * Only a List is accepted; anything else yields null. Each element becomes a whole-number
     * string where possible, and non-numeric text is kept in trimmed form. The result is null when
     * no element survives.
     */
    fun Any?.toIdStringList(
    ): List<String>? {
        return (this as? List<*>)?.mapNotNull {
            when (it) {
                is Number -> {
                    // обрабатываем как число (Long, Int, Double и т.п.)
                    it.toLong().toString()
                }
                // Null elements are dropped by mapNotNull.
                null -> null
                else -> {
                    // Text is trimmed before parsing, so " 42 " gives "42". Fractional text such
                    // as "3.9" is cut down to "3" by toLong.
                    val rawString = it.toString().trim()
                    val doubleValue = rawString.toDoubleOrNull()
                    if (doubleValue != null) {
                        // корректно приведёт "6000002.0" → 6000002
                        doubleValue.toLong().toString()
                    } else {
                        // Non-numeric text such as "vip" passes through in its trimmed form.
                        rawString
                    }
                }
            }?.takeIf { it.isNotEmpty() }
        }.nullIfEmpty()
    }
}
