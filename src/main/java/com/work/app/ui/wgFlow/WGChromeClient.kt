/*
 * Connects WebView page events to the app: console output goes to the logger, load progress is
 * pushed into the view model's progressFlow, permission requests are granted only for protected
 * media, and file picking is handed to an activity-result launcher. The pending file callback is
 * stored in filePathCallbackState, where the code that handles the launcher's result can reach it.
 */
package com.work.app.ui.wgFlow

import android.content.Intent
import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.work.app.model.logger

class WGChromeClient(
    private val viewModel: WGViewModel,
    private val fileChooserLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val filePathCallbackState: MutableState<ValueCallback<Array<Uri>>?>,
) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        consoleMessage?.let { consoleMsg ->
            logger.logWithTag(
                "level = ${consoleMsg.messageLevel()}, message = ${consoleMsg.message()}, source_id = ${consoleMsg.sourceId()}",
                "WEB_VIEW_DEBUG_TAG"
            )
        }
        // Logging does not consume the message; the base class result is returned unchanged.
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // Only protected media (DRM) is granted; a page asking for the camera or microphone gets neither.
        request?.grant(arrayOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID))
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // newProgress is the WebView's 0 to 100 load percentage and is written unchanged.
        viewModel.progressFlow.value = newProgress
    }

    override fun onShowFileChooser(
        webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // A null params object falls back to the base class. Otherwise the callback is stored
        // before the launch, and returning true tells WebView that the result will arrive through
        // that callback.
        if (fileChooserParams == null) return super.onShowFileChooser(
            webView,
            filePathCallback,
            null
        ) else filePathCallbackState.value = filePathCallback
        fileChooserLauncher.launch(fileChooserParams.createIntent())
        return true
    }
}
