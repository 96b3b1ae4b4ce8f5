/*
 * Decides whether a configured item is available for the current user, device, app build and
 * moment in time. The fields are optional filters held in a class that serializes with both
 * kotlinx.serialization and java.io. check reads inputs from ACCheckParams, the Build properties,
 * the clock and a fixed build number. It runs the filters in turn and returns false at the first
 * one that fails. Only when every filter passes does it hand the final decision to
 * additionalAvailabilityCondition.
 */
package com.work.app.model

import android.os.Build
import com.work.app.util.containsStringIgnoreCase
import java.util.Calendar
import kotlinx.serialization.Serializable

/**
 * Every filter field defaults to null, which check treats as "no restriction". Each "Not" field is
 * the exclusion counterpart of the field just above it.
 */
@Serializable
data class AvailabilityCondition(
    val authType: AuthTypeCondition,
    val additionalAvailabilityCondition: AdditionalAvailabilityCondition,

    val phones: List<String>? = null,
    val phonesNot: List<String>? = null,

    val enabled: Boolean? = null,
    val visibleInBottomMenu: Boolean = true,
    val visibleInBurgerMenu: Boolean = true,

    val logins: List<String>? = null, // login or phone
    val loginsNot: List<String>? = null, // login or phone

    val currencyIds: List<Int>? = null,
    val currencyIdsNot: List<Int>? = null,

    val langIds: List<Int>? = null,
    val langIdsNot: List<Int>? = null,

    val appVersions: List<Int>? = null,
    val appVersionsNot: List<Int>? = null,

    val countryCodes: List<String>? = null,
    val countryCodesNot: List<String>? = null,

    val osVersions: List<Int>? = null,
    val osVersionsNot: List<Int>? = null,

    val minAppVersion: Int? = null,
    val maxAppVersion: Int? = null,

    val minOsVersion: Int? = null,
    val maxOsVersion: Int? = null,

    val startDateMs: Long? = null,
    val endDateMs: Long? = null,

    val installIds: List<String>? = null,
    val installIdsNot: List<String>? = null,

    val deviceUUIDs: List<String>? = null,
    val deviceUUIDsNot: List<String>? = null,

    val abGroups: List<Int>? = null,
    val abGroupsNot: List<Int>? = null,

    val registeredLessThanDaysAgo: Int? = null,

    val registeredMoreThanDaysAgo: Int? = null,

    val notAuthorizedOrRegLessThanDaysAgo: Int? = null,

    val deviceBrands: List<String>? = null, //Device Brand
    val deviceBrandsNot: List<String>? = null, //Device Brand

    val deviceModels: List<String>? = null, //Device models
    val deviceModelsNot: List<String>? = null, //Device models

    val locationCountryCode: List<String>? = null, //Location coutry code
    val locationCountryCodeNot: List<String>? = null, //Location coutry code

    val segmentIds: List<String>? = null, // segments Ids
    val segmentIdsNot: List<String>? = null // segments Ids
) : java.io.Serializable {
    companion object {
        /**
         * Only authType and additionalAvailabilityCondition are set here, so every optional filter
         * is skipped and the result rests on those two defaults.
         */
        val default = AvailabilityCondition(authType = AuthTypeCondition.default, additionalAvailabilityCondition = AdditionalAvailabilityCondition.default)
    }

    // Returns true only if no filter rejects the inputs and
    // additionalAvailabilityCondition.check(params) also returns true. The order matters only for
    // which filter fails first, because every failure returns false.
    fun check(params: ACCheckParams): Boolean {
        val user = params.user
        val login = params.user?.info?.login
        val phone = params.user?.info?.phone
        val countryCode = params.user?.info?.countryCode
        val currentLocationCountryCode = params.countryCode
        val osVersion = Build.VERSION.SDK_INT
        val currencyId = params.user?.currencyId
        // Brand and model are lowercased, and a blank value becomes null, so a blank value and a
        // missing value reach containsStringIgnoreCase in the same form.
        val brand = Build.BRAND?.lowercase()?.takeIf { it.isNotBlank() }
        val model = Build.MODEL?.lowercase()?.takeIf { it.isNotBlank() }
        // version code of this app build
        val appVersionCode = 1025

        // A null enabled counts as enabled; only an explicit false rejects.
        if (enabled != null && !enabled) return false

        // AUTH requires a user and NOT_AUTH requires no user; any other authType value accepts
        // both cases.
        if (user == null && authType == AuthTypeCondition.AUTH) {
            return false
        } else if (user != null && authType == AuthTypeCondition.NOT_AUTH) {
            return false
        }

        // Applies only when both login and phone are known; if either is null, the logins and
        // loginsNot filters are skipped. The user passes if either the login or the phone is in
        // the list.
        if (logins != null && login != null && phone != null) {
            if (!(logins.contains(login) || logins.contains(phone))) {
                return false
            }
        }

        if (loginsNot != null && login != null && phone != null) {
            if (loginsNot.contains(login) || loginsNot.contains(phone)) {
                return false
            }
        }

        // The phone and currency filters are skipped when the user's value is null, so a user
        // without a phone passes both phones and phonesNot.
        if (phones != null && phone != null) {
            if (!phones.contains(phone)) {
                return false
            }
        }

        if (phonesNot != null && phone != null) {
            if (phonesNot.contains(phone)) {
                return false
            }
        }

        if (currencyIds != null && currencyId != null) {
            if (!currencyIds.contains(currencyId)) {
                return false
            }
        }

        if (currencyIdsNot != null && currencyId != null) {
            if (currencyIdsNot.contains(currencyId)) {
                return false
            }
        }

        // Unlike the user-based filters, the language filters always apply once configured,
        // comparing against params.languageId directly.
        if (langIds != null) {
            if (!langIds.contains(params.languageId)) {
                return false
            }
        }

        if (langIdsNot != null) {
            if (langIdsNot.contains(params.languageId)) {
                return false
            }
        }

        // countryCode comes from the user's profile and may be null; whether a null value matches
        // is up to containsStringIgnoreCase. The location filters below work the same way on
        // params.countryCode.
        if (countryCodes != null) {
            if (!countryCode.containsStringIgnoreCase(countryCodes)) {
                return false
            }
        }

        if (countryCodesNot != null) {
            if (countryCode.containsStringIgnoreCase(countryCodesNot)) {
                return false
            }
        }

        if (locationCountryCode != null) {
            if (!currentLocationCountryCode.containsStringIgnoreCase(locationCountryCode)) {
                return false
            }
        }

        if (locationCountryCodeNot != null) {
            if (currentLocationCountryCode.containsStringIgnoreCase(locationCountryCodeNot)) {
                return false
            }
        }

        // These version filters compare against appVersionCode, which is fixed in this method, not
        // against a value read at runtime.
        if (appVersions != null) {
            if (!appVersions.contains(appVersionCode)) {
                return false
            }
        }
        if (appVersionsNot != null) {
            if (appVersionsNot.contains(appVersionCode)) {
                return false
            }
        }
        if (osVersions != null) {
            if (!osVersions.contains(osVersion)) {
                return false
            }
        }
        if (osVersionsNot != null) {
            if (osVersionsNot.contains(osVersion)) {
                return false
            }
        }
        // The bounds are inclusive. For example, with minAppVersion = 1000 and maxAppVersion =
        // 1025, code 1025 passes and 1026 fails.
        if (minAppVersion != null) {
            if (appVersionCode < minAppVersion) return false
        }
        if (maxAppVersion != null) {
            if (appVersionCode > maxAppVersion) return false
        }
        if (minOsVersion != null) {
            if (osVersion < minOsVersion) return false
        }
        if (maxOsVersion != null) {
            if (osVersion > maxOsVersion) return false
        }
        // The active window is [startDateMs, endDateMs). With start = 1000 and end = 2000, a clock
        // reading of 1000 passes and 2000 fails.
        if (startDateMs != null && System.currentTimeMillis() < startDateMs) return false
        if (endDateMs != null && System.currentTimeMillis() >= endDateMs) return false

        if (installIds != null) {
            if (!params.installId.containsStringIgnoreCase(installIds)) {
                return false
            }
        }
        if (installIdsNot != null) {
            if (params.installId.containsStringIgnoreCase(installIdsNot)) {
                return false
            }
        }
        if (deviceUUIDs != null) {
            if (!params.deviceUUID.containsStringIgnoreCase(deviceUUIDs)) {
                return false
            }
        }
        if (deviceUUIDsNot != null) {
            if (params.deviceUUID.containsStringIgnoreCase(deviceUUIDsNot)) {
                return false
            }
        }

        if (abGroups != null) {
            if (!abGroups.contains(params.abGroup)) {
                return false
            }
        }
        if (abGroupsNot != null) {
            if (abGroupsNot.contains(params.abGroup)) {
                return false
            }
        }

        // Passes only while now is at or before registration plus days. For example, a user
        // registered on day 0 with days = 7 is accepted until day 7. A missing user or a missing
        // registration date rejects.
        registeredLessThanDaysAgo?.let { days ->
            val registrationDateMs = user?.info?.registrationDateMs ?: return false

            val registrationDateCalendar = Calendar.getInstance()
            registrationDateCalendar.timeInMillis = registrationDateMs
            registrationDateCalendar.add(Calendar.DAY_OF_YEAR, days)
            if (registrationDateCalendar.timeInMillis < System.currentTimeMillis()) {
                return false
            }
        }

        // This is the mirror of the check above: it passes only once now is at or after
        // registration plus days. A missing user or a missing registration date also rejects here.
        registeredMoreThanDaysAgo?.let { days ->
            val registrationDateMs = user?.info?.registrationDateMs ?: return false

            val registrationDateCalendar = Calendar.getInstance()
            registrationDateCalendar.timeInMillis = registrationDateMs
            registrationDateCalendar.add(Calendar.DAY_OF_YEAR, days)
            if (registrationDateCalendar.timeInMillis > System.currentTimeMillis()) {
                return false
            }
        }

        // An unauthenticated user passes outright. An authenticated user without a registration
        // date fails. Otherwise the same "registered within days" test as
        // registeredLessThanDaysAgo applies.
        notAuthorizedOrRegLessThanDaysAgo?.let { days ->
            if (user != null) {
                val registrationDateMs = user.info.registrationDateMs ?: return false

                val registrationDateCalendar = Calendar.getInstance()
                registrationDateCalendar.timeInMillis = registrationDateMs
                registrationDateCalendar.add(Calendar.DAY_OF_YEAR, days)
                if (registrationDateCalendar.timeInMillis < System.currentTimeMillis()) {
                    return false
                }
            }
        }

        // Device filters match the lowercased Build.BRAND and Build.MODEL through
        // containsStringIgnoreCase.
        if (deviceBrands != null) {
            if (!brand.containsStringIgnoreCase(deviceBrands)) {
                return false
            }
        }

        if (deviceBrandsNot != null) {
            if (brand.containsStringIgnoreCase(deviceBrandsNot)) {
                return false
            }
        }

        if (deviceModels != null) {
            if (!model.containsStringIgnoreCase(deviceModels)) {
                return false
            }
        }

        if (deviceModelsNot != null) {
            if (model.containsStringIgnoreCase(deviceModelsNot)) {
                return false
            }
        }

        // The exclusion rejects if any of the user's segments is listed in segmentIdsNot. A null
        // segment list passes this check.
        val segments = params.segments
        segmentIdsNot?.let { list ->
            segments?.forEach { segmentId ->
                if (list.contains(segmentId)) {
                    return false
                }
            }
        }

        // The inclusion filter needs at least one matching segment. A null or empty segment list
        // rejects as soon as segmentIds is configured, even if segmentIds itself is empty.
        segmentIds?.let { list ->
            if (segments.isNullOrEmpty()) return false
            var isSegmentFound = false
            segments.forEach { segmentId ->
                if (list.contains(segmentId)) {
                    isSegmentFound = true
                }
            }
            if (!isSegmentFound) return false
        }

        // This is reached only after every filter above has passed, so the nested condition can
        // only narrow the result further.
        return additionalAvailabilityCondition.check(params)
    }
}
