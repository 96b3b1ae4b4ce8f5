/*
 * Checks the ids state of JsCheckerIdsProvider. When constructed, it reads android_id from
 * Settings.Secure into did, and drops a blank value or one of 129 characters. collectWfp stores
 * the fingerprint it returns as wfp and leaves did unchanged.
 */
package com.work.app.other

import android.app.Application
import android.provider.Settings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The ids the JS checker is initialised with: the device id as the provider reads it, and the web fingerprint it keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JsCheckerIdsProviderTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun keepsTheDeviceIdAndTheCollectedWebFingerprint() = runBlocking {
        // Robolectric's settings store lets each test set the device id before the provider is
        // built, which is when did is read.
        Settings.Secure.putString(app.contentResolver, "android_id", "a1b2c3")
        val provider = JsCheckerIdsProvider(app)
        assertEquals("a1b2c3", provider.ids.value.did)

        // Whatever comes back from this address must be the value the state then holds.
        val wfp = provider.collectWfp("http://127.0.0.1:1/")

        assertEquals(wfp, provider.ids.value.wfp)
        assertEquals("a1b2c3", provider.ids.value.did)
    }

    @Test
    fun dropsABlankOrOverlongDeviceId() {
        // 129 characters is refused; the test does not say where the limit lies below that.
        Settings.Secure.putString(app.contentResolver, "android_id", "x".repeat(129))
        assertNull(JsCheckerIdsProvider(app).ids.value.did)
        Settings.Secure.putString(app.contentResolver, "android_id", " ")
        assertNull(JsCheckerIdsProvider(app).ids.value.did)
    }
}
