/*
 * Runs a reCAPTCHA Enterprise check in a full-screen dialog and hands the resulting token to
 * whatever callback GoogleCaptchaV3Bridge currently holds. The dialog reads the site key and base
 * URL from its arguments. It loads a small inline HTML page into a WebView, and that page's script
 * requests a token for the LOGIN action. The page returns the token through a JavaScript interface
 * object, which switches to the main thread, reports success or an error, clears the shared
 * callback and dismisses the dialog. The callback must already be stored on the bridge before the
 * dialog is shown, since nothing here sets it.
 */
package com.work.app.captcha

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.lifecycle.coroutineScope
import com.olimp.app.R
import com.work.app.databinding.DialogGoogleCaptchaBinding
import com.work.app.model.logger
import com.work.app.ui.common.viewModel.DefaultViewModel
import com.work.app.uiCore.AppWebViewClient
import com.work.app.uiCore.BaseDialogFragment
import com.work.app.util.setVisibleOrGone
import java.io.BufferedInputStream
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class GoogleCaptchaV3Dialog : BaseDialogFragment<DialogGoogleCaptchaBinding>() {

    private val viewModel: DefaultViewModel by viewModel()

    /**
     * Lazy, so the argument is read on first use, after the service has filled the arguments; a
     * missing key becomes an empty string that still goes into the page's script.
     */
    private val siteKey by lazy {
        arguments?.getString(ARGUMENT_SITE_KEY).orEmpty()
    }

    /**
     * Left nullable: with a null base URL, loadDataWithBaseURL falls back to about:blank as the
     * page's origin.
     */
    private val baseUrl by lazy {
        arguments?.getString(ARGUMENT_BASE_URL)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onBindingCreated(binding: DialogGoogleCaptchaBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        with(binding.webView) {
            with(settings) {
                // JavaScript must be on for the inline script and the interface callback to run at
                // all.
                javaScriptEnabled = true
                domStorageEnabled = true
                loadsImagesAutomatically = true
                javaScriptCanOpenWindowsAutomatically = true
            }
            // Cookies, third-party ones included, are accepted for this WebView so the script
            // loaded from a different origin than the base URL can keep its cookies.
            with(CookieManager.getInstance()) {
                setAcceptCookie(true)
                setAcceptThirdPartyCookies(binding.webView, true)
            }

            requestFocus(View.FOCUS_DOWN)
            // Transparent until a load error, when onReceivedError turns it white.
            setBackgroundColor(0)

            webViewClient = object : AppWebViewClient() {

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?,
                ) {
                    super.onReceivedError(view, request, error)
                    binding.webView.setBackgroundColor(Color.WHITE)
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?,
                ) {
                    // Logs the SSL error under the debug tag before the load is cancelled; any
                    // throwable from cancel is swallowed.
                    logger.logWithTag(error, "WEB_VIEW_DEBUG_TAG")
                    try {
                        // Do not load pages with invalid certificates
                        handler?.cancel()
                    } catch (ignore: Throwable) {
                    }
                }

                override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                    // Serve a bundled favicon instead of requesting it
                    if (request != null && !request.isForMainFrame) {
                        val path = request.url.path
                        // Only sub-resource requests whose path is exactly /favicon.ico are
                        // answered from the bundled dummyfavicon.ico asset, reported as image/png
                        // with no encoding; every other request goes to the parent client.
                        if (path == "/favicon.ico") {
                            val emptyFileStream = BufferedInputStream(view?.context?.assets?.takeIf { view != null && view.context != null }?.open("dummyfavicon.ico"))
                            return WebResourceResponse(
                                "image/png",
                                null,
                                emptyFileStream
                            )
                        }
                    }
                    return super.shouldInterceptRequest(view, request)
                }
            }

            webChromeClient = object : WebChromeClient() {

                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    // Each console message is logged under the debug tag and true marks it
                    // handled; a null message goes to the default handling instead.
                    consoleMessage?.let { message ->
                        logger.logWithTag(
                            "level = ${message.messageLevel()}, message = ${message.message()}, sourceId = ${message.sourceId()}, lineNumber = ${message.lineNumber()}",
                            "WEB_VIEW_DEBUG_TAG"
                        )
                    } ?: return super.onConsoleMessage(null)
                    return true
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // The web view stays hidden and the progress bar shown until loading reaches
                    // 100, e.g. at 60 the bar is visible and the web view gone, at 100 they swap.
                    binding.webView.setVisibleOrGone(newProgress == 100)
                    binding.progressBar.setVisibleOrGone(newProgress != 100)
                }
            }

            // The site key is interpolated twice, into the script URL's render parameter and into
            // execute; the ready callback runs once the library loads, awaits a token and passes
            // it to window.webInterface.onMessage, the name registered below.
            val html = """
            <!DOCTYPE html>
            <html>
                <meta charset="utf-8"/>
                <meta name="viewport" content="width=device-width, initial-scale=1, maximum-scale=1.0, user-scalable=no"/>
                <head>
                    <script src="https://www.google.com/recaptcha/enterprise.js?render=$siteKey"></script>
                    <script type="text/javascript">
                        grecaptcha.enterprise.ready(async () => {
                            const token = await grecaptcha.enterprise.execute('$siteKey', {action: 'LOGIN'});
                            window.webInterface.onMessage(token);
                        });
                    </script>
                </head>
            </html>
        """.trimIndent()
            val mimeType = "text/html"
            // The HTML is loaded as data under baseUrl, so the page runs with that origin rather
            // than as a plain data page.
            loadDataWithBaseURL(baseUrl, html, mimeType, StandardCharsets.UTF_8.name(), null)
            addJavascriptInterface(WebAppInterface(), "webInterface")
        }
    }

    @Suppress("deprecation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Style is set in onCreate because DialogFragment applies it when the dialog itself is
        // created, which happens later.
        setStyle(STYLE_NORMAL, R.style.GoogleCaptchaV3DialogTheme)
    }

    override fun onDestroyView() {
        // Destroys the WebView before the parent tears the view down, while binding still refers
        // to it.
        binding?.webView?.destroy()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Clears the shared callback on every dismissal, including one by the user before a token
        // arrives, so no callback stays on the bridge after this dialog.
        GoogleCaptchaV3Bridge.callback = null
    }

    override fun onPause() {
        super.onPause()

        // Pauses the WebView's processing together with the fragment; onResume restarts it.
        binding?.webView?.onPause()
    }

    override fun onResume() {
        super.onResume()

        binding?.webView?.onResume()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DialogGoogleCaptchaBinding {
        return DialogGoogleCaptchaBinding.inflate(inflater, parent, false)
    }

    /**
     * Both dimensions are MATCH_PARENT so the dialog fills the screen while the page loads.
     */
    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    private inner class WebAppInterface {

        @JavascriptInterface
        fun onMessage(token: String?) {
            // JavascriptInterface methods are called on a WebView background thread, so the work
            // moves to the main thread in the fragment's lifecycle scope before touching the
            // callback or dismissing.
            lifecycle.coroutineScope.launch(Dispatchers.Main) {
                // A null token is reported as a CaptchaException; any non-null one, even empty, is
                // passed on together with this dialog's site key.
                if (token != null) {
                    GoogleCaptchaV3Bridge.callback?.onSuccess(
                        GoogleCaptchaV3(
                            token = token,
                            siteKey = siteKey,
                        )
                    )
                } else {
                    GoogleCaptchaV3Bridge.callback?.onError(CaptchaException("Received empty token"))
                }
                // Cleared before dismissing so the callback gets at most one result from this
                // dialog; dismissAllowingStateLoss lets this run even after state was saved.
                GoogleCaptchaV3Bridge.callback = null
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {

        /**
         * These keys must match the literal strings GoogleCaptchaV3Service puts into the arguments
         * Bundle.
         */
        private const val ARGUMENT_SITE_KEY = "site_key"
        private const val ARGUMENT_BASE_URL = "base_url"
    }
}
