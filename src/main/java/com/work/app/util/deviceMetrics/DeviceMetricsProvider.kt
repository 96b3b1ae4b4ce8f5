/*
 * Builds a cold Flow that, once collected, repeatedly samples build, memory, storage, processor,
 * display and battery state and emits one DeviceMetrics snapshot per pass. The three system
 * services are looked up once at construction and reused by every pass. Sampling runs on the
 * collector's coroutine context, including the blocking read of /proc/cpuinfo. The loop never
 * finishes on its own and stops only when the collector cancels or an exception escapes. External
 * storage, CPU frequency and battery reads fall back to zero, null or UNKNOWN values on failure,
 * while memory, internal storage and display reads have no such guard.
 */
package com.work.app.util.deviceMetrics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.display.DisplayManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.Display
import com.work.app.util.deviceMetrics.model.BatteryHealth
import com.work.app.util.deviceMetrics.model.BatteryInfo
import com.work.app.util.deviceMetrics.model.BatteryStatus
import com.work.app.util.deviceMetrics.model.DeviceInfo
import com.work.app.util.deviceMetrics.model.DeviceMetrics
import com.work.app.util.deviceMetrics.model.DisplayInfo
import com.work.app.util.deviceMetrics.model.MemoryInfo
import com.work.app.util.deviceMetrics.model.PowerSource
import com.work.app.util.deviceMetrics.model.ProcessorInfo
import com.work.app.util.deviceMetrics.model.StorageInfo
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeviceMetricsProvider(
    private val context: Application,
) {

    /**
     * Each lookup is cast with a non-null `as`, so a missing service throws during construction
     * rather than during sampling.
     */
    private val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    private val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    private val activityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    /**
     * The interval is waited after each emission, so the gap between snapshots is the interval
     * plus the sampling time plus the time the collector takes. A zero or negative interval makes
     * delay return at once, so passes then run back to back.
     */
    fun getAllMetricsFlow(
        interval: Duration
    ): Flow<DeviceMetrics> {
        return flow {
            // Infinite by design; delay at the end is a cancellation point, so cancelling the
            // collecting coroutine ends the loop there.
            while (true) {
                // Milliseconds since boot, including deep sleep, taken at the start of the pass;
                // it is stored as uptime, while the wall-clock time read at the end goes into
                // timestamp.
                val timestamp = SystemClock.elapsedRealtime()

                // Device info
                val deviceInfo = DeviceInfo(
                    manufacturer = Build.MANUFACTURER,
                    model = Build.MODEL,
                    brand = Build.BRAND,
                    device = Build.DEVICE,
                    board = Build.BOARD,
                    hardware = Build.HARDWARE,
                    androidVersion = Build.VERSION.RELEASE,
                    buildId = Build.ID,
                    fingerprint = Build.FINGERPRINT,
                    apiLevel = Build.VERSION.SDK_INT
                )

                val memoryInfo: MemoryInfo
                // let only scopes the call; getMemoryInfo fills the passed object in place, and
                // its fields are read afterwards.
                activityManager.let {
                    val memInfo = ActivityManager.MemoryInfo()
                    it.getMemoryInfo(memInfo)
                    // usedRam is derived rather than reported, for example a totalMem of
                    // 8_000_000_000 and an availMem of 3_000_000_000 give 5_000_000_000.
                    memoryInfo = MemoryInfo(
                        totalRam = memInfo.totalMem,
                        availableRam = memInfo.availMem,
                        usedRam = memInfo.totalMem - memInfo.availMem,
                        lowMemory = memInfo.lowMemory
                    )
                }

                // Storage info
                val dataDir = Environment.getDataDirectory()
                // Not wrapped in a try, so a StatFs failure here escapes the flow and ends
                // collection.
                val stat = StatFs(dataDir.path)
                // Sizes are block counts times block size, for example 1_000_000 blocks of 4096
                // bytes give 4_096_000_000 bytes; availableBlocksLong counts only blocks usable by
                // apps, so free can be less than total minus used.
                val totalBytes = stat.blockCountLong * stat.blockSizeLong
                val freeBytes = stat.availableBlocksLong * stat.blockSizeLong

                // External storage
                var externalTotal: Long = 0
                // Both values stay 0 when the medium is not mounted or reading it throws, so a 0
                // here means unavailable as well as empty.
                var externalFree: Long = 0
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    try {
                        val externalDir = Environment.getExternalStorageDirectory()
                        val externalStat = StatFs(externalDir.path)
                        externalTotal = externalStat.blockCountLong * externalStat.blockSizeLong
                        externalFree = externalStat.availableBlocksLong * externalStat.blockSizeLong
                    } catch (e: Exception) {
                        // External storage might not be available
                    }
                }

                val storageInfo = StorageInfo(
                    totalInternalStorage = totalBytes,
                    availableInternalStorage = freeBytes,
                    totalExternalStorage = externalTotal,
                    availableExternalStorage = externalFree
                )

                var processorInfo: ProcessorInfo

                    // Processor info
                    val cores = Runtime.getRuntime().availableProcessors()
                    // Falls back to "unknown" when the JVM property is absent.
                    val arch = System.getProperty("os.arch") ?: "unknown"
                    // Copies the platform's supported ABIs in the order the platform lists them.
                    val abis = Build.SUPPORTED_ABIS.toList()

                    // Try to get current clock speed (may not be available on all devices)
                    val currentFrequency = try {
                        val reader = BufferedReader(FileReader("/proc/cpuinfo"))
                        var line: String?
                        var frequency: String? = null
                        // The also block stores each line before the null check, so the loop ends
                        // at end of file.
                        while (reader.readLine().also { line = it } != null) {
                            if (line?.contains("cpu MHz", ignoreCase = true) == true) {
                                val parts = line!!.split(":")
                                if (parts.size >= 2) {
                                    frequency = parts[1].trim()
                                    break
                                }
                            }
                        }
                        reader.close()
                        frequency?.let { "$it MHz" }
                    } catch (e: IOException) {
                        null
                    }

                    processorInfo = ProcessorInfo(
                        architecture = arch,
                        coreCount = cores,
                        supportedAbis = abis,
                        currentFrequency = currentFrequency
                    )

                val displayInfo: DisplayInfo
                // getRealMetrics reports the full physical size of the default display, not the
                // area left after system bars.
                val display = displayManager.getDisplay(Display.DEFAULT_DISPLAY)
                val displayMetrics = DisplayMetrics()
                display.getRealMetrics(displayMetrics)
                val refreshRate = display.refreshRate
                displayInfo = DisplayInfo(
                    density = displayMetrics.density,
                    refreshRate = refreshRate,
                    width = displayMetrics.widthPixels,
                    height = displayMetrics.heightPixels,
                    densityDpi = displayMetrics.densityDpi
                )

                var batteryInfo: BatteryInfo
                // The try covers the registration and all extra parsing, and any exception gives
                // the same all-unknown result as a missing intent.
                try {
                    // Passing a null receiver returns the last sticky battery broadcast without
                    // registering anything, so no unregister call is needed.
                    val batteryIntent = context.registerReceiver(
                        null,
                        IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                    )

                    if (batteryIntent == null) {
                        batteryInfo = BatteryInfo(
                            level = null,
                            scale = null,
                            status = BatteryStatus.UNKNOWN,
                            health = BatteryHealth.UNKNOWN,
                            plugged = PowerSource.UNKNOWN,
                            voltage = null,
                            temperature = null,
                            technology = null,
                            present = false,
                            isCharging = false,
                            timeRemaining = null
                        )
                    } else {
                        // Missing extras default to -1, which the checks when building BatteryInfo
                        // turn into null.
                        val level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                        val scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                        val statusInt =
                            batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                        val healthInt =
                            batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)
                        val plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
                        val voltage = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)
                        val temp = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)
                        val technology = batteryIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
                        val present =
                            batteryIntent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false)

                        val batteryStatus = when (statusInt) {
                            BatteryManager.BATTERY_STATUS_CHARGING -> BatteryStatus.CHARGING
                            BatteryManager.BATTERY_STATUS_DISCHARGING -> BatteryStatus.DISCHARGING
                            BatteryManager.BATTERY_STATUS_FULL -> BatteryStatus.FULL
                            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> BatteryStatus.NOT_CHARGING
                            else -> BatteryStatus.UNKNOWN
                        }

                        val batteryHealth = when (healthInt) {
                            BatteryManager.BATTERY_HEALTH_GOOD -> BatteryHealth.GOOD
                            BatteryManager.BATTERY_HEALTH_OVERHEAT -> BatteryHealth.OVERHEAT
                            BatteryManager.BATTERY_HEALTH_DEAD -> BatteryHealth.DEAD
                            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> BatteryHealth.OVER_VOLTAGE
                            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> BatteryHealth.UNSPECIFIED_FAILURE
                            BatteryManager.BATTERY_HEALTH_COLD -> BatteryHealth.COLD
                            else -> BatteryHealth.UNKNOWN
                        }

                        // Every other value, including 0 for unplugged and the -1 default, maps to
                        // BATTERY, so UNKNOWN appears only in the fallback results.
                        val powerSource = when (plugged) {
                            BatteryManager.BATTERY_PLUGGED_AC -> PowerSource.AC
                            BatteryManager.BATTERY_PLUGGED_USB -> PowerSource.USB
                            BatteryManager.BATTERY_PLUGGED_WIRELESS -> PowerSource.WIRELESS
                            else -> PowerSource.BATTERY
                        }

                        // A full battery counts as charging alongside an actively charging one.
                        val isCharging =
                            (batteryStatus == BatteryStatus.CHARGING || batteryStatus == BatteryStatus.FULL)
                        // The estimate exists only from API 28, and non-positive results, which
                        // mean no estimate, become null.
                        val chargeTimeRemaining = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            val remainingMicros = batteryManager.computeChargeTimeRemaining()
                            if (remainingMicros > 0) remainingMicros else null
                        } else null

                        // Level is scaled to a percentage with integer division, for example level
                        // 3 with scale 4 gives 75 and level 1 with scale 3 gives 33. Voltage and
                        // temperature are kept only when positive, so a zero or below-zero reading
                        // is reported as null like a missing one.
                        batteryInfo = BatteryInfo(
                            level = if (level >= 0 && scale > 0) (level * 100 / scale) else null,
                            scale = if (scale > 0) scale else null,
                            status = batteryStatus,
                            health = batteryHealth,
                            plugged = powerSource,
                            voltage = if (voltage > 0) voltage else null,
                            temperature = if (temp > 0) temp else null,
                            technology = technology,
                            present = present,
                            isCharging = isCharging,
                            timeRemaining = chargeTimeRemaining
                        )
                    }
                } catch (e: Exception) {
                    batteryInfo = BatteryInfo(
                        level = null,
                        scale = null,
                        status = BatteryStatus.UNKNOWN,
                        health = BatteryHealth.UNKNOWN,
                        plugged = PowerSource.UNKNOWN,
                        voltage = null,
                        temperature = null,
                        technology = null,
                        present = false,
                        isCharging = false,
                        timeRemaining = null
                    )
                }

                // Read after all sampling, so it marks the end of the pass while uptime marks its
                // start.
                val hardwareTimestamp = System.currentTimeMillis()

                val deviceMetrics = DeviceMetrics(
                    uptime = timestamp,
                    timestamp = hardwareTimestamp,
                    deviceInfo = deviceInfo,
                    memoryInfo = memoryInfo,
                    storageInfo = storageInfo,
                    displayInfo = displayInfo,
                    batteryInfo = batteryInfo,
                    processorInfo = processorInfo
                )

                // emit suspends until the collector has handled the value, so a slow collector
                // also lengthens the period.
                emit(deviceMetrics)
                delay(interval)
            }
        }
    }

}
