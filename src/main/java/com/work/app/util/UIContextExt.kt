/*
 * Context, Activity and View extensions for clipboard, cache files, theme lookups, network and VPN
 * state, biometric and service availability, the soft keyboard, vibration and toasts. Each helper
 * fetches a system service or resource from the receiver and turns it into a plain value. Most
 * accept a null receiver and return false, null, 0 or nothing for it. Failures are mostly
 * swallowed into a neutral result, but copyToClipboard and getVpnStatus rethrow when IS_QA is set,
 * so test builds surface them. The helpers share no state and can be called in any order.
 */
package com.work.app.util

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.telephony.TelephonyManager
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.annotation.AnyRes
import androidx.annotation.AttrRes
import androidx.biometric.BiometricManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.huawei.hms.api.HuaweiApiAvailability
import com.olimp.app.R
import com.work.app.model.IS_QA
import com.work.app.model.VPNStatus

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

/**
 * Returns false for a null receiver, a missing clipboard service or a failed write, and true only
 * after setPrimaryClip returns.
 */
fun Context?.copyToClipboard(text: String, label: String): Boolean {
    if (this == null) {
        return false
    }
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        ?: return false
    return try {
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        true
    } catch (e: Throwable) {
        // In QA builds the failure is rethrown instead of being turned into false.
        if (IS_QA) throw e
        false
    }
}

/**
 * Copies the whole stream into a file in the external cache directory and returns that file. The
 * input stream is read to its end but not closed here. An empty name gets a random UUID, so each
 * such call makes a new file. A non-empty name overwrites any existing file of that name.
 */
@Throws(IOException::class)
fun FragmentActivity.writeStreamToCacheFile(
    fileName: String,
    stream: InputStream,
): File {
    val buffer = ByteArray(8192)
    val outStream: OutputStream
    val name = fileName.ifEmpty {
        UUID.randomUUID().toString()
    }

    val file = File(externalCacheDir, name)
    outStream = FileOutputStream(file)
    var count: Int

    // Reads up to 8192 bytes per pass and writes exactly count bytes, so a short final read adds
    // no stale buffer bytes. A result of -1 ends the loop.
    while (stream.read(buffer).also { count = it } != -1) {
        outStream.write(buffer, 0, count)
    }
    outStream.flush()
    // A failure while closing is only logged, so the already flushed file is still returned.
    try {
        outStream.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return file
}

/**
 * Returns the raw data of a theme attribute, such as a packed color. A null context or an
 * attribute the theme does not resolve also gives 0.
 */
fun resolveThemeAttribute(@AttrRes attrRes: Int, context: Context?): Int {
    val ctx = context ?: return 0
    val outValue = TypedValue()
    val isResolved = ctx.theme.resolveAttribute(attrRes, outValue, true)
    return if (isResolved) outValue.data else 0
}

fun Context?.getNetworkCountryCode(): String? {
    val ctx = this ?: return null
    return try {
        val telephonyManager = ctx.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // A blank ISO code becomes null, as does any exception from the telephony service.
        telephonyManager?.networkCountryIso?.takeIf { it.isNotBlank() }
    } catch (e: Throwable) {
        null
    }
}

/**
 * Reports ENABLED only when the active network has a VPN transport. A missing service, no active
 * network or no capabilities give UNKNOWN.
 */
fun Context.getVpnStatus(): VPNStatus {
    return try {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return VPNStatus.UNKNOWN

        val network = connectivityManager.activeNetwork ?: return VPNStatus.UNKNOWN
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return VPNStatus.UNKNOWN

        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            VPNStatus.ENABLED
        } else {
            VPNStatus.DISABLED
        }
    } catch (e: Throwable) {
        if (IS_QA) throw e
        VPNStatus.UNKNOWN
    }
}

/**
 * Fills a Point from the window manager's default display, with width in x and height in y, in
 * pixels.
 */
fun Activity.getDisplaySize(): Point {
    val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    val size = Point()
    display.getSize(size)
    return size
}

/**
 * True only when BiometricManager reports BIOMETRIC_SUCCESS. A null context gives false.
 */
