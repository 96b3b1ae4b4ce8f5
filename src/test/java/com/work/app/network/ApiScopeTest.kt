package com.work.app.network

import android.app.Application
import com.work.adminapi.model.Subscription
import com.work.adminapicore.AdminAuthorizationException
import com.work.api.ext.toSession
import com.work.app.model.AuthCredential
import com.work.app.model.CustomApiUrl
import com.work.app.model.ProxyUrl
import com.work.app.model.RemoteConfigSource
import com.work.app.model.VPNStatus
import com.work.app.remote.JsonConfigWrapper
import com.work.app.remote.RemoteSettingsSaver
import com.work.app.remote.defaults.RemoteSettingsDefaults
import com.work.app.repository.UserRepository
import com.work.app.repository.UserRepository.SessionStateAction
import com.work.app.startAppKoin
import com.work.app.storage.CustomApiUrlsStorage
import com.work.app.storage.ProxySettings
import com.work.networkext.exceptions.BaseNetworkException
import com.work.stubs.BackendStub
import com.work.videosapi.model.MatchVideoInfo
import com.work.videosapi.model.MatchVideoUIFormat
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The API providers of the app's ApiScope: the main API's base URL from the settings, the videos client and the admin API's user authorisation, with the app's user, on loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiScopeTest {
    private val backend = BackendStub()
    private val koin = startAppKoin(backend)
    private val users = koin.get<UserRepository>()

    @After
    fun tearDown() {
        stopKoin()
        backend.shutdown()
    }

    private suspend fun signIn() =
        users.updateUser(koin.get<LoginApiWrapper>().login("test-pass-1", AuthCredential.LOGIN("100001")), SessionStateAction.SET_ACTUAL)

    @Test
    fun theBaseUrlComesFromTheCustomUrlThenTheProxyThenTheRemoteSettingsWithTheirRotator() = runBlocking {
        val base = backend.baseUrl().toString()
        val provider = koin.get<ApiScope>().baseProvider
        suspend fun url(): String? {
            provider.refresh()
            return provider.getApi().url
        }
        fun remote(api: String) = RemoteSettingsSaver(RuntimeEnvironment.getApplication(), koin.get(), koin.get()).applyRemoteConfig(
            JsonConfigWrapper(RemoteConfigSource.RemoteFromAdmin("", 0L, VPNStatus.UNKNOWN), JSONObject("""{"APISettings": $api}"""))
        )
        assertEquals(base, url())
        val urls = koin.get<CustomApiUrlsStorage>()
        urls.saveCustomApiUrl(CustomApiUrl("main_api_id", emptyList()))
        assertEquals(RemoteSettingsDefaults.apiSettings.defaultApiUrl, url())

        // Rotator mode asks the rotator; where it fails, the default URL stands.
        remote("""{"default_api_url": "https://api.other.example/", "proxy_mode": 2, "rotator_url_2": "${base}rotator"}""")
        assertEquals(base, url())
        remote("""{"default_api_url": "https://api.other.example/", "proxy_mode": 2, "rotator_url_2": "${base}missing"}""")
        assertEquals("https://api.other.example/", url())

        // An enabled proxy comes before the remote settings, a custom URL before the proxy.
        koin.get<ProxySettings>().setProxyUrl(ProxyUrl("https://proxy.example/", "proxy.example", false))
        assertEquals("https://proxy.example/", url())
        urls.saveCustomApiUrl(CustomApiUrl("main_api_id", listOf(CustomApiUrl.Entry(1L, base, true))))
        assertEquals(base, url())
    }

    @Test
    fun liveMatchesHaveVideosAndASignedInUserGetsTheStreamOrTheServersReason() = runBlocking {
        val videos = koin.get<ApiScope>().videosProvider.getApi()
        assertEquals(setOf(5002L, 7001L), videos.getAllMatchVideos().filterValues { it.isOnNow }.keys)
        // Without a user no request is made.
        assertEquals(MatchVideoInfo.Error("", 1, 5002), videos.getMatchVideoInfo(5002))

        signIn()
        val stream = videos.getMatchVideoInfo(5002) as MatchVideoInfo.Success
        assertEquals(MatchVideoUIFormat.NativeUrl(backend.baseUrl().resolve("video/5002.m3u8").toString()), stream.uiFormat)
        assertEquals("BETRADAR", stream.provider.name)
        // The server's 422 reason comes back as an error value; another HTTP error is thrown with its detail.
        assertEquals(MatchVideoInfo.Error("No broadcast for this match", 2, 5001), videos.getMatchVideoInfo(5001))
        val user = users.getUser()!!
        users.updateUser(user.copy(info = user.info.copy(session = "expired".toSession())), SessionStateAction.KEEP_CURRENT)
        val error = runCatching { videos.getMatchVideoInfo(5002) }.exceptionOrNull() as BaseNetworkException
        assertEquals(401, error.code)
        assertEquals("Unauthenticated", error.msg)
    }

    @Test
    fun theAdminUserIsFetchedOnceRenewedAfterA401AndRefusedWithoutAUser() = runBlocking {
        val subscriptions = koin.get<ApiScope>().adminProvider.getApi().subscriptionApi
        // No user: nothing to authorise with, so the call is refused after its one retry.
        assertTrue(runCatching { subscriptions.getSubscriptions() }.exceptionOrNull() is AdminAuthorizationException)

        signIn()
        backend.admin.subscriptions["100001"] = linkedMapOf("5001" to "lite")
        assertEquals(listOf(Subscription.Type.LITE to 5001L), subscriptions.getSubscriptions().map { it.type to it.id })
        val admin = users.getUser()!!.adminUser!!

        // A token the server no longer knows: the 401 drops it, a new one is fetched and the call repeated.
        users.updateUser(users.getUser()!!.copy(adminUser = admin.copy(authToken = "expired")), SessionStateAction.KEEP_CURRENT)
        assertEquals(1, subscriptions.getSubscriptions().size)
        assertNotEquals("expired", users.getUser()!!.adminUser!!.authToken)
    }
}
