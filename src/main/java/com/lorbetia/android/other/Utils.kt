/*
 * Reads device facts for the app: an upper-case country code, taken from the network country in
 * TelephonyManager or else from the default locale, and whether a named package is installed.
 * Failures become null instead of exceptions.
 */
package com.lorbetia.android.other

import android.content.Context
import android.telephony.TelephonyManager
import com.work.app.BaseApplication
import java.util.Locale

object Utils {
    @JvmStatic
    fun getCountryCode(application: BaseApplication): String? {
        val countryIso =
            runCatching {
                val telephonyManager =
                    application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                telephonyManager?.networkCountryIso?.takeIf { it.isNotBlank() }?.uppercase()
            }.getOrNull()

        // The locale is used only when the telephony value is missing, blank or threw; a blank
        // locale country also gives null.
        return countryIso ?: Locale.getDefault().country.takeIf { it.isNotBlank() }?.uppercase()
    }

    @JvmStatic
    fun findInstalledPackage(
        application: BaseApplication,
        packageName: String,
    ): String? =
        runCatching {
            // getApplicationInfo throws when the package is not installed, and runCatching turns
            // that into null; otherwise the given name is returned unchanged.
            application.packageManager.getApplicationInfo(packageName, 128)
            packageName
        }.getOrNull()
}
