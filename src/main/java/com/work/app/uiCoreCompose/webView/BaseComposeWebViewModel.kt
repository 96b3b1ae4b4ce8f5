/*
 * Drives a WebView screen from view-model state. A refresh turns the bundle's content into a
 * WebState, and updateWebView loads each new state into the view along with a style script built
 * from the current check's URL restrictions. Before a URL or HTML state is set, the previous
 * check's logged URLs are reported and a new check is fetched, so the restrictions follow the page
 * being loaded. Logging and reporting coroutines share the entries list through one mutex. Each
 * new URL state also resets the navigation flags and emits a clear-history event, and changes in
 * authorization are forwarded as events.
 */
package com.work.app.uiCoreCompose.webView

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import android.webkit.WebView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.work.app.uiCore.wv.WebViewBlockCover
import com.work.app.model.Action
import com.work.app.model.WebContent
import com.work.app.model.WebState
import com.work.app.model.WebViewBundle
import com.work.app.model.headers
import com.work.app.model.logger
import com.work.jscheckerapi.model.ReportEntry
import com.work.app.model.navCmd.PopupNavCmd
import com.work.app.other.impl.HtmlCacheImpl
import com.work.app.other.impl.UrlTransformerImpl
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.JsCheckerRepositoryImpl
import com.work.app.storage.CommonStorage
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.normalizeUrl
import com.work.jscheckerapi.model.JsCheck
import com.work.jscheckerapi.model.UrlRestriction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Implements ActionListener so that error-view actions can trigger a refresh, a navigation or an
 * executable.
 */
@Suppress("PrivatePropertyName")
open class BaseComposeWebViewModel(
    val webViewBundle: WebViewBundle,
    private val htmlCache: HtmlCacheImpl,
    val userRepository: UserRepository,
    protected val urlTransformer: UrlTransformerImpl,
    internal val jsCheckerRepository: JsCheckerRepositoryImpl,
    val commonStorage: CommonStorage,
    val isReadOnly: Boolean = false,
    val isEnabled: Boolean = true
) : BaseComposeViewModel(), ActionListener {

    private val scopeJob = Job()

    /**
     * The result of the latest check, which supplies the URL restrictions. It stays null until a
     * check succeeds, and a failed check leaves the previous result in place.
     */
    private var jsCheck: JsCheck? = null
    /**
     * Guards entries, so that a URL appended while a report runs cannot slip between the report
     * and the clear.
     */
    private val mutex = Mutex()
    /**
     * URLs logged since the last report, each stamped with its time. The list is emptied only
     * after a report succeeds.
     */
    val entries = ArrayList<ReportEntry>()

    /**
     * Held so that a newer refresh cancels an older one, and only the latest request can set
     * webState.
     */
    protected var refreshJob: Job? = null

    /**
     * Starts true and is set false whenever a new URL state arrives.
     */
    val canGoBack = mutableStateOf(true)
    val isLoading = mutableStateOf(false)

    internal var isFirstLoad = true

    /**
     * Emits on a MutableSharedFlow with no replay, so only collectors that are active when the
     * auth state changes see the event.
     */
    private val _authorizedEvents = MutableSharedFlow<WebScreenEvent>()
    val authorizedEvents = _authorizedEvents

    private val _clearHistoryEvents = MutableSharedFlow<Long>()
    val clearHistoryFlow = _clearHistoryEvents

    val progress: MutableFloatState = mutableFloatStateOf(0f)

    /**
     * Null until the first successful refresh. updateWebView returns early while it is null.
     */
    val webState: MutableState<WebState?> = mutableStateOf(null)

    init {
        // Seeded with the current value, so the flow's first value, if it matches, does not fire
        // an event. After that, only real transitions fire one.
        var authorized = userRepository.isAuthorized()
        userRepository.authorizedFlow
            .onEach {
                if (it != authorized) {
                    authorized = it
                    _authorizedEvents.emit(WebScreenEvent.AuthorizedStateChanged)
                }
            }.launchIn(this)

        // snapshotFlow re-emits only when the read value differs from the last one by equals.
        // Setting an equal state again therefore does not reset the flags or clear the history.
        snapshotFlow { webState.value }
            .filterNotNull()
            .filterIsInstance<WebState.StateUrl>()
            .onEach {
                isLoading.value = false
                canGoBack.value = false
                isFirstLoad = true
                sendClearHistory()
            }
            .launchIn(this)
    }

    fun getUrlRestrictions(): List<UrlRestriction> = jsCheck?.restrictions ?: listOf()

    open fun wannaRefresh() {
        // With no web content there is nothing to load and the call does nothing.
        val webContent = webViewBundle.webContent ?: return
        refreshJob?.cancel()
        refreshJob = launch {
            // Any exception while building the state gives null and leaves webState unchanged. The
            // inner return@launch also ends the coroutine when the URL cannot be prepared or the
            // cache has no entry for the id.
            val newState = runCatching {
                when (webContent) {
                    is WebContent.Url -> {
                        WebState.StateUrl(
                            url = prepareUrl(webContent.url) ?: return@launch,
                            headers = webContent.headers,
                            timestamp = System.currentTimeMillis()
                        )
                    }

                    is WebContent.Html -> {
                        // There is no URL to check here, so the pending entries are reported and a
                        // check is fetched with a null URL.
                        jsCheck(null)
                        WebState.StateHtml(webContent.html)
                    }

                    is WebContent.CachedHtml -> {
                        jsCheck(null)
                        WebState.StateHtml(htmlCache.get(webContent.cacheId) ?: return@launch)
                    }

                }
            }.getOrNull() ?: return@launch
            webState.value = newState
        }
    }

    /**
     * A null URL falls back to reloading the bundle's own content. Any other URL is transformed
     * once here and again inside prepareUrl.
     */
    open fun wannaRefresh(url: String?) {
        if (url == null) {
            wannaRefresh()
            return
        }
        refreshJob?.cancel()
        refreshJob = launch {
            val newState = runCatching {
                WebState.StateUrl(
                    url = prepareUrl(urlTransformer.transformUrl(url)) ?: return@launch,
                    headers = webViewBundle.webContent.headers
                )
            }.getOrNull() ?: return@launch
            webState.value = newState
        }
    }

    /**
     * Final so that subclasses cannot change how actions are dispatched. An ActionList is handled
     * by recursing over its items in order.
     */
    final override fun onActionSelected(action: Action) {
        when (action) {
            is Action.ById -> {
                when (action.id) {
                    // Id 4100 refreshes the content. Any other id is ignored.
                    4100 -> wannaRefresh()
                }
            }

            is Action.ByNavCmd<*> -> navigate(navCmd = action.navCmd)
            is Action.Executable -> action.value.execute()
            is Action.ActionList -> action.list.forEach { onActionSelected(it) }
        }
    }

    open fun onPageTitleChanged(title: String?, url: String?) {}

    open fun showPopup() {
        navigate(navCmd = PopupNavCmd())
    }

    /**
     * The check runs before the transform, so the restrictions used by updateWebView belong to
     * this URL. A null result from normalizeUrl makes the caller abandon the refresh.
     */
    protected suspend fun prepareUrl(url: String): String? {
        jsCheck(url)
        val transformed = urlTransformer.transformUrl(url, {}, {})
        return transformed.normalizeUrl()
    }

    /** Every navigation of a view that is not read-only asks this first; true keeps WebView from loading it. */
    open fun overrideUrlLoading(url: String?): Boolean = false

    /** The page's "close" message; by default it asks the user through the popup. */
    open fun wannaHandleCloseMessage() {
        showPopup()
    }

    /** The view the screen shows, held weakly so the view model never keeps a dead Activity's view. */
    var webViewHolder = java.lang.ref.WeakReference<WebView>(null)

    open fun shouldHandleUrl(url: String?): Boolean {
        return false
    }

    open fun canOpenDeepLink(deepLink: String): Boolean {
        return true
    }

    open fun shouldBlockLoad(): Boolean {
        return false
    }

    /**
     * Reports and clears the previous check's entries, then replaces the check. A
     * CancellationException is rethrown so that a cancelled refresh really stops. Other errors are
     * only logged, and the old check is kept.
     */
    protected suspend fun jsCheck(url: String?) {
        try {
            jsCheck?.let { current ->
                lockEntries {
                    jsCheckerRepository.report(current, entries)
                    // This line runs only if report returns normally. A failing report is
                    // swallowed by lockEntries and leaves the entries for the next report.
                    entries.clear()
                }
            }
            jsCheck = jsCheckerRepository.check(url, webViewBundle.screen)
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) {
                throw throwable
            }
            logger.logException(throwable)
        }
    }

    // Runs the block under the entries lock; errors thrown by the block are ignored
    private suspend fun lockEntries(block: () -> Unit) {
        mutex.withLock {
            runCatching { block() }
        }
    }

    /**
     * Fire-and-forget: the entry is added under the mutex in its own coroutine, so the caller
     * never suspends.
     */
    fun wannaLogUrl(url: String) {
        launch {
            lockEntries { entries.add(ReportEntry(url, System.currentTimeMillis())) }
        }
    }

    internal fun sendClearHistory() {
        launch {
            // The current time makes every event distinct. With no collector, emit returns at once
            // and the event is lost.
            _clearHistoryEvents.emit(System.currentTimeMillis())
        }
    }

    /** Back inside the page's own history; the screen's back is not touched. */
    fun onBack(webView: WebView) {
        if (webView.canGoBack()) webView.goBack()
    }

    /** The view leaves the composition: whatever it still loads is stopped. */
    fun onWebViewReleased(webView: WebView) {
        webView.stopLoading()
    }

    /**
     * Brings the view to [webState]: a state it has not shown yet (loadedState holds the last one
     * shown) is loaded, and the hide rules of the current check go in as a style script, at
     * document start where the WebView supports it, else through blockCover.scriptName, which the
     * client runs at page start, commit and finish.
     */
    fun updateWebView(webView: WebView, blockCover: WebViewBlockCover, loadedState: MutableState<WebState?>) {
        val state = webState.value ?: return
        // The comparison is by equals, so recomposing with the same state does not reload the
        // page.
        if (loadedState.value == state) return
        loadedState.value = state
        // Only restrictions with a non-blank hide selector contribute. With none, script is null,
        // the old handler is removed and no new one is added. For example, regex a.b with hide .ad
        // yields a test of location.href against "a.b" that appends a style of ".ad{display:none
        // !important;}". JSONObject.quote turns both into JS string literals.
        val script = getUrlRestrictions().filter { it.hide.isNotBlank() }.takeIf { it.isNotEmpty() }?.joinToString("") {
            val pattern = org.json.JSONObject.quote(it.regex.pattern)
            val css = org.json.JSONObject.quote("${it.hide}{display:none !important;}")
            "if(new RegExp($pattern).test(location.href)){var s=document.createElement('style');s.textContent=$css;document.documentElement.appendChild(s);}"
        }?.let { "(function(){$it})();" }
        blockCover.scriptName = script
        if (WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
            // The previous document-start script is removed first, so scripts do not pile up
            // across states.
            blockCover.scriptHandler?.remove()
            blockCover.scriptHandler = script?.let {
                WebViewCompat.addDocumentStartJavaScript(webView, it, setOf("*")) as? androidx.webkit.internal.ScriptHandlerImpl
            }
        }
        when (state) {
            is WebState.StateUrl -> webView.loadUrl(state.url, state.headers)
            is WebState.StateHtml -> webView.loadDataWithBaseURL(null, state.html, "text/html", "UTF-8", null)
            is WebState.StateBundle -> webView.restoreState(state.state)
        }
    }

    override fun onCleared() {
        super.onCleared()
        scopeJob.cancelChildren()
        scopeJob.cancel()
        // A last report of the entries collected for the current check, made directly because
        // onCleared cannot suspend to take the mutex.
        jsCheck?.let { jsCheckerRepository.report(it, entries) }
    }

}
