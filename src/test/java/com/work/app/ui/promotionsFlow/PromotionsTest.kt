/*
 * Signs in, builds the promotions view model with a null parameter and waits for its content to
 * succeed. It then applies codes through the view model's text field. Empty and unknown codes each
 * add one error dialog and must clear the applying flag. The accepted code adds an alert whose
 * message carries the credited sum.
 */
package com.work.app.ui.promotionsFlow

import com.work.app.ui.ScreenTest
import com.work.app.ui.awaitThat
import com.work.app.ui.promotionsFlow.impl.PromotionsViewModel
import com.work.app.ui.signIn
import com.work.app.ui.type
import com.work.app.uiCoreCompose.components.alertDialog.model.AlertCDR
import com.work.app.uiCoreCompose.components.error.model.ErrorCDR
import com.work.app.uiCoreCompose.components.uiState.UiState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.parameter.parametersOf

/** Promotions: the promo list loads, and a promo code is applied through the screen's view model. */
class PromotionsTest : ScreenTest() {
    @Test
    fun anEmptyOrWrongCodeShowsAnErrorAndAServedCodeItsSum() {
        signIn(koin)
        val model = koin.get<PromotionsViewModel> { parametersOf(null) }
        var state: UiState<*>? = null
        out.watch(model.uiState) { state = it }
        out.watch(model.textFieldContract.uiState)
        awaitThat { state is UiState.Success }

        // Each pair is a code and the dialog count expected after applying it. The loop also waits
        // for the field to be enabled again, so the next typed code reaches it.
        for ((code, shown) in listOf("" to 1, "NOPE" to 2)) {
            model.textFieldContract.type(code)
            model.onApplyPromoCodeClick()
            awaitThat { out.dialogs.size == shown && !model.applying.value }
            assertTrue(out.dialogs.last() is ErrorCDR)
            awaitThat { model.textFieldContract.uiState.value.isEnabled } // the field follows the flag on its own thread
        }

        model.textFieldContract.type("WELCOME")
        model.onApplyPromoCodeClick()
        awaitThat { out.dialogs.size == 3 }
        val message = (out.dialogs.last() as AlertCDR).model.messageText.unwrap()
        // The message is passed as the assertion's text, so a failure shows what was said.
        assertTrue(message, message.contains("100.00"))
    }
}
