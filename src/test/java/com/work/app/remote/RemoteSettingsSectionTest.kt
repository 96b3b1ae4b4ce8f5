/*
 * Checks how the creators build settings from a JsonConfigWrapper. StatisticsSettingsCreator reads
 * the StatisticsSettings section and keeps the default's value for each block or key that is
 * missing. AvailabilityConditionCreator builds an AvailabilityCondition from a section,
 * normalising its values, and takes only some fields from the default it is given. The helpers
 * wrap raw JSON in a config with a Default source, so each test supplies just the part under test.
 */
package com.work.app.remote

import android.app.Application
import com.work.app.model.AdditionalAvailabilityCondition
import com.work.app.model.AuthTypeCondition
import com.work.app.model.AvailabilityCondition
import com.work.app.model.RemoteConfigSource
import com.work.app.model.VPNStatus
import com.work.app.remote.creators.AvailabilityConditionCreator
import com.work.app.remote.creators.StatisticsSettingsCreator
import com.work.app.remote.model.StatisticsSettings
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Remote settings read from a config section fall back, key by key, to their defaults. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteSettingsSectionTest {

    /**
     * This is the fallback for the second test. Its phone and its false flags show which fields a
     * section overrides and which it inherits.
     */
    private val default = AvailabilityCondition(
        authType = AuthTypeCondition.AUTH,
        additionalAvailabilityCondition = AdditionalAvailabilityCondition.default,
        phones = listOf("79000000001"),
        enabled = false,
        visibleInBottomMenu = false,
    )

    private fun config(json: String) = JsonConfigWrapper(RemoteConfigSource.Default("test", 0L, VPNStatus.UNKNOWN), JSONObject(json))

    /**
     * Puts the JSON under the key S and reads it back through getSection.
     */
    private fun section(json: String) = config("""{"S": $json}""").getSection("S")

    @Test
    fun statisticsSectionTakesItsBlocksAndKeepsTheDefaultsOfTheMissingOnes() {
        val settings = StatisticsSettingsCreator.createStatisticsSettings(
            config("""{"StatisticsSettings": {"grid_widget_url": {"dark": {"ru": "https://d/ru"}}, "conditions": {"enabled": true}}}""")
        )

        // Within grid, the given dark map is taken as it is.
        assertEquals(mapOf("ru" to "https://d/ru"), settings.grid.dark)
        assertNull(settings.grid.light)
        // The section has no betRadar block, so the default's is kept.
        assertEquals(StatisticsSettings.default.betRadar, settings.betRadar)
        assertEquals(true, settings.conditions.enabled)
        // conditions gave only enabled, so its authType still comes from the default.
        assertEquals(StatisticsSettings.default.conditions.authType, settings.conditions.authType)
        // Without the section every part is the default.
        assertEquals(StatisticsSettings.default, StatisticsSettingsCreator.createStatisticsSettings(config("{}")))
        // With neither params nor a default, the shared default instance itself comes back, the
        // same object as assertSame shows.
        assertSame(AvailabilityCondition.default, AvailabilityConditionCreator.create(params = null, default = null))
    }

    @Test
    fun sectionValuesWinAndOnlyTheFlagsFallBack() {
        // The values come in several types: numbers, brand and country text, a zero day count, and
        // segment ids as a double, as padded text and as decimal text.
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
        // Brands and country codes are lowercased.
        assertEquals(listOf("samsung"), condition.deviceBrands)
        assertEquals(listOf("kz"), condition.locationCountryCodeNot)
        // A zero day count means no limit; segment ids are normalised to integer text.
        assertNull(condition.registeredLessThanDaysAgo)
        // 6000002.0 loses its fraction, " ab " is trimmed, and "12.9" is cut to 12, not rounded to
        // 13.
        assertEquals(listOf("6000002", "ab", "12"), condition.segmentIds)
        // enabled and the menu flags come from the default; lists never do.
        assertEquals(false, condition.enabled)
        assertEquals(false, condition.visibleInBottomMenu)
        // The default was built without visibleInBurgerMenu, so this true is the value it carried
        // from its own constructor.
        assertEquals(true, condition.visibleInBurgerMenu)
        // The default's single phone is not carried over.
        assertNull(condition.phones)
        // An unknown auth type falls back to the default's.
        assertEquals(AuthTypeCondition.AUTH, AvailabilityConditionCreator.create(section("""{"auth_type": "x"}"""), default).authType)
    }
}
