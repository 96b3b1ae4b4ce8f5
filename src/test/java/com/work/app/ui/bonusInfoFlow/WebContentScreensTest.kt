/*
 * Tests screens that load pages named by the back end, using view models and a dialog contract
 * taken from Koin with parametersOf. The bonus-info and rules view models are refreshed and their
 * view or web state is polled with awaitThat. The signed-in bonus dialog is built for a bonus that
 * is about to end, and its close events are collected through out until one arrives.
 */
package com.work.app.ui.bonusInfoFlow

import com.work.api.model.Bonus
import com.work.api.model.BonusAllowed
import com.work.api.model.BonusCalcLogic
import com.work.api.model.Coefficient
import com.work.app.model.OnClosedWith
import com.work.app.model.WebState
import com.work.app.model.WebViewBundle
import com.work.app.model.navCmd.BonusInfoNavCmd
import com.work.app.ui.ScreenTest
import com.work.app.ui.awaitThat
import com.work.app.ui.balanceFlow.model.BalanceConstants
import com.work.app.ui.bonusInfoDialogFlow.impl.BonusInfoDialogContractImpl
import com.work.app.ui.rulesFlow.RulesViewModel
import com.work.app.ui.signIn
import java.math.BigDecimal
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.parameter.parametersOf

/** Screens that show a page the back end names: bonus info refusing a bad id (its page through the screens is ChangePasswordScreenTest's) and the rules; a limited bonus's dialog closing at its end. */
class WebContentScreensTest : ScreenTest() {
    /**
     * Returns null both for a missing state and for any state that is not StateUrl, so the wait
     * below keeps polling until a URL state appears.
     */
    private fun urlOf(state: WebState?) = (state as? WebState.StateUrl)?.url

    @Test
    fun aBadBonusIdShowsAnError() {
        val bad = koin.get<BonusInfoViewModel> { parametersOf("x", WebViewBundle(webContent = null)) }
        bad.wannaRefresh()
        awaitThat { bad.viewState.value is BonusInfoViewState.Error }
    }

    @Test
    fun theRulesOpenAtTheItemAsked() {
        val model = koin.get<RulesViewModel> { parametersOf(WebViewBundle(webContent = null), "bets") }
        model.wannaRefresh()
        awaitThat { urlOf(model.webState.value) != null }
        val url = urlOf(model.webState.value)!!
        // Only the start and end are fixed: the lang_id value between them is left free, and the
        // URL must end with the asked item.
        assertTrue(url, url.startsWith(backend.baseUrl().resolve("api/rules?lang_id=").toString()) && url.endsWith("&item=bets"))
    }

    @Test
    fun aLimitedBonusDialogClosesToTheBonusInfoAtTheBonusEnd() {
        signIn(koin)
        val now = System.currentTimeMillis()
        // One timestamp lies 1 500 ms ahead and another lies 60 000 ms back, so the bonus ends
        // soon after the dialog opens.
        val bonus = Bonus("9", "Weekend bonus", BigDecimal("50"), "1", BonusAllowed.Ordinar("1"), now + 1_500, now - 60_000, false,
            BonusCalcLogic.SumOfBonus("1"), Coefficient(BigDecimal("1.5"), "1.5", "1.5", "1/2"), null, 1, null)
        val dialog = koin.get<BonusInfoDialogContractImpl> { parametersOf(bonus, BalanceConstants.balanceScreen) }
        val closed = mutableListOf<OnClosedWith>()
        out.watch(dialog.closeEvents) { closed += it }
        out.watch(dialog.contentState)
        awaitThat { closed.isNotEmpty() }
        // Exactly one close is expected, and it must navigate with a BonusInfoNavCmd.
        assertTrue(closed.toString(), (closed.single() as OnClosedWith.WithNavCmd).navCmd is BonusInfoNavCmd)
    }
}
