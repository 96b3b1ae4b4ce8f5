/*
 * Keeps app-wide settings in SharedPreferences and mirrors two of them as StateFlows, so observers
 * see changes without rereading. An install identifier is created on first construction,
 * persisted, and replaced by clearCache. A single boolean flag backs the terms, debug, recording,
 * inspector, title-click and session flows alike. Cached IP details are stored as four separate
 * keys and read back only while fresh, and an expired entry is erased when it is read.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.model.IS_QA
import com.work.app.storage.CommonStorage
import com.work.app.util.putBoolean
import com.work.app.util.putString
import com.work.ipinfoapi.model.IpInfo
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CommonStorageImpl(
    private val preferences: SharedPreferences
) : CommonStorage {

    /**
     * Holds the current install identifier; regionFlow exposes it read-only, and clearCache is the
     * only writer.
     */
    private val installIdState: MutableStateFlow<String>
    private val installIdFlow: StateFlow<String>

    init {
        // A random UUID is generated and saved only when none is stored, so the identifier stays
        // the same across launches until clearCache runs.
        var id = preferences.getString(KEY_INSTALL_ID, null)
        if (id == null) {
            id = UUID.randomUUID().toString()
            preferences.edit().putString(KEY_INSTALL_ID, id).apply()
        }

        installIdState = MutableStateFlow(id)
        installIdFlow = installIdState.asStateFlow()
    }

    /**
     * Seeded from preferences with false as the default; every boolean flow below returns this
     * same flow, so setTermsAccepted changes all of them together.
     */
    private val testModeState: MutableStateFlow<Boolean> = MutableStateFlow(preferences.getBoolean(KEY_TEST_MODE, false))
    private val testModeFlow: StateFlow<Boolean> = testModeState

    override fun setUserCountry(promoCode: String) {
        preferences.edit().putString(KEY_PROMO_CODE, promoCode).apply()
    }

    /**
     * A stored empty string is treated the same as a missing value and yields null.
     */
    override fun getUserCountry(): String? {
        return preferences.getString(KEY_PROMO_CODE, null)
            .takeIf { it?.isNotEmpty() == true  }
    }

    override fun clearUserData() {
        preferences.edit().remove(KEY_PROMO_CODE).apply()
    }

    /**
     * Stores the new UUID and pushes it to the flow, so regionFlow collectors get the fresh
     * identifier at once.
     */
    override fun clearCache() {
        val newId = UUID.randomUUID().toString()
        preferences.putString(KEY_INSTALL_ID, newId)
        installIdState.value = newId
    }

    override val termsAcceptedFlow: StateFlow<Boolean> get() {
        return testModeFlow
    }

    override fun setTermsAccepted(accepted: Boolean) {
        preferences.putBoolean(KEY_TEST_MODE, accepted)
        testModeState.value = accepted
    }

    override fun debugVisibleState(): StateFlow<Boolean> = testModeFlow

    override fun trafficRecordingEnabled(): StateFlow<Boolean> = testModeFlow

    override val debugWebInspector: StateFlow<Boolean> get() = testModeFlow

    override fun isTitleClickEnabled(): StateFlow<Boolean> = testModeFlow

    override val sessionParameterForcedFlow: StateFlow<Boolean> get() = testModeFlow

    override val regionFlow: StateFlow<String> get() {
        return installIdFlow
    }

    override fun setIpInfo(ipInfo: IpInfo) {
        preferences.edit()
            .putString(KEY_IP_INFO_IP, ipInfo.ip)
            .putLong(KEY_IP_INFO_TIMESTAMP, ipInfo.timestamp)
            .putString(KEY_IP_INFO_SOURCE_JSON, ipInfo.sourceJson)
            .putString(KEY_IP_INFO_COUNTRY_CODE, ipInfo.countryCode)
            .apply()
    }

    override val ipInfo: IpInfo? get() {
        // Any missing field, or the -1 timestamp sentinel, makes the whole entry count as absent.
        val ip = preferences.getString(KEY_IP_INFO_IP, null) ?: return null
        val timestamp = preferences.getLong(KEY_IP_INFO_TIMESTAMP, -1L)
        if (timestamp == -1L) return null
        val sourceJson = preferences.getString(KEY_IP_INFO_SOURCE_JSON, null) ?: return null
        val countryCode = preferences.getString(KEY_IP_INFO_COUNTRY_CODE, null) ?: return null

        val ipInfo = IpInfo(ip, timestamp, sourceJson, countryCode)

        // Check if cached data is expired
        val now = System.currentTimeMillis()
        // The lifetime is 600,000 ms when IS_QA is true and 86,400,000 ms otherwise; for example,
        // a timestamp of 1,000,000 expires in production once now passes 87,400,000.
        val cacheExpired = if (IS_QA) {
            now > (timestamp + 10 * 60 * 1000) // 10 minutes in QA
        } else {
            now > (timestamp + 24 * 60 * 60 * 1000) // 24 hours in production
        }

        // Reading has a side effect: an expired entry is deleted, so later reads return null until
        // setIpInfo stores new data.
        if (cacheExpired) {
            // Clear expired cache
            preferences.edit()
                .remove(KEY_IP_INFO_IP)
                .remove(KEY_IP_INFO_TIMESTAMP)
                .remove(KEY_IP_INFO_SOURCE_JSON)
                .remove(KEY_IP_INFO_COUNTRY_CODE)
                .apply()
            return null
        }

        return ipInfo
    }

    companion object {
        private const val KEY_INSTALL_ID = "cs_install_id"
        private const val KEY_TEST_MODE = "cs_test_mode"
        private const val KEY_PROMO_CODE = "cs_registration_promo_code"
        private const val KEY_IP_INFO_IP = "cs_ip_info_ip"
        private const val KEY_IP_INFO_TIMESTAMP = "cs_ip_info_timestamp"
        private const val KEY_IP_INFO_SOURCE_JSON = "cs_ip_info_source_json"
        private const val KEY_IP_INFO_COUNTRY_CODE = "cs_ip_info_country_code"
    }
}
