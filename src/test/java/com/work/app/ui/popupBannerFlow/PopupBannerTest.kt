package com.work.app.ui.popupBannerFlow

import com.work.adminapi.model.PopupBanner as SourcePopupBanner
import com.work.adminapi.model.PopupBannerParams
import com.work.app.model.PopupBanner
import com.work.app.model.navCmd.PopupNavCmd
import com.work.app.model.navCmd.PromotionsNavCmd
import com.work.app.report.event.popupBanner.PopupBannerCloseEvent
import com.work.app.ui.ScreenTest
import com.work.app.ui.awaitThat
import com.work.app.ui.popupBannerFlow.impl.PopupBannerViewModel
import org.junit.Test
import org.koin.core.parameter.parametersOf

/** The popup banner (job 37): shown once it is marked seen on the admin API, its button opens its link, closing leaves it. */
class PopupBannerTest : ScreenTest() {
    @Test
    fun theBannerIsMarkedSeenAndItsButtonOpensItsLink() {
        val style = SourcePopupBanner.StyledText("Open", 14f, "#FFFFFF", 16f, SourcePopupBanner.FontWeight.Bold)
        val banner = PopupBanner(
            SourcePopupBanner(
                "b7", "Spring", "uuid-7", SourcePopupBanner.Image(backend.baseUrl().resolve("img/b7.png").toString(), null),
                SourcePopupBanner.Button(style, 8f, "#000000", "samplecom://promotions"), style, null,
                PopupBannerParams(null, "com.olimp.app", "install-1", false, 1, false), "#FFFFFF",
            ),
            null,
        )
        val model = koin.get<PopupBannerViewModel> { parametersOf(banner) }
        awaitThat { "b7" in backend.admin.seenBanners }

        model.onDismiss()
        awaitThat { out.navCmds.any { it is PromotionsNavCmd } }
        model.close(PopupBannerCloseEvent.CloseBy.USER_INTERACTION)
        awaitThat { out.navCmds.any { it is PopupNavCmd } }
    }
}
