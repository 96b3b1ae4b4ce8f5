/*
 * Records a screen view on an AppReport by updating AppSession.currentScreen and logging a
 * ScreenViewEvent.
 */
package com.work.app.report

import android.app.Activity
import com.work.app.AppSession
import com.work.app.model.Screen
import com.work.app.report.event.ScreenViewEvent
import java.io.Serializable

fun AppReport.reportScreenView(
    screen: Screen?,
    activity: Activity? = null,
    screenName: String? = null,
    screenParameters: Map<String, Serializable?> = emptyMap(),
) {
    // A null screen is ignored entirely, leaving currentScreen unchanged.
    if (screen != null) {
        AppSession.currentScreen = screen

        // Activity class name wins over screenName; with both absent, null is passed.
        val event = ScreenViewEvent(
            screen,
            activity?.javaClass?.simpleName ?: screenName,
            screenParameters,
        )

        logEvent(event)
    }
}
