package com.work.app.ui.bonusInfoFlow

import com.work.app.model.WebState
import com.work.app.model.WebViewBundle
import com.work.app.ui.ScreenTest
import com.work.app.ui.awaitThat
import com.work.app.ui.rulesFlow.RulesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.parameter.parametersOf

/** Screens that show a page the back end names: bonus info (job 35) and the rules (job 38). */
class WebContentScreensTest : ScreenTest() {
    private fun urlOf(state: WebState?) = (state as? WebState.StateUrl)?.url

    @Test
    fun aBonusShowsItsRulesPageAndABadIdAnError() {
        val bad = koin.get<BonusInfoViewModel> { parametersOf("x", WebViewBundle(webContent = null)) }
        bad.wannaRefresh()
        awaitThat { bad.viewState.value is BonusInfoViewState.Error }

        val model = koin.get<BonusInfoViewModel> { parametersOf("12", WebViewBundle(webContent = null)) }
        model.wannaRefresh()
        awaitThat { urlOf(model.webState.value) != null }
        assertTrue(model.viewState.value is BonusInfoViewState.Success)
        assertEquals(backend.baseUrl().resolve("bonus/12.html").toString(), urlOf(model.webState.value))
    }

    @Test
    fun theRulesOpenAtTheItemAsked() {
        val model = koin.get<RulesViewModel> { parametersOf(WebViewBundle(webContent = null), "bets") }
        model.wannaRefresh()
        awaitThat { urlOf(model.webState.value) != null }
        val url = urlOf(model.webState.value)!!
        assertTrue(url, url.startsWith(backend.baseUrl().resolve("api/rules?lang_id=").toString()) && url.endsWith("&item=bets"))
    }
}
