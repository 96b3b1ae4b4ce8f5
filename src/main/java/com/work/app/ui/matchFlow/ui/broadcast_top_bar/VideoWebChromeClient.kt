/*
 * Hosts a WebView's fullscreen video in a given FrameLayout. Showing adds the view to that
 * container and passes the WebView's callback to onEnterFullScreen, while hiding empties it and
 * calls onExitFullScreen. The client also supplies a cached loading view and grants
 * protected-media permission requests.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.widget.FrameLayout

import com.olimp.app.R

internal class VideoWebChromeClient(
    private val context: Context,
    private val customView: FrameLayout,
    private val onExitFullScreen: () -> Unit,
    private val onEnterFullScreen: (WebChromeClient.CustomViewCallback?) -> Unit
) : WebChromeClient() {

    /**
     * Inflated on first request and reused after that.
     */
    private var loadingView: View? = null

    /**
     * [View] чтобы при первой загрузке показывать его до загрузки видео
     */
    override fun getVideoLoadingProgressView(): View {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(context).inflate(R.layout.item_load_max, null)
        }
        return loadingView!!
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        view ?: return
        customView.visibility = View.VISIBLE
        // Adds the view only when it is not already a child, because addView throws for a view
        // that already has a parent.
        if (customView.indexOfChild(view) == -1) {
            customView.addView(view)
        }
        onEnterFullScreen(callback)
    }

    override fun onShowCustomView(
        view: View?,
        requestedOrientation: Int,
        callback: CustomViewCallback?
    ) {
        // The orientation hint is ignored, so both overloads share one path.
        onShowCustomView(view, callback)
    }

    /**
     * Необходимо автоматически дать разрешение у Drm виджета
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        val permissions = arrayOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID)
        // Only RESOURCE_PROTECTED_MEDIA_ID is granted, whatever the request asked for.
        request?.grant(permissions)
    }

    override fun onHideCustomView() {
        customView.visibility = View.GONE
        customView.removeAllViews()
        onExitFullScreen()
    }
}
