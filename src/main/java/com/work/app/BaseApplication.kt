/*
 * Sets up the application process at startup and reports when the app moves between foreground and
 * background. onCreate first picks a default locale and works out whether it runs in the main
 * process. Only in the main process does it start Koin and Firebase, choose the mobile service
 * type, create the app-wide singletons, and connect PaymentListLayout and UserSegments to the
 * segment provider and remote settings. The instance then observes the process lifecycle, so
 * onStateChanged reports each pause and resume and starts a new foreground session id on each
 * pause.
 */
package com.work.app

import android.app.ActivityManager
import android.app.Application
import android.content.res.Resources
import android.os.Build
import android.util.Log
import androidx.compose.foundation.ComposeFoundationFlags
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.google.firebase.FirebaseApp
import com.huawei.hms.push.HmsMessaging
import com.lorbetia.android.Lorbetia
import com.lorbetia.android.other.Logger
import com.olimp.app.BuildConfig
import com.work.app.koin.networkModule
import com.work.app.koin.screensModule
import com.work.app.koin.sourceRepositoryModule
import com.work.app.koin.viewModelsModule
import com.work.app.model.KoinHelper
import com.work.app.model.MobileServiceType
import com.work.app.model.PaymentListLayout
import com.work.app.model.UserSegments
import com.work.app.model.logger
import com.work.app.other.AppAccessGuard
import com.work.app.other.CommonUpdateEvent
import com.work.app.other.JsCheckerIdsProvider
import com.work.app.other.LivechatActualizer
import com.work.app.other.LorbetiaLogger
import com.work.app.other.SegmenterSegmentsProvider
import com.work.app.other.impl.ActualActivityProviderImpl
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.event.ApplicationBackgroundEvent
import com.work.app.report.event.ApplicationForegroundEvent
import com.work.app.repository.AppsFlyerRepository
import com.work.app.repository.PopupBannerRepository
import com.work.app.repository.SigmaRepository
import com.work.app.util.isGoogleServicesAvailable
import com.work.app.util.isHuaweiServicesAvailable
import com.work.networkext.utils.SimpleLogger
import java.util.Locale
import java.util.UUID
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class BaseApplication : MultiDexApplication(), LifecycleEventObserver {
    companion object {
        /**
         * Stays false until onCreate computes it, and becomes true when the process check itself
         * throws.
         */
        var isMainProcess = false

        /**
         * Stays null if reading the system locales throws.
         */
        var defaultLocale: Locale? = null

        /**
         * Set only after the main-process check, so secondary processes keep Nothing.
         */
        var mobileServiceType: MobileServiceType = MobileServiceType.Nothing
    }

    /**
     * The first ON_RESUME after registration is the launch itself, not a return from background,
     * so it is not reported.
     */
    private var skipFirstResume = true

    init {
        // The printer is added in init, before onCreate and its main-process check, so every
        // process gets it; it writes to logcat only in the develop flavor.
        SimpleLogger.addPrinter(object : SimpleLogger.Printer {
            override fun println(message: String) {
                @Suppress("KotlinConstantConditions")
                if (BuildConfig.FLAVOR == "develop")
                    Log.d("Api.", message)
            }
        })
    }

    @OptIn(ExperimentalFoundationApi::class)
    override fun onCreate() {

        super.onCreate()

        ComposeFoundationFlags.isNewContextMenuEnabled = false

        // Takes the first locale with both language and country set, else the first one; for
        // example, [en, de-DE] gives de-DE, and [en] gives en.
        defaultLocale = try {
            with(Resources.getSystem().configuration) {
                (0..<locales.size())
                    .firstNotNullOfOrNull { index ->
                        locales[index].takeIf { it.language.isNotBlank() && it.country.isNotBlank() }
                    } ?: locales[0]
            }
        } catch (_: Throwable) {
            null
        }

        // On P and later this compares the package name with Application.getProcessName(). On
        // older versions it looks up the running process entry with this pid, and if no entry is
        // found the name is null and the result is false.
        isMainProcess = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                getPackageName() == Application.getProcessName()
            } else {
                val packageName = packageName
                val myPid = android.os.Process.myPid()
                val processName = (getSystemService(ACTIVITY_SERVICE) as? ActivityManager)
                    ?.runningAppProcesses
                    ?.firstOrNull { it?.pid == myPid }
                    ?.processName
                packageName == processName
            }
        } catch (_: Throwable) {
            true
        }

        // Secondary processes stop here, skipping dependency injection, Firebase, the singletons
        // and the lifecycle observer.
        if (!isMainProcess) return

        val koinApplication = startKoin {
            androidContext(this@BaseApplication) //to use system context
            modules(//Dependencies module
                sourceRepositoryModule,
                networkModule,
                screensModule,
                viewModelsModule
            )
        }
        val koin = koinApplication.koin

        FirebaseApp.initializeApp(applicationContext)

        val isGmsAvailable = isGoogleServicesAvailable()
        val isHmsAvailable = isHuaweiServicesAvailable()

        // Google services win when both are available.
        mobileServiceType = when {
            isGmsAvailable -> MobileServiceType.GooglePlayServices
            isHmsAvailable -> MobileServiceType.HuaweiMobileServices
            else -> MobileServiceType.Nothing
        }

        // HMS push auto-init is turned on whenever HMS is present, even when Google services were
        // chosen; any failure is dropped by runCatching.
        if (isHmsAvailable) {
            runCatching {
                HmsMessaging
                    .getInstance(this)
                    .isAutoInitEnabled = true
            }
        }

        koin.get<AppsFlyerRepository>().init()

        // Create the app-wide singletons and wire the segment sources
        koin.get<ActualActivityProviderImpl>()
            .also { registerActivityLifecycleCallbacks(it) }

        // These results are discarded, so the calls only make Koin create the instances.
        koin.get<JsCheckerIdsProvider>()
        koin.get<LivechatActualizer>()
        koin.get<SigmaRepository>()
        koin.get<PopupBannerRepository>()
        val remoteSettingsGetter = koin.get<RemoteSettingsGetter>()
        val segmenterSegmentsProvider = koin.get<SegmenterSegmentsProvider>()

        PaymentListLayout.init(
            context = this
        )
        // The lambda runs on each call, so it reads the provider and the settings at that moment
        // rather than values captured here.
        PaymentListLayout.setTilesSegment {
            segmenterSegmentsProvider.tilesSegment(remoteSettingsGetter)
        }

        UserSegments.current = { segmenterSegmentsProvider.segments }
        PaymentListLayout.setForced { remoteSettingsGetter.forcedPaymentListLayout }

        val commonUpdateEvent = koin.get<CommonUpdateEvent>()
        // The callback given to start calls commonUpdateEvent.update().
        segmenterSegmentsProvider.start { commonUpdateEvent.update() }

        koin.get<AppAccessGuard>().start()

        // Lorbetia is only bound to the application in the main process
        if (
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    getPackageName() == Application.getProcessName()
                } else {
                    val packageName = packageName
                    val myPid = android.os.Process.myPid()
                    val processName = (getSystemService(ACTIVITY_SERVICE) as? ActivityManager)
                        ?.runningAppProcesses
                        ?.firstOrNull { it?.pid == myPid }
                        ?.processName
                    packageName == processName
                }
            } catch (_: Throwable) {
                true
            }
        ) {
            Lorbetia.application = this
        } else {
            Logger.log("Not main process, skip")
        }

        Logger.lorbetiaLogger = LorbetiaLogger

        // This is added last, so lifecycle events reach this instance only after all setup above
        // is done; the events are for the whole process, not a single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // appReport is read from KoinHelper on each event.
        val appReport = KoinHelper.appReport
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                appReport.logEvent(ApplicationBackgroundEvent)
                // Every return from the background starts a new foreground session
                AppSession.foregroundSessionId = UUID.randomUUID().toString()
                    .also {
                        logger.logWithTag(
                            "Updating foreground session with value: $it",
                            "SPECIAL_TAG"
                        )
                    }

            }

            Lifecycle.Event.ON_RESUME -> {

                // On the first resume after launch the flag is cleared and nothing is logged; from
                // then on, every resume logs ApplicationForegroundEvent.
                if (skipFirstResume) {
                    skipFirstResume = false
                    return
                }

                appReport.logEvent(ApplicationForegroundEvent)
            }

            else -> Unit
        }
    }

}
