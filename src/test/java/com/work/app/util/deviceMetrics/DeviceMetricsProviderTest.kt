/*
 * Sends a sticky ACTION_BATTERY_CHANGED broadcast on the test application, then reads the first
 * value of DeviceMetricsProvider's metrics flow. The broadcast is sent before the provider is
 * created, so the battery data must come from that sticky intent. The first test checks how each
 * extra maps into the battery model, the processor and device fields against Build, and each
 * section heading in the built text. The second test sends the intent with no extras.
 */
package com.work.app.util.deviceMetrics

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import com.work.app.util.deviceMetrics.model.BatteryHealth
import com.work.app.util.deviceMetrics.model.BatteryStatus
import com.work.app.util.deviceMetrics.model.PowerSource
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The device metrics that the more-info screen shows, read from the system services. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceMetricsProviderTest {

    /**
     * The Robolectric application instance, used both to send the broadcast and to build the
     * provider.
     */
    private val application: Application = RuntimeEnvironment.getApplication()

    @Test
    fun readsTheStickyBatteryIntentAndRendersEverySection() = runBlocking {
        // A sticky intent remains available to a receiver registered after it was sent, which is
        // how a provider created afterwards can see it. The call is deprecated, hence the
        // suppression.
        @Suppress("DEPRECATION")
        application.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30)
                .putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, -1)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
        )

        // first() stops collecting after one emission, so the test does not wait for any later
        // values.
        val metrics = DeviceMetricsProvider(application).getAllMetricsFlow(1.seconds).first()

        // Level 30 with scale 200 gives 30 * 100 / 200 = 15 percent. An EXTRA_VOLTAGE of -1 is
        // treated as missing.
        with(metrics.batteryInfo) {
            // level is scaled to percent; FULL counts as charging; a missing voltage is null
            assertEquals(15, level)
            assertEquals(BatteryStatus.FULL, status)
            assertEquals(BatteryHealth.OVERHEAT, health)
            assertEquals(PowerSource.USB, plugged)
            assertTrue(isCharging)
            assertNull(voltage)
        }
        // The processor and device fields match Build's own values under Robolectric.
        assertEquals(Build.SUPPORTED_ABIS.toList(), metrics.processorInfo.supportedAbis)
        assertEquals(Build.VERSION.SDK_INT, metrics.deviceInfo.apiLevel)

        // With both arguments null, the text must still contain every section heading.
        val text = metrics.buildText(null, null).text
        // The headings are matched with contains, and the message argument names whichever heading
        // is missing.
        listOf("Устройство", "Оперативная память (ОЗУ)", "Хранилище", "Процессор").forEach {
            assertTrue(it, text.contains(it))
        }
    }

    @Test
    fun unplugsToBatteryAndUnknownWithoutExtras() = runBlocking {
        // An empty intent: no level, scale, status, health or plug extras.
        @Suppress("DEPRECATION")
        application.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED))

        val battery = DeviceMetricsProvider(application).getAllMetricsFlow(1.seconds).first().batteryInfo

        assertEquals(BatteryStatus.UNKNOWN, battery.status)
        assertEquals(BatteryHealth.UNKNOWN, battery.health)
        // Without EXTRA_PLUGGED, the power source is BATTERY rather than unknown.
        assertEquals(PowerSource.BATTERY, battery.plugged)
        // Without a level extra, the level is null rather than a computed percent.
        assertNull(battery.level)
        // With the status UNKNOWN, isCharging is false.
        assertEquals(false, battery.isCharging)
    }
}
