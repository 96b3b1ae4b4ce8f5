package com.work.app.remote

import android.app.Application
import com.work.app.model.AdditionalAvailabilityCondition
import com.work.app.model.AuthTypeCondition
import com.work.app.model.AvailabilityCondition
import com.work.app.model.RemoteConfigSource
import com.work.app.model.VPNStatus
import com.work.app.remote.creators.AvailabilityConditionCreator
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A remote availability condition falls back from its config section to its default, then to the global default. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvailabilityConditionCreatorTest {

    private val default = AvailabilityCondition(
        authType = AuthTypeCondition.AUTH,
        additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
        phones = listOf("79000000001"),
        enabled = false,
        visibleInBottomMenu = false,
    )

    private fun section(json: String) =
        JsonConfigWrapper(RemoteConfigSource.Default("test", 0L, VPNStatus.UNKNOWN), JSONObject("""{"S": $json}""")).getSection("S")

    @Test
    fun missingSectionKeepsTheDefaultOrTheGlobalOne() {
        assertSame(default, AvailabilityConditionCreator.create(params = null, default = default))
        assertSame(AvailabilityCondition.default, AvailabilityConditionCreator.create(params = null, default = null))
    }

    @Test
    fun sectionValuesWinAndOnlyTheFlagsFallBack() {
        val condition = AvailabilityConditionCreator.create(
            params = section(
                """{"auth_type": "NOT_AUTH", "version": [1025, 1026], "device_brand": ["Samsung"],
                   "location_country_code_not": ["KZ"], "reg_less_than_days_ago": 0,
                   "segment_id": [6000002.0, " ab ", "12.9"]}"""
            ),
            default = default,
        )

        assertEquals(AuthTypeCondition.NOT_AUTH, condition.authType)
        assertEquals(listOf(1025, 1026), condition.appVersions)
        assertEquals(listOf("samsung"), condition.deviceBrands)
        assertEquals(listOf("kz"), condition.locationCountryCodeNot)
        // A zero day count means no limit; segment ids are normalised to integer text.
        assertNull(condition.registeredLessThanDaysAgo)
        assertEquals(listOf("6000002", "ab", "12"), condition.segmentIds)
        // enabled and the menu flags come from the default; lists never do.
        assertEquals(false, condition.enabled)
        assertEquals(false, condition.visibleInBottomMenu)
        assertEquals(true, condition.visibleInBurgerMenu)
        assertNull(condition.phones)
        // An unknown auth type falls back to the default's.
        assertEquals(AuthTypeCondition.AUTH, AvailabilityConditionCreator.create(section("""{"auth_type": "x"}"""), default).authType)
    }
}
