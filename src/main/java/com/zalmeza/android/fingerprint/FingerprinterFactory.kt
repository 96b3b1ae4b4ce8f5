/*
 * Creates one Fingerprinter per process, caching it with double-checked locking over a volatile
 * field and holding only the application context. Device ids and signals are read afresh on each
 * request, inside lambdas that run on a single daemon thread. Each id source is wrapped in
 * runCatching and falls back to an empty string, so a missing source gives an empty field instead
 * of an error.
 */
package com.zalmeza.android.fingerprint

import android.content.Context
import android.media.MediaDrm
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.zalmeza.android.fingerprint.fingerprinting_signals.BatteryFullCapacityV2Signal
import com.zalmeza.android.fingerprint.fingerprinting_signals.FingerprintingSignal
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel
import java.security.MessageDigest
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Builds the one Fingerprinter of the process over the device's identifiers and hardware and
 * system values.
 */
object FingerprinterFactory {

    @Volatile
    private var instance: Fingerprinter? = null

    /**
     * Later calls return the first instance whatever context they pass.
     */
    @JvmStatic
    fun create(context: Context): Fingerprinter = instance ?: synchronized(this) {
        instance ?: context.applicationContext.let { app ->
            Fingerprinter(
                deviceIds = { deviceIds(app) },
                signals = { signals(app) },
                executor = Executors.newSingleThreadExecutor { Thread(it, "fingerprinter").apply { isDaemon = true } },
            )
        }.also { instance = it }
    }

    private fun deviceIds(context: Context): DeviceIdResult {
        val androidId = runCatching {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }.getOrNull().orEmpty()
        val gsfId = runCatching {
            // The second column is parsed as a decimal long and rendered as hex. A missing row or
            // a non-numeric value gives an empty gsfId.
            context.contentResolver.query(GSF_URI, null, null, arrayOf("android_id"), null)?.use { cursor ->
                if (cursor.moveToFirst() && cursor.columnCount >= 2) {
                    cursor.getString(1)?.toLongOrNull()?.let { java.lang.Long.toHexString(it) }
                } else null
            }
        }.getOrNull().orEmpty()
        val mediaDrmId = runCatching {
            val drm = MediaDrm(WIDEVINE_UUID)
            try {
                // Only the SHA-256 hex of the unique id bytes is kept. The finally releases the
                // DRM object even when the read throws.
                sha256(drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID))
            } finally {
                drm.close()
            }
        }.getOrNull().orEmpty()
        // Takes the first non-empty of gsfId, mediaDrmId and androidId. For example, with no
        // gservices row and MediaDrm failing, deviceId equals androidId.
        return DeviceIdResult(
            deviceId = gsfId.ifEmpty { mediaDrmId.ifEmpty { androidId } },
            gsfId = gsfId,
            androidId = androidId,
            mediaDrmId = mediaDrmId,
        )
    }

    private fun signals(context: Context): List<FingerprintingSignal<*>> {
        val metrics = context.resources.displayMetrics
        // Values are read at each request, so a changed locale or time zone changes the
        // fingerprint for any level whose filter accepts those signals.
        return listOf(
            DeviceValueSignal("${Build.MANUFACTURER} ${Build.MODEL}", Fingerprinter.Version.V_1, StabilityLevel.STABLE),
            DeviceValueSignal("${metrics.widthPixels}x${metrics.heightPixels}", Fingerprinter.Version.V_1, StabilityLevel.STABLE),
            DeviceValueSignal(Build.VERSION.SDK_INT.toString(), Fingerprinter.Version.V_1, StabilityLevel.OPTIMAL),
            DeviceValueSignal(Runtime.getRuntime().availableProcessors().toString(), Fingerprinter.Version.V_1, StabilityLevel.STABLE),
            BatteryFullCapacityV2Signal(batteryCapacity(context)),
            DeviceValueSignal(Locale.getDefault().toLanguageTag(), Fingerprinter.Version.V_1, StabilityLevel.UNIQUE),
            DeviceValueSignal(TimeZone.getDefault().id, Fingerprinter.Version.V_1, StabilityLevel.UNIQUE),
        )
    }

    /** The battery's design capacity in mAh, from the hidden PowerProfile; empty where it is not readable. */
    private fun batteryCapacity(context: Context): String = runCatching {
        // Reached by reflection; a missing class, constructor or method throws, and getOrDefault
        // then returns the empty string.
        val profile = Class.forName("com.android.internal.os.PowerProfile")
            .getConstructor(Context::class.java).newInstance(context)
        profile.javaClass.getMethod("getBatteryCapacity").invoke(profile).toString()
    }.getOrDefault("")

    private fun sha256(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    private class DeviceValueSignal(
        override val value: String,
        addedInVersion: Fingerprinter.Version,
        stabilityLevel: StabilityLevel,
    ) : FingerprintingSignal<String>() {
        private val info = Info(addedInVersion, null, stabilityLevel)

        override fun info() = info
    }

    private val GSF_URI = Uri.parse("content://com.google.android.gsf.gservices")
    /**
     * Passed to MediaDrm as the scheme whose device unique id is read.
     */
    private val WIDEVINE_UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
}
