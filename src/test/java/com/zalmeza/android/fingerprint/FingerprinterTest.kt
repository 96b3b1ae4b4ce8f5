/*
 * Checks that the STABLE fingerprint stays the same when the default locale changes, while the
 * UNIQUE fingerprint changes. It also checks that the two levels give different values.
 * getFingerprint answers through a callback, so fingerprint() waits on a queue for up to five
 * seconds. The default locale is restored after each test.
 */
package com.zalmeza.android.fingerprint

import android.app.Application
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The fingerprint follows the device's values, each level only those as stable as it asks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FingerprinterTest {

    private val locale = Locale.getDefault()

    @After
    fun tearDown() = Locale.setDefault(locale)

    private fun fingerprint(level: StabilityLevel): String {
        val result = LinkedBlockingQueue<String>()
        FingerprinterFactory.create(RuntimeEnvironment.getApplication())
            .getFingerprint(stabilityLevel = level) { result.put(it) }
        // Throws NullPointerException if no fingerprint arrives within five seconds.
        return result.poll(5, TimeUnit.SECONDS)!!
    }

    @Test
    fun onlyTheUniqueLevelFollowsTheLocale() {
        Locale.setDefault(Locale.US)
        val stable = fingerprint(StabilityLevel.STABLE)
        val unique = fingerprint(StabilityLevel.UNIQUE)
        Locale.setDefault(Locale.GERMANY)

        assertEquals(stable, fingerprint(StabilityLevel.STABLE))
        assertNotEquals(unique, fingerprint(StabilityLevel.UNIQUE))
        assertNotEquals(stable, unique)
    }
}
