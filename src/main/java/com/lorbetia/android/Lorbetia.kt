/*
 * Collects details about the device and the installed app, then passes them with a Config to
 * CheckUpdateManager to obtain an UpdateInfo. `application` must be assigned before `checkUpdate`
 * is called. If it is not, the environment becomes a Failure rather than an exception. Each
 * non-null field of CustomEnvironment replaces the detected value. Any throwable raised during
 * detection is logged and wrapped as Environment.Failure, so the manager always receives an
 * environment.
 */
package com.lorbetia.android

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.lorbetia.android.manager.CheckUpdateManager
import com.lorbetia.android.model.Config
import com.lorbetia.android.model.CustomEnvironment
import com.lorbetia.android.model.Environment
import com.lorbetia.android.model.UpdateInfo
import com.lorbetia.android.other.Logger
import com.lorbetia.android.other.Utils
import com.work.app.BaseApplication
import java.util.Locale

object Lorbetia {

    /**
     * Must be set before checkUpdate; the call checks it through isInitialized instead of letting
     * the lateinit access throw.
     */
    lateinit var application: BaseApplication

    @JvmStatic
    suspend fun checkUpdate(config: Config, customEnvironment: CustomEnvironment): UpdateInfo {
        // An unset application yields a Failure environment, which the manager still receives.
        val environment: Environment = if (!::application.isInitialized) {
            Environment.Failure(IllegalArgumentException("SDK is not initialized"))
        } else try {
            // From API 33 the PackageInfoFlags overload is used. Older versions take the int-flag
            // overload. Flags of 0 request no extra package data.
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                application.packageManager.getPackageInfo(
                    application.packageName, PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                application.packageManager.getPackageInfo(application.packageName, 0)
            }
            // Values not set in the custom environment are taken from the device and the installed package
            Environment.Success(
                phoneBrand = customEnvironment.phoneBrand ?: Build.BRAND,
                phoneModel = customEnvironment.phoneModel ?: Build.MODEL,
                phoneManufacturer = customEnvironment.phoneManufacturer ?: Build.MANUFACTURER,
                phoneLocaleCountryCode = customEnvironment.phoneLocaleCountryCode ?: Utils.getCountryCode(application),
                phoneLocaleLanguageCode = customEnvironment.phoneLocaleLanguageCode ?: Locale.getDefault().language.ifBlank { null },
                osTypeName = customEnvironment.osTypeName ?: "android",
                osVersionCode = customEnvironment.osVersionCode ?: Build.VERSION.SDK_INT,
                osVersionName = customEnvironment.osVersionName ?: Build.VERSION.RELEASE,
                applicationId = customEnvironment.applicationId ?: packageInfo.packageName,
                applicationVersionName = customEnvironment.applicationVersionName ?: packageInfo.versionName.orEmpty(),
                applicationVersionCode = customEnvironment.applicationVersionCode ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // longVersionCode exists only from API 28, so older devices go through the
                    // compat helper below.
                    packageInfo.longVersionCode
                } else {
                    PackageInfoCompat.getLongVersionCode(packageInfo)
                },
                installedStoresPackageNames = customEnvironment.installedStoresPackageNames ?: listOfNotNull(
                    Utils.findInstalledPackage(application, "com.android.vending"),
                    Utils.findInstalledPackage(application, "com.sec.android.app.samsungapps"),
                    Utils.findInstalledPackage(application, "com.huawei.appmarket"),
                    Utils.findInstalledPackage(application, "ru.vk.store"),
                    Utils.findInstalledPackage(application, "com.nashstore"),
                    Utils.findInstalledPackage(application, "market.ruplay.store"),
                    Utils.findInstalledPackage(application, "com.xiaomi.mipicks")
                )
            )
        } catch (t: Throwable) {
            // Catching Throwable turns every detection error, including a missing package, into a
            // logged Failure instead of failing the check.
            Logger.log(t)
            Environment.Failure(t)
        }
        // Success and Failure environments both go through the same call.
        return CheckUpdateManager.check(
            config = config, environment = environment
        )
    }
}
