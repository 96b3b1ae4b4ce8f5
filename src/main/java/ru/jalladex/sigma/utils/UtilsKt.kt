/*
 * Helpers for condition targeting on Android. One keeps the cached entries whose platform this
 * device supports. Another builds a map of device attributes such as app version, OS and current
 * time. The third reads a property from such a map, returning its MD5 hex for exact-match signs
 * when hashing is requested.
 */
@file:JvmName("UtilsKt")

package ru.jalladex.sigma.utils

import android.content.Context
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.jalladex.sigma.models.entities.CacheFilter
import ru.jalladex.sigma.models.utils.SupportedPlatform

internal fun <T : CacheFilter> List<T>.filterByPlatform(): ArrayList<T> {
    return ArrayList<T>().apply {
        this@filterByPlatform.forEach {
            // When getPlatforms() is non-null, any supported platform in the list admits the
            // entry, and an empty list rejects it. Only a null list falls back to getPlatform().
            if (it.getPlatforms()?.any { platform -> SupportedPlatform.isSupported(platform) } ?: SupportedPlatform.isSupported(it.getPlatform())) {
                add(it)
            }
        }
    }
}


internal fun buildDeviceInfo(context: Context): Map<String, String> {
    // "time" and "date" share this one minute-resolution string, formatted in the default locale.
    val date = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(System.currentTimeMillis()))
    // If the package lookup fails for any reason, appVersion is an empty string.
    val appVersion = try {
        with(context.packageManager.getPackageInfo(context.packageName, 0)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                longVersionCode.toString()
            } else {
                @Suppress("DEPRECATION")
                versionCode.toString()
            }
        }
    } catch (e: Exception) {
        ""
    }

    return mapOf(
        "appVersion" to appVersion,
        "os.version" to "${Build.VERSION.SDK_INT}",
        "os.name" to "android",
        "time" to date,
        "date" to date,
    )
}

internal fun getPropertyValue(map: Map<String, String>, propertyName: String, propertySign: ConditionSign?, hashProperty: Boolean): String? {
    // Only the four exact-match signs compare against the MD5 hex of the value. Substring,
    // numeric, version and date signs receive the raw value.
    return if (hashProperty && (propertySign == Equal || propertySign == NotEqual || propertySign == AnyOf || propertySign == NoneOf)) {
        map[propertyName]?.let(SaltCalculator::md5Hex)
    } else {
        map[propertyName]
    }
}
