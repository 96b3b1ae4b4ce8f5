/*
 * Drives the popup banner screen: it maps the banner once into Compose state, logs analytics for
 * the button and close actions, and turns them into navigation. On creation it launches the
 * repository's dismissBanner call and keeps the returned flag. If that flag is still false when
 * the view model is cleared, showBanner is called for the same banner.
 */
package com.work.app.ui.popupBannerFlow.impl

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.work.app.model.PopupBanner
import com.work.app.model.WebDisplayType
import com.work.app.model.navCmd.MainNavCmd
import com.work.app.model.navCmd.PopupNavCmd
import com.work.app.other.LinkResolver
import com.work.app.report.AppReport
import com.work.app.report.event.popupBanner.PopupBannerButtonClickEvent
import com.work.app.report.event.popupBanner.PopupBannerCloseEvent
import com.work.app.repository.PopupBannerRepository
import com.work.app.ui.popupBannerFlow.PopupBannerContentMapper
import com.work.app.ui.popupBannerFlow.PopupBannerContract
import com.work.app.ui.popupBannerFlow.model.ContentUiState
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import kotlinx.coroutines.launch

class PopupBannerViewModel(
    contentMapper: PopupBannerContentMapper,
    private val appReport: AppReport,
    private val popupBanner: PopupBanner,
    private val linkResolver: LinkResolver,
    private val popupBannerRepository: PopupBannerRepository,
) : BaseComposeViewModel(), PopupBannerContract {

    /**
     * Mapped during construction, so a QA color exception surfaces when the view model is created;
     * the state is never reassigned.
     */
    private val contentState: State<ContentUiState> = mutableStateOf(
        contentMapper.map(popupBanner)
    )

    private var isDismissed = false

    init {
        launch {
            // A thrown error is swallowed and leaves isDismissed false.
            runCatching {
                isDismissed = popupBannerRepository.dismissBanner(popupBanner)
            }
        }
    }

    override val uiState: State<ContentUiState> = contentState

    override fun onDismiss() {
        // Acts only when the banner has a button: it logs the click and opens the button's link.
        val buttonUiState = popupBanner.source.button ?: return
        val event = PopupBannerButtonClickEvent(
            button = buttonUiState,
            popupBanner = popupBanner
        )
        appReport.logEvent(event)

        val navCmds = linkResolver.resolveUrl(
            url = buttonUiState.urlOrDeepLink,
            webDisplayType = WebDisplayType.CHROME_TAB
        )

        // A link that resolves to null is logged but leads nowhere.
        if (navCmds != null) {
            navigate(
                args = MainNavCmd.wrapArguments(fromBackStack = false),
                navCmd = navCmds
            )
        }
    }

    override fun onCleared() {
        super.onCleared()

        if (!isDismissed) {
            popupBannerRepository.showBanner(popupBanner)
        }
    }

    override fun close(closeBy: PopupBannerCloseEvent.CloseBy) {
        val event = PopupBannerCloseEvent(
            closeBy = closeBy,
            popupBanner = popupBanner
        )
        appReport.logEvent(event)

        // Every close navigates the same way, whatever closeBy was.
        val nextCmd = PopupNavCmd()

        navigate(navCmd = nextCmd)
    }
}
