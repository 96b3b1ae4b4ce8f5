package com.work.app.other

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.remote.model.AppAccessSettings
import com.work.app.remote.model.PaymentsSettings
import com.work.app.startAppKoin
import com.work.app.ui.appRestrictedFlow.AppRestrictedActivity
import com.work.stubs.BackendStub
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The access gate: a signed-in user outside the allowed segments is sent to the restricted screen, and another in one is let through. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppAccessGuardTest {
    private val backend = BackendStub()
    private val koin = startAppKoin(backend)

    @After
    fun tearDown() {
        stopKoin()
        backend.shutdown()
    }

    private fun startedFromAResumedActivity(): String? {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun aUserOutsideTheAllowedSegmentsIsRedirectedToTheRestrictedScreen() {
        val remote = koin.get<RemoteSettingsStorage>()
        remote.paymentsSettings = with(remote.paymentsSettings) {
            PaymentsSettings(isLimitsEnabled, localSortConditions, depositRemotePayments, withdrawalRemotePayments,
                forcedDisplayRemotePayment, additionalPaymentsSettings, paymentListTiles, AppAccessSettings(listOf("vip"), false))
        }
        // The segmenter fetches over HTTPS only; its published state is set as a fetch would set it.
        val segmenter = koin.get<SegmenterSegmentsProvider>()
        @Suppress("UNCHECKED_CAST")
        val segments = SegmenterSegmentsProvider::class.java.getDeclaredField("stateFlowMutable")
            .apply { isAccessible = true }.get(segmenter) as MutableStateFlow<SegmenterSegmentsProvider.FetchResult?>
        koin.get<AppAccessGuard>().start()

        segments.value = SegmenterSegmentsProvider.FetchResult("100001", arrayListOf("basic"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppRestrictedActivity::class.java.name, startedFromAResumedActivity())

        // Another user, in an allowed segment (the gate re-checks on a new login or access list).
        segments.value = SegmenterSegmentsProvider.FetchResult("100002", arrayListOf("basic", "vip"))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(startedFromAResumedActivity())
    }
}
