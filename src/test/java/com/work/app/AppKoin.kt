package com.work.app

import android.app.Application
import com.google.firebase.FirebaseApp
import com.work.app.koin.networkModule
import com.work.app.koin.screensModule
import com.work.app.koin.sourceRepositoryModule
import com.work.app.koin.viewModelsModule
import com.work.app.model.CustomApiUrl
import com.work.app.network.ApiScope
import com.work.app.report.AppReport
import com.work.app.report.impl.LocalEventsReport
import com.work.app.repository.UserRepository
import com.work.app.storage.CustomApiUrlsStorage
import com.work.stubs.BackendStub
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment

/**
 * Test setup: the Koin graph with the modules BaseApplication loads, under a plain Application,
 * and every custom API URL setting pointed at [backend] (started here on loopback). Stop it with
 * stopKoin() and backend.shutdown().
 */
fun startAppKoin(backend: BackendStub): Koin {
    stopKoin() // a test whose setup failed leaves its graph started
    val app = RuntimeEnvironment.getApplication()
    startFirebase(app)
    HostKeyStore.install()
    val koin = startKoin {
        androidContext(app)
        modules(sourceRepositoryModule, networkModule, screensModule, viewModelsModule)
        // The app's reports go to its local events report alone.
        modules(module { single<AppReport> { get<LocalEventsReport>() } })
    }.koin
    // The user repository hands itself to the API helpers when made: the app makes it at its start.
    koin.get<UserRepository>()
    val base = backend.start().toString()
    val urls = koin.get<CustomApiUrlsStorage>()
    StartRunner.API_IDS.forEach { urls.saveCustomApiUrl(CustomApiUrl(it, listOf(CustomApiUrl.Entry(1L, base, true)))) }
    // A main client built before the settings were saved can finish after their reset and keep the default
    // address (the providers' reset race): it is asked again until it has the new one.
    val main = koin.get<ApiScope>().baseProvider
    repeat(50) { if (runBlocking { main.getApi(); main.url } == base) return koin; main.reset(); Thread.sleep(20) }
    return koin
}

/**
 * Firebase as BaseApplication starts it (the crash report needs it). Crashlytics' handler ends the JVM
 * on a background exception when no default handler follows it: the host prints those.
 */
fun startFirebase(app: Application) {
    Thread.setDefaultUncaughtExceptionHandler { thread, error -> println("uncaught on ${thread.name}: $error") }
    FirebaseApp.initializeApp(app)
}
