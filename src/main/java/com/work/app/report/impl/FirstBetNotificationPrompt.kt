/*
 * Decides, on each bet-placing event, whether to ask the user for notification permission.
 * logEvent ignores all other events and returns early unless shouldShowPrompt is true, and only
 * then posts a delayed task to the main thread. shouldShowPrompt is true only on Android 13 or
 * later, while the "asked" flag is unset and POST_NOTIFICATIONS is not granted.
 */
package com.work.app.report.impl

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.work.app.model.User
import com.work.app.report.AppReport
import com.work.app.report.event.BasePlaceBetEvent

class FirstBetNotificationPrompt(private val application: Application) : AppReport {
    
    /**
     * Lazy, so the preferences file is opened only once shouldShowPrompt gets past the SDK check.
     */
    private val preferences: Lazy<SharedPreferences> = lazy {
        application.getSharedPreferences("notification_prompt", Context.MODE_PRIVATE)
    }
    
    /**
     * Bound to the main looper, so delayed work runs on the UI thread whichever thread logs the
     * event.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    
    override fun setUser(user: User) { }

    override fun logEvent(event: AppReport.Event) {
        if (event !is BasePlaceBetEvent) {
            // Интересны только события постановки ставок
            return
        }
        
        if (shouldShowPrompt().not()) {
            return
        }
        
        // Небольшая задержка перед показом запроса
        handler.postDelayed({
        }, 1500)
    }

    override fun flush() {
    }
    
    fun shouldShowPrompt(): Boolean {
        // Разрешение на уведомления запрашивается только начиная с Android 13
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return false
        }
        
        val prefs = preferences.value
        
        // Если уже спрашивали, больше не беспокоим
        val alreadyAsked = prefs.getBoolean("asked", false)
        
        if (alreadyAsked) {
            return false
        }
        
        // Если разрешение уже выдано, не спрашиваем про уведомления
        val permissionStatus = ContextCompat.checkSelfPermission(application, Manifest.permission.POST_NOTIFICATIONS)
        
        // Any status other than granted, such as denied, means the prompt should be shown.
        return permissionStatus != PackageManager.PERMISSION_GRANTED
    }

    companion object {
        const val placeholder = 0
    }
}
