/*
 * Activity and Intent helpers for fragment manager lookup, deep-link extraction, portrait lock and
 * system-bar toggling. Every helper accepts a null receiver and then does nothing or returns null.
 */
package com.work.app.util

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentManager

/**
 * Only an AppCompatActivity yields a manager here; any other FragmentActivity gives null, unlike
 * getSupportFragmentManagerOrNull below.
 */
val Activity?.fragmentManagerOrNull: FragmentManager?
    get() = if (this is AppCompatActivity) supportFragmentManager else null

/**
 * Sources are tried in a fixed order: intent data, then the "link", "link_android" and "push_url"
 * extras, and the first one present wins. With consume, only that source is cleared, so a later
 * call on the same intent returns the next source.
 */
fun Intent?.getDeepLinkUri(consume: Boolean): Uri? {
    if (this == null) return null

    // Intent data
    data?.let { uri ->
        if (consume) data = null
        return uri
    }

    // Explicit "link"
    getStringExtra("link")?.let { str ->
        if (consume) removeExtra("link")
        return str.toUri()
    }

    // Explicit "link_android"
    getStringExtra("link_android")?.let { str ->
        if (consume) removeExtra("link_android")
        return str.toUri()
    }

    // "push_url"
    getStringExtra("push_url")?.let { str ->
        if (consume) removeExtra("push_url")
        return str.toUri()
    }

    return null
}

fun Activity?.setPortrait(){
    if(this == null) return
    if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

/**
 * A true isDark hides both status and navigation bars and lets a swipe show them briefly. False
 * shows them again with the default behaviour.
 */
fun Activity?.setLightStatusBar(isDark: Boolean){
    if(this == null) return
    val window = window ?: return
    val windowController = WindowInsetsControllerCompat(window, window.decorView)
    if(isDark){
        windowController.hide(WindowInsetsCompat.Type.systemBars())
        windowController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
    } else {
        windowController.show(WindowInsetsCompat.Type.systemBars())
        windowController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_DEFAULT)
    }
}

/**
 * The fragment manager of a FragmentActivity; null for no activity or another kind.
 */
fun android.app.Activity?.getSupportFragmentManagerOrNull(): androidx.fragment.app.FragmentManager? =
    (this as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager
