/*
 * Drives the links screen: it derives the visible list from the search text, stored links and
 * remote settings, and turns user actions into navigation commands or dialogs. The mapper rebuilds
 * the list whenever any of the three sources emits. Choosing a hint runs a chain of checks. A
 * display-type prefix opens the rest of the value as a URL. Otherwise the value is parsed as a URI
 * and passed to the deep link analyzer, a plain network URL falls back to the web view, and
 * anything else shows the not-parsed error.
 */
package com.work.app.ui.linksFlow.impl

import android.net.Uri
import android.webkit.URLUtil
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.LinkModel
import com.work.app.model.WebDisplayType
import com.work.app.model.navCmd.LinkEditDialogCmd
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.SilenceNavCmd
import com.work.app.model.navCmd.UrlNavCmd
import com.work.app.model.navCmd.WebViewNavCmd
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.UserRepository
import com.work.app.storage.LinksStorage
import com.work.app.ui.linksFlow.LinksContentMapper
import com.work.app.ui.linksFlow.LinksContract
import com.work.app.ui.linksFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.combineStateFlow3
import com.work.app.util.generateUuid
import com.work.app.util.parseUri
import android.util.Log
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import com.olimp.app.R
import com.work.app.model.Action
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.lottie.impl.WarningLottieProvider
import links.LinkDeleteLambda

internal class LinksViewModel(
    remoteSettingsGetter: RemoteSettingsGetter,
    private val tag: String?,
    val linksStorage: LinksStorage,
    private val userRepository: UserRepository,
    private val deepLinkAnalyzer: DeepLinkAnalyzer,
    private val contentMapper: LinksContentMapper,
) : BaseComposeViewModel(),
    LinksContract {

    private companion object {
        // Prefixes that select how the rest of the typed value is opened
        val displayTypePrefixes = listOf(
            "browser:" to WebDisplayType.BROWSER,
            "browser " to WebDisplayType.BROWSER,
            "chrome_tab:" to WebDisplayType.CHROME_TAB,
            "chrome_tab " to WebDisplayType.CHROME_TAB,
            "chrometab:" to WebDisplayType.CHROME_TAB,
            "chrometab " to WebDisplayType.CHROME_TAB,
            "chromeTab:" to WebDisplayType.CHROME_TAB,
            "chromeTab " to WebDisplayType.CHROME_TAB,
            "deep_link:" to WebDisplayType.BROWSER,
            "deep_link " to WebDisplayType.BROWSER,
            "deeplink:" to WebDisplayType.BROWSER,
            "deeplink " to WebDisplayType.BROWSER,
            "deepLink:" to WebDisplayType.BROWSER,
            "deepLink " to WebDisplayType.BROWSER,
        )

        // The error for a value that opens as neither a link nor a web page
        val linkNotParsedError: ErrorUiStateBuilder.() -> Unit = {
            subtitle = R.string.error_message_link_not_parsed
            lottieProvider = WarningLottieProvider
            quaternaryButtonText = R.string.close
            quaternaryButtonAction = Action.ById(3085694)
            isQuaternaryButtonVisible = true
        }
    }

    /**
     * Holds the search text; its textValue is the filter fed into contentState.
     */
    val textFieldContract = TextFieldContractImpl(
        coroutineScope = this,
    )

    /**
     * WhileSubscribed keeps the combination running only while something collects it. Null stored
     * links become an empty list, and linkIdWithError is always null here.
     */
    val contentState: StateFlow<ContentUiState> = combineStateFlow3(
        scope = this,
        started = SharingStarted.WhileSubscribed(),
        flow = textFieldContract.textValue,
        flow2 = linksStorage.linksFlow,
        flow3 = remoteSettingsGetter.infoSettingsState,
    ) { filter, links, settings ->
        Log.d(tag, "onItemsCompute: $filter")
        contentMapper.buildContent(
            local = links.orEmpty(),
            remote = settings.testLinks,
            filter = filter,
            linkIdWithError = null,
        )
    }

    override fun onLinkOpened(linkModel: LinkModel) {
        navigate(
            navCmd = LinkEditDialogCmd(
                linkModel = linkModel,
            )
        )
    }

    override fun onCreateLink() {
        // A new link gets a fresh id, an empty name and link, and the current time, then opens in
        // the same edit dialog used for existing links.
        val linkModel = LinkModel(
            id = generateUuid(),
            name = "",
            link = "",
            createAtMs = System.currentTimeMillis(),
        )
        navigate(
            navCmd = LinkEditDialogCmd(
                linkModel = linkModel,
            )
        )
    }

    override fun onLinkEdit(linkModel: LinkModel) {
        // Shows an alert dialog built from LinkDeleteLambda with this view model and the chosen
        // link.
        showAlertDialog(
            LinkDeleteLambda(this, linkModel, 0),
        )
    }

    override fun onHintSelected(value: String) {
        // Example: "chrome_tab:  value" matches "chrome_tab:", becomes "value" after trimming, and
        // navigates with CHROME_TAB.
        for ((prefix, displayType) in displayTypePrefixes) {
            if (!value.startsWith(prefix = prefix, ignoreCase = false)) continue
            val urlValue = value.removePrefix(prefix = prefix).trim()
            // Once a prefix matches, the method returns either here or after navigating, so a
            // prefixed value never reaches the URI and web fallbacks below.
            if (urlValue.parseUri() == null) {
                showErrorDialog(linkNotParsedError)
                return
            }
            val navCmd = UrlNavCmd(
                url = urlValue,
                webDisplayType = displayType,
            )
            navigate(
                navCmd = navCmd,
            )
            return
        }
        // Reached only when no display-type prefix matched.
        val uri: Uri? = value.parseUri()
        if (uri == null) {
            val isWebCandidate = URLUtil.isNetworkUrl(value)
            if (!isWebCandidate) {
                showErrorDialog(linkNotParsedError)
                return
            }
            navigate(
                navCmd = WebViewNavCmd(
                    url = value,
                )
            )
            return
        }
        val callFrom = DeepLinkAnalyzer.CallFrom.Other(
            source = DeepLinkAnalyzer.CallFromSource.INTERNAL,
        )
        val navCmd = deepLinkAnalyzer.analyze(
            uri = uri,
            callFrom = callFrom,
        )
        // Branch order matters: a SilenceNavCmd is navigated as is, the null check must come
        // before reading zone, and only the AUTH zone consults the user repository.
        when {
            navCmd is SilenceNavCmd -> {
                navigate(
                    navCmd = navCmd,
                )
            }
            navCmd == null -> {
                // The analyzer produced no command, so the same network URL test decides between
                // the web view and the error dialog.
                val isWebCandidate = URLUtil.isNetworkUrl(value)
                if (isWebCandidate) {
                    val navCmd = WebViewNavCmd(
                        url = value,
                    )
                    navigate(
                        navCmd = navCmd,
                    )
                } else {
                    showErrorDialog(linkNotParsedError)
                }
            }
            navCmd.zone == NavCmd.Zone.AUTH -> {
                val isAuth = userRepository.isAuthorized()
                // An unauthorized user is sent to login carrying the original uri instead of the
                // analyzed command.
                if (!isAuth) {
                    navigate(
                        navCmd = LoginNavCmd(
                            deepLink = uri,
                        ),
                    )
                } else {
                    navigate(
                        navCmd = navCmd,
                    )
                }
            }
            else -> {
                navigate(
                    navCmd = navCmd,
                )
            }
        }
    }
}
