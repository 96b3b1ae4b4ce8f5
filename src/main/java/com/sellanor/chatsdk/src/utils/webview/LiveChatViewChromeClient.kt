/*
 * Logs the chat page's console output and opens native file pickers for the page. When the page
 * asks for files, the request's mode picks the single or multiple launcher from the view's
 * FileSharing. The web view's callback is stored on LiveChat.instance, where the launcher's result
 * handler later answers it.
 */
package com.sellanor.chatsdk.src.utils.webview

import android.content.ActivityNotFoundException
import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.sellanor.chatsdk.LiveChat
import com.sellanor.chatsdk.src.domain.models.FilePickerMode
import com.sellanor.chatsdk.src.domain.presenters.LiveChatViewPresenter
import com.sellanor.chatsdk.src.utils.Logger

internal class LiveChatViewChromeClient(
        private val presenter: LiveChatViewPresenter
) : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        Logger.v("onConsoleMessage: ${consoleMessage?.message()}")
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        // Any mode other than MODE_OPEN_MULTIPLE, including a null params object, falls back to
        // single selection.
        val mode = if (fileChooserParams?.mode == FileChooserParams.MODE_OPEN_MULTIPLE) FilePickerMode.MULTIPLE else FilePickerMode.SINGLE

        val view = presenter.view
        // Without FileSharing there are no launchers, so the callback is answered at once with an
        // empty array. Returning true still tells the web view that the request was handled.
        if (view.fileSharing == null) {
            Logger.e("File sharing is not set up. Call attachTo() to set it up")
            filePathCallback?.onReceiveValue(emptyArray())
            return true
        }

        when (mode) {
            FilePickerMode.SINGLE -> {
                view.fileSharing?.let { fileSharing ->
                    LiveChat.instance.fileChooserCallback = filePathCallback

                    // If no activity can handle the picker intent, the stored callback gets an
                    // empty array so the page is not left waiting.
                    try {
                        fileSharing.singleFileLauncher!!.launch("*/*")
                    } catch (e: ActivityNotFoundException) {
                        LiveChat.instance.fileChooserCallback?.onReceiveValue(emptyArray())
                    }

                    return true
                }
            }

            FilePickerMode.MULTIPLE -> {
                view.fileSharing?.let { fileSharing ->
                    LiveChat.instance.fileChooserCallback = filePathCallback

                    try {
                        fileSharing.multipleFilesLauncher!!.launch("*/*")
                    } catch (e: ActivityNotFoundException) {
                        LiveChat.instance.fileChooserCallback?.onReceiveValue(emptyArray())
                    }

                    return true
                }
            }
        }
        return true
    }
}
