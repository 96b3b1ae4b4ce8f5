package com.work.app.model

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules a custom API address (the base-URL setting a run points at this machine) must meet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomApiUrlHelperTest {

    @Test
    fun acceptsDottedHostsAndNormalisesThemToAnHttpsBaseUrl() {
        assertTrue(CustomApiUrlHelper.isValid(" api.example.com "))
        assertEquals("https://api.example.com/", CustomApiUrlHelper.transformUrl("api.example.com"))
        assertEquals("http://127.0.0.1:8080/", CustomApiUrlHelper.transformUrl("http://127.0.0.1:8080"))
        assertEquals("https://a.b/", CustomApiUrlHelper.transformUrl("https://a.b/"))
        // CustomApiUrl's url takes its entry through the same trim and transform, so "
        // api.example.com " comes out as the https base URL with no spaces.
        assertEquals("https://api.example.com/", CustomApiUrl("base", listOf(CustomApiUrl.Entry(1, " api.example.com ", true))).url)
    }

    @Test
    fun refusesBlankBareAndTrailingDotHosts() {
        assertFalse(CustomApiUrlHelper.isValid("   "))
        assertFalse(CustomApiUrlHelper.isValid("localhost"))
        assertFalse(CustomApiUrlHelper.isValid("example."))
    }
}
