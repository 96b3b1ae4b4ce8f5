/*
 * Checks RemoteSettingsStorage as RemoteSettingsSaver fills it from the admin API's config on the
 * back-end stub. The config is fetched through ApiScope's admin provider, unwrapped from either
 * the V1 or the V2 result, and applied, after which the storage's state flows reflect it. apiSign2
 * comes from CustomApiSignStorage while a valid custom sign is set, and otherwise from the locally
 * loaded security settings.
 */
package com.work.app.remote

import android.app.Application
import com.work.adminapi.api.ConfigApi
import com.work.app.model.ApiSign
import com.work.app.model.CustomApiSign
import com.work.app.model.RemoteConfigSource
import com.work.app.model.VPNStatus
import com.work.app.network.ApiScope
import com.work.app.remote.creators.SecuritySettingsCreator
import com.work.app.remote.defaults.RemoteSettingsDefaults
import com.work.app.startAppKoin
import com.work.app.storage.CustomApiSignStorage
import com.work.stubs.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Remote settings through their sources: the admin API's config over the defaults, and the API sign from a valid custom one, else the security settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteSettingsSourcesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own stub and its own server
     * state.
     */
    private val backend = BackendStub()
    /**
     * Koin starts when the instance is built, before the test runs. tearDown stops it so the next
     * instance can start it again.
     */
    private val koin = startAppKoin(backend)

    @After
    fun tearDown() {
        stopKoin()
        backend.shutdown()
    }

    @Test
    fun theAdminConfigReplacesTheDefaultsAndTheSignFallsBackFromTheCustomOne() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val remote = koin.get<RemoteSettingsStorage>()
        // Before any config is applied, the state holds the defaults.
        assertEquals(RemoteSettingsDefaults.apiSettings.adminApiUrl, remote.apiSettingsState.value.adminApiUrl)

        // Both config versions carry a JSON object, and that object is all the test needs.
        val json = when (val config = koin.get<ApiScope>().adminProvider.getApi().configApi.getConfig()) {
            is ConfigApi.GetConfigResult.V1 -> config.jsonObject
            is ConfigApi.GetConfigResult.V2 -> config.jsonObject
        }
        RemoteSettingsSaver(app, koin.get(), remote)
            .applyRemoteConfig(JsonConfigWrapper(RemoteConfigSource.RemoteFromAdmin("", 0L, VPNStatus.UNKNOWN), json))
        // The stub's config points the admin URL back at the stub. Both sides are trimmed of '/'
        // so a trailing slash makes no difference.
        assertEquals(backend.baseUrl().toString().trimEnd('/'), remote.apiSettingsState.value.adminApiUrl.trimEnd('/'))

        // The config has no security section: the sign is the local one until a valid custom one is set.
        val local = SecuritySettingsCreator.loadSecuritySettings(app).apiSign
        assertEquals(local, remote.apiSign2)
        val signs = koin.get<CustomApiSignStorage>()
        signs.setCustomApiSign(CustomApiSign(ApiSign("custom-secret", "android"), true))
        // Once a custom sign is set, apiSign2 returns it in place of the local one.
        assertEquals(ApiSign("custom-secret", "android"), remote.apiSign2)
        signs.setCustomApiSign(CustomApiSign(ApiSign(" ", "android"), true))
        // A blank secret makes the custom sign invalid, so the local sign returns even though the
        // custom one is still stored.
        assertEquals(local, remote.apiSign2)
    }

    @Test
    fun theSameConfigAppliedAgainKeepsTheInfoSnapshot() = runBlocking {
        val remote = koin.get<RemoteSettingsStorage>()
        val json = when (val config = koin.get<ApiScope>().adminProvider.getApi().configApi.getConfig()) {
            is ConfigApi.GetConfigResult.V1 -> config.jsonObject
            is ConfigApi.GetConfigResult.V2 -> config.jsonObject
        }
        val saver = RemoteSettingsSaver(RuntimeEnvironment.getApplication(), koin.get(), remote)
        val source = RemoteConfigSource.RemoteFromAdmin("", 0L, VPNStatus.UNKNOWN)
        saver.applyRemoteConfig(JsonConfigWrapper(source, json))
        // This snapshot is taken after the first apply, to compare by identity below.
        val first = remote.infoSettingsState.value
        // The config holds both analytics sections: the snapshots compare equal, so the state keeps the first.
        saver.applyRemoteConfig(JsonConfigWrapper(source, json))
        assertSame(first, remote.infoSettingsState.value)
    }
}