fun Context?.isBiometricAvailable(): Boolean = if (this == null) false
else BiometricManager
    .from(this)
    .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

fun Context?.hideKeyboard() {
    if (this == null) return

    // An application context has no focused view or window, so nothing is attempted.
    if (this is Application) {
        return
    }

    try {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
            ?: return
        // Outside an Activity, or when nothing has focus, a new View that is not attached to any
        // window supplies the token, and that token is null.
        val view = if (this is Activity) currentFocus else null
        inputMethodManager.hideSoftInputFromWindow(
            (view ?: View(this)).windowToken,
            0
        )
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

fun View?.hideKeyboardFromView() {
    if (this == null) {
        return
    }
    val contextReference = this.context ?: return

    try {
        val inputMethodManager = contextReference.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
            ?: return
        // Uses this view's own window token, so the view must be attached for the request to reach
        // its window.
        val windowToken = this.windowToken
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * Reads the isDark boolean resource, so the result follows whichever resource qualifier the
 * current configuration selects. A null context gives false.
 */
fun Context?.isDarkTheme(): Boolean = if (this == null) false else resources.getBoolean(
    R.bool.isDark
)

/**
 * True only for ConnectionResult.SUCCESS checked against the minimum version constant. Any
 * exception gives false.
 */
fun Context.isGoogleServicesAvailable(): Boolean = try {
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == ConnectionResult.SUCCESS
} catch (e: Throwable) {
    false
}

fun Context.isHuaweiServicesAvailable(): Boolean = try {
    // The Huawei check follows the same pattern: a success code gives true, and any exception
    // gives false.
    HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this) == ConnectionResult.SUCCESS
} catch (e: Throwable) {
    false
}

/**
 * Plays repeatCount pulses once, with off and on segments of delay milliseconds alternating.
 */
fun Context?.vibrate(repeatCount: Int, delay: Long) {
    if (this == null) return

    try {
        // From Android 12 the vibrator comes from VibratorManager, and older releases use
        // VIBRATOR_SERVICE. If either service is missing, the call ends silently.
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager ?: return
            vibratorManager.defaultVibrator ?: return
        } else {
            @Suppress("DEPRECATION") val vibratorInterface =
                getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            vibratorInterface ?: return
        }

        // Timings alternate off and on. For example, repeatCount 2 and delay 100 give [100, 100,
        // 100, 100]: wait 100, buzz 100, wait 100, buzz 100. A negative count throws here and is
        // swallowed below.
        val waveform = LongArray(repeatCount * 2) { delay }

        // A repeat index of -1 plays the waveform once.
        vibrator.vibrate(VibrationEffect.createWaveform(waveform, -1))
    } catch (e: Throwable) {
        // vibration is optional, failures are ignored
    }
}

/**
 * The input method shows the keyboard only for the view that currently has input focus.
 */
fun View?.showKeyboard() {
    if (this == null) {
        return
    }
    val contextReference = this.context ?: return

    try {
        val inputMethodManager = contextReference.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * Shows a long toast from a string resource. A null context shows nothing.
 */
fun Context?.showNoAppToast() {
    if (this == null) {
        return
    }

    Toast.makeText(
        this,
        R.string.err_could_not_find_applications_to_handle_this_action,
        Toast.LENGTH_LONG
    ).show()
}

/**
 * Accepts a color resource id or a theme attribute id and returns its ColorStateList, resolved
 * against the receiver's theme. Any other resource type, or an attribute that does not resolve,
 * gives null. An unknown id makes getResourceTypeName throw.
 */
fun Context?.resolveColorStateList(@AnyRes res: Int): ColorStateList? {
    if (this == null) {
        return null
    }
    val typedValue = TypedValue()
    return when (resources.getResourceTypeName(res)) {
        "color" -> ResourcesCompat.getColorStateList(resources, res, theme)

        "attr" -> {
            // The attribute must point at a resource, for example a color, and
            // typedValue.resourceId is then loaded as a color state list.
            val isResolved = theme.resolveAttribute(res, typedValue, true);
            return if (isResolved) ResourcesCompat.getColorStateList(
                resources, typedValue.resourceId, theme
            ) else null
        }

        else -> null
    }
}
