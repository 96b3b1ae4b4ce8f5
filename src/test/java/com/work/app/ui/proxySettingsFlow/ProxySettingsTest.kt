/*
 * Adds one trusted proxy address to the stub's remote settings, fetches the admin config and
 * applies it through RemoteSettingsSaver, so the app's settings hold the trusted list. The test
 * then opens the URL dialog from the proxy settings view model, types refused and accepted
 * addresses and checks the stored proxy. The dialog arrives through dialogFlow, so its field and
 * its close events can be watched only after it appears.
 */
package com.work.app.ui.proxySettingsFlow

import com.google.gson.JsonArray
import com.work.adminapi.api.ConfigApi
import com.work.app.model.RemoteConfigSource
import com.work.app.model.VPNStatus
import com.work.app.network.ApiScope
import com.work.app.remote.JsonConfigWrapper
import com.work.app.remote.RemoteSettingsSaver
import com.work.app.storage.impl.ProxySettingsImpl
import com.work.app.ui.ScreenTest
import com.work.app.ui.awaitThat
import com.work.app.ui.proxySettingsFlow.impl.ProxySettingsViewModel
import com.work.app.ui.proxySettingsFlow.urlDialog.impl.UrlDialogContractImpl
import com.work.app.ui.type
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Proxy settings: an address typed into the screen's dialog is kept only when it is a URL the remote settings trust. */
class ProxySettingsTest : ScreenTest() {
    @Test
    fun aMalformedOrUntrustedAddressIsRefusedAndATrustedOneTurnsTheProxyOn() = runBlocking {
        val trusted = "https://proxy.samplecom.example/"
        backend.data.getAsJsonObject("settings").getAsJsonObject("APISettings")
            .add("trusted_proxy_urls", JsonArray().apply { add(trusted) })
        // Both result versions carry a JSON object, and either one is applied the same way.
        val json = when (val config = koin.get<ApiScope>().adminProvider.getApi().configApi.getConfig()) {
            is ConfigApi.GetConfigResult.V1 -> config.jsonObject
            is ConfigApi.GetConfigResult.V2 -> config.jsonObject
        }
        // Applying the settings here puts the trusted list in place before the dialog validates
        // any address.
        RemoteSettingsSaver(RuntimeEnvironment.getApplication(), koin.get(), koin.get())
            .applyRemoteConfig(JsonConfigWrapper(RemoteConfigSource.RemoteFromAdmin("", 0L, VPNStatus.UNKNOWN), json))

        val model = koin.get<ProxySettingsViewModel>()
        val proxy = koin.get<ProxySettingsImpl>()
        var dialog: UrlDialogContractImpl? = null
        out.watch(model.dialogFlow) { dialog = it }
        Thread.sleep(100)
        model.createOrChangeUrl(null)
        awaitThat { dialog != null }
        val field = dialog!!.textField
        var closed = 0
        out.watch(dialog!!.closeEvents) { closed++ }
        out.watch(field.uiState)

        // One address that is not a URL and one well-formed URL outside the trusted list. Each
        // must raise a field error and leave the proxy URL unset.
        for (address in listOf("not a proxy", "https://other.example/")) {
            field.type(address)
            dialog!!.ok()
            awaitThat { field.uiState.value.errorTW != null }
            assertNull(proxy.proxy.url)
        }
        field.type(trusted)
        dialog!!.ok()
        // The trusted address closes the dialog exactly once, is stored as the proxy URL and
        // enables the proxy.
        awaitThat { closed == 1 }
        assertEquals(trusted, proxy.proxy.url!!.value)
        assertTrue(proxy.proxy.isEnabled)
        model.onBackClicked() // leaving the screen turns it off again
        assertFalse(proxy.proxy.isEnabled)
    }
}
