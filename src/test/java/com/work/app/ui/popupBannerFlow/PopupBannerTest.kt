package com.work.app.ui.popupBannerFlow

import com.work.app.AppStartTest
import com.work.app.ui.AppScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The popup banner: the data file's banner for Russian shows at the start, marked seen on the admin API; its button opens its link, its close leaves it. */
class PopupBannerTest : AppStartTest() {
    @Test
    @Config(qualifiers = "ru-" + AppScreen.PHONE)
    fun theBannerShowsAtTheStartAndItsButtonOpensItsLink() {
        val screen = AppScreen.start(backend)
        screen.awaitText("Приветственный бонус")
        screen.await("the banner marked seen") { "1" in backend.admin.seenBanners }

        screen.tap("Акции")
        screen.awaitText("Enter promo code")
        screen.activity.onBackPressed()
        screen.tapTagged("button:close_popup_banner")
        screen.awaitText("East United - West City")
        assertTrue(screen.texts().none { it == "Приветственный бонус" })
    }
}
