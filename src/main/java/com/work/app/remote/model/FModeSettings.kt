/*
 * Holds the remote settings for F mode. These are several AvailabilityCondition gates, lists of
 * access codes and phones, per-person credentials, and nested phone-check and unavailable-screen
 * settings. The class has no methods, so evaluating any condition falls to the code that reads it.
 */
package com.work.app.remote.model

import com.work.app.model.AvailabilityCondition

data class FModeSettings(
    val normalModeAvailableConditions: AvailabilityCondition,
    val accessCodes: List<String>,
    val accessPhones: List<String>,
    val fAppCodes: List<String>,
    val fAppCredentials: List<FAppCredential>,
    val fModeByPhoneConditions: AvailabilityCondition,
    val fModeByCodeAvailable: AvailabilityCondition,
    val fModeByLinkAvailable: AvailabilityCondition,
    val checkPhoneSettings: CheckPhoneSettings,
    val forceNormalModeConditions: AvailabilityCondition,
    val unavailableAppScreenSettings: UnavailableAppScreenSettings,
) {
    /**
     * One record per fAppCredentials entry; every field is a plain String, so no phone or date
     * format is enforced here.
     */
    data class FAppCredential(
        val password: String,
        val cleanPhone: String,
        val birthDate: String,
        val name: String,
        val surname: String,
    )
}
