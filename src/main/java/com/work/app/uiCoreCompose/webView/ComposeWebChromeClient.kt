/*
 * Routes a WebView's browser-level callbacks into the app. Console messages go to the logger, and
 * page permission requests become a TedPermission check. Load progress updates the shared view
 * model. File chooser requests are passed to the wannaChooseFile callback along with the WebView's
 * result callback.
 */
package com.work.app.uiCoreCompose.webView

import android.content.Intent
import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.gun0912.tedpermission.normal.TedPermission
import com.work.app.model.logger
import com.work.app.uiCoreCompose.permissions.PermissionRequestBuilderListener
import com.work.app.uiCoreCompose.permissions.PermissionRequestBuilder

internal class ComposeWebChromeClient(
    val viewModel: BaseComposeWebViewModel,
    val wannaChooseFile: (Intent, ValueCallback<Array<Uri>>?) -> Unit,
) : WebChromeClient() {

    override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
        message?.let {
            val level = it.messageLevel()
            val text = it.message()
            val sourceId = it.sourceId()
            logger.logWithTag("level = $level, message = $text, source_id = $sourceId", "WEB_VIEW_DEBUG_TAG")
        }
        // The base result is returned, so the WebView's default console handling is unchanged and
        // the logging here only adds to it.
        return super.onConsoleMessage(message)
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // The lambda applies PermissionRequestConfigurer(request) to the builder as receiver, and
        // this happens before builder.permissions is read.
        val block: PermissionRequestBuilder.() -> Unit = { PermissionRequestConfigurer(request)(this) }
        val builder = PermissionRequestBuilder()
        builder.block()
        val permissions = builder.permissions
        // If the request names no known resource, no permission check is shown.
        if (permissions.isNotEmpty()) {
            TedPermission.Builder()
                .setPermissions(*permissions.toTypedArray())
                .setPermissionListener(PermissionRequestBuilderListener(builder))
                .check()
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // WebView reports progress as 0..100, and it is scaled to a 0..1 fraction; for example, 45
        // becomes 0.45f.
        viewModel.progress.floatValue = newProgress / 100f
    }

    override fun onShowFileChooser(
        view: WebView?,
        callback: ValueCallback<Array<Uri>>?,
        params: FileChooserParams?,
    ): Boolean {
        if (params == null) {
            return super.onShowFileChooser(view, callback, null)
        }
        // Returning true below takes ownership of the callback, so whoever receives
        // wannaChooseFile must pass it the chosen URIs or null.
        val intent = params.createIntent()
        wannaChooseFile.invoke(intent, callback)
        return true
    }
}
