/*
 * Tracks live activities through the application lifecycle callbacks and exposes the most recently
 * created one that has not yet been destroyed. Creation appends to a list and destruction removes
 * from it, so the last element is not necessarily the foreground activity. For one chat activity,
 * matched by its fully qualified class name, the window bar colours and status bar icon lightness
 * are taken from a fixed theme resource. This styling is applied on creation and again on every
 * resume.
 */
package com.work.app.other.impl

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.core.view.WindowInsetsControllerCompat
import com.olimp.app.R
import com.work.app.other.ActualActivityProvider

class ActualActivityProviderImpl : ActualActivityProvider, Application.ActivityLifecycleCallbacks {

    /**
     * Ordered by creation; entries are removed only in onActivityDestroyed.
     */
    private val activities = ArrayList<Activity>()

    /**
     * Null when no activity is alive, for example before the first one is created or after the
     * last is destroyed.
     */
    override fun getActivity(): Activity? = activities.lastOrNull()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities += activity
        // The match is on the exact runtime class name, so subclasses of that activity are not
        // styled.
        if (activity::class.java.name == "com.sellanor.chatsdk.src.presentation.LiveChatActivity") {
            applyWindowStyle(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        if (activity::class.java.name == "com.sellanor.chatsdk.src.presentation.LiveChatActivity") {
            applyWindowStyle(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        activities -= activity
    }

    private companion object {

        /**
         * Each colour is applied only when the theme defines that attribute; a missing attribute
         * leaves the window's current value untouched.
         */
        fun applyWindowStyle(activity: Activity) {
            val window = activity.window ?: return
            resolveColorAttr(activity, android.R.attr.statusBarColor)?.let { window.statusBarColor = it }
            resolveColorAttr(activity, android.R.attr.navigationBarColor)?.let { window.navigationBarColor = it }
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            val typedValue = TypedValue()
            // resolveAttribute returns false when the theme lacks the attribute, which gives null
            // and skips the change; otherwise nonzero data turns light status bar icons on.
            val isLightStatusBars = ContextThemeWrapper(activity, R.style.LivechatWebTheme)
                .theme.resolveAttribute(android.R.attr.windowLightStatusBar, typedValue, true)
                .takeIf { it }
                ?.let { typedValue.data != 0 }
            if (isLightStatusBars != null) insetsController.isAppearanceLightStatusBars = isLightStatusBars
        }

        fun resolveColorAttr(activity: Activity, attr: Int): Int? {
            val wrapper = ContextThemeWrapper(activity, R.style.LivechatWebTheme)
            val ta = wrapper.obtainStyledAttributes(intArrayOf(attr))
            try {
                return if (ta.hasValue(0)) ta.getColor(0, Color.TRANSPARENT) else null
            } finally {
                ta.recycle()
            }
        }
    }
}
