/*
 * Checks that each storage implementation keeps its values in its backing store, either shared
 * preferences or files, and not only in memory. A value written through one instance must read
 * back through a new instance built on the same store. Robolectric supplies the application and a
 * private preferences file named "storage_test", which all the preference-backed storages in a
 * test share. The cases also cover defaults on empty storage, null and blank input, list order,
 * removal by id, and expiry of the cached ip info and team logos.
 */
package com.work.app.storage

import android.app.Application
import android.content.Context
import com.work.app.model.LastLogin
import com.work.app.model.LinkModel
import com.work.app.model.QuickLogin
import com.work.app.model.TeamWithLogo
import com.work.app.model.ProxyUrl
import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.storage.impl.AppsFlyerStorageImpl
import com.work.app.storage.impl.BetSettingsImpl
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.storage.impl.LastLoginStorageImpl
import com.work.app.storage.impl.LinksStorageImpl
import com.work.app.storage.impl.QuickLoginStorageImpl
import com.work.app.storage.impl.TeamsLogoStorageImpl
import com.work.app.storage.impl.ProxySettingsImpl
import com.work.app.storage.impl.SearchQueriesStorageImpl
import com.work.ipinfoapi.model.IpInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Values written through one storage instance read back through a fresh one on the same preferences. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageRoundTripTest {
    /**
     * Built per test-class instance, so every storage a test creates reads and writes the same
     * preferences; that is what makes the second instance a real round trip.
     */
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("storage_test", Context.MODE_PRIVATE)

    @Test
    fun lastLoginRoundTripsAndFallsBackToPasswordType() {
        val storage = LastLoginStorageImpl(preferences, null)
        // With nothing stored, there is no last login, and its type falls back to WITH_PASSWORD
        // instead of failing.
        assertNull(storage.lastLogin)
        assertEquals(LastLogin.Type.WITH_PASSWORD, storage.getLastLoginType())
        storage.lastLogin = LastLogin(LastLogin.Type.WITH_SMS, "login", "+70000000000")
        // A new instance has no in-memory copy, so it can only see the value if it reached the
        // preferences.
        val read = LastLoginStorageImpl(preferences, null)
        assertEquals(LastLogin(LastLogin.Type.WITH_SMS, "login", "+70000000000"), read.lastLogin)
        assertEquals(LastLogin.Type.WITH_SMS, read.getLastLoginType())
    }

    @Test
    fun betSettingsPersistAcrossInstances() {
        val settings = BetSettingsImpl(preferences)
        // Nothing written yet, so the strategy reads as its default, NONE.
        assertEquals(StrategyOfChangedCoefficient.NONE, settings.coefficientStrategy)
        settings.coefficientStrategy = StrategyOfChangedCoefficient.ONLY_INCREASED
        settings.isBetConfirmationEnabled = true
        val read = BetSettingsImpl(preferences)
        assertEquals(StrategyOfChangedCoefficient.ONLY_INCREASED, read.coefficientStrategy)
        assertEquals(true, read.isBetConfirmationEnabled)
    }

    @Test
    fun appsFlyerValuesIgnoreNullAndReadBlankAsNull() {
        val storage = AppsFlyerStorageImpl(preferences)
        storage.campaign = "spring"
        // Writing null is ignored rather than clearing the value: the fresh instance below still
        // reads "spring".
        storage.campaign = null
        assertEquals("spring", AppsFlyerStorageImpl(preferences).campaign)
        // A blank id is stored but reads back as null, the same as a missing one.
        storage.appsFlyerId = " "
        assertNull(storage.appsFlyerId)
    }

    @Test
    fun searchQueriesKeepOrderAndDropBlanks() {
        val storage = SearchQueriesStorageImpl(preferences)
        // The empty entry is dropped and the other two keep the order they were given in.
        storage.addSearchQueries(listOf("real madrid", "", "hockey"))
        assertEquals(listOf("real madrid", "hockey"), SearchQueriesStorageImpl(preferences).searchQueries)
        storage.clearSearchQueries()
        // After clearing, the list reads back empty rather than null.
        assertEquals(emptyList<String>(), storage.searchQueries)
    }

    /** The proxy setting is one of the sources the API providers take their base URL from. */
    @Test
    fun proxyUrlPersistsEnabledAndDisablingKeepsTheUrl() {
        val settings = ProxySettingsImpl(preferences)
        assertEquals(false, settings.proxy.isEnabled)
        // The test checks that a new instance then reads the URL as enabled.
        settings.setProxyUrl(ProxyUrl("http://proxy.test:8080/", "proxy.test:8080", false))
        val read = ProxySettingsImpl(preferences)
        assertEquals("http://proxy.test:8080/", read.proxy.url?.value)
        assertEquals(true, read.proxy.isEnabled)
        // Disabling only turns the flag off; the fresh read below still has the URL's uiValue.
        read.setProxyEnabled(false)
        val disabled = ProxySettingsImpl(preferences).proxy
        assertEquals(false, disabled.isEnabled)
        assertEquals("proxy.test:8080", disabled.url?.uiValue)
    }

    /** The cached ip info lives a day outside QA builds; an expired entry reads as null and is removed. */
    @Test
    fun ipInfoIsKeptForADayThenCleared() {
        val storage = CommonStorageImpl(preferences)
        val fresh = IpInfo("client-ip", System.currentTimeMillis(), "{}", "KZ")
        storage.setIpInfo(fresh)
        assertEquals(fresh, CommonStorageImpl(preferences).ipInfo)
        // 25 h = 25 * 60 * 60 * 1000 = 90,000,000 ms back, an hour past a day's 86,400,000 ms, so
        // the entry counts as expired.
        storage.setIpInfo(fresh.copy(timestamp = System.currentTimeMillis() - 25 * 60 * 60 * 1000L))
        assertNull(storage.ipInfo)
        // Expiry removes the stored entry too: no preference value equals the ip string any more.
        assertEquals(false, preferences.all.values.contains("client-ip"))
    }

    /** Quick login and cached team logos live in files: a fresh instance reads what the last one wrote. */
    @Test
    fun quickLoginAndTeamLogoFilesRoundTrip() = kotlinx.coroutines.runBlocking {
        // These two storages take the application context and keep their data in files, not in the
        // shared preferences above.
        val application = RuntimeEnvironment.getApplication()
        val quickLogin = QuickLogin("Name", "login", "1234", isBiometricEnabled = true)
        QuickLoginStorageImpl(application).quickLogin = quickLogin
        assertEquals(quickLogin, QuickLoginStorageImpl(application).quickLogin)
        // Writing null removes the saved quick login, so a new instance reads null.
        QuickLoginStorageImpl(application).quickLogin = null
        assertNull(QuickLoginStorageImpl(application).quickLogin)

        val now = System.currentTimeMillis()
        val fresh = TeamWithLogo(1L, "Fresh", "https://logo.test/1.png", now, emptyList())
        // 8 days back is 8 * 24 * 60 * 60 * 1000 = 691,200,000 ms, so this logo is dropped on read
        // while the fresh one is kept.
        val expired = TeamWithLogo(2L, "Old", "https://logo.test/2.png", now - 8 * 24 * 60 * 60 * 1000L, emptyList())
        TeamsLogoStorageImpl(application).saveTeamsLogos(mapOf(1L to fresh, 2L to expired))
        assertEquals(mapOf(1L to fresh), TeamsLogoStorageImpl(application).getTeamsLogo())
    }

    /** A new link gets an id of its own; links read back newest first and are removed by id. */
    @Test
    fun linksAreStoredNewestFirstAndRemovedById() {
        val application = RuntimeEnvironment.getApplication()
        val storage = LinksStorageImpl(application)
        // Both links are given the same "temp_id". Because the storage assigns its own ids, the
        // second add does not replace the first, and removing the first id read back removes only
        // "new".
        storage.addLink(LinkModel("temp_id", "old", "app://old", 1L))
        storage.addLink(LinkModel("temp_id", "new", "app://new", 2L))
        val read = LinksStorageImpl(application).linksFlow.value
        assertEquals(listOf("new", "old"), read.map { it.name })
        storage.removeLink(read.first().id)
        assertEquals(listOf("old"), LinksStorageImpl(application).linksFlow.value.map { it.name })
    }
}
