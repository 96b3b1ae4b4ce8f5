/*
 * Composes the amount input and its hints in one Column, with a fake AmountContract that counts
 * the plus and minus buttons. The hints state is a field the tests replace to switch between hints
 * and an error. Focus is read through onFocusChanged on the Column. JUnit builds a new instance
 * for each test, so each test starts from "10" in the field and the hints shown.
 */
package com.work.app.uiCoreCompose.components.amount

import android.app.Application
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.semantics.SemanticsProperties
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.amount.impl.AmountEffectsImpl
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState
import com.work.app.uiCoreCompose.composeIn
import com.work.app.uiCoreCompose.idle
import com.work.app.uiCoreCompose.node
import com.work.app.uiCoreCompose.texts
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.mainLightColorScheme
import java.math.BigDecimal
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The amount input with its hints as the amount dialog composes them: input rules, +/- buttons, hints or error, and the effects. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmountComponentTest {

    /**
     * The tests assume the plus button calls onSubmit and the minus button calls onClear, each
     * counted once per tap.
     */
    private class Contract : AmountContract {
        override val amountFieldState = TextFieldState("10")
        override val uiState = mutableStateOf(AmountUiState("amount_view_id", false, 2, true, BigDecimal.TEN))
        var plus = 0
        var minus = 0
        override fun onSubmit() { plus++ }
        override fun onClear() { minus++ }
    }

    private val contract = Contract()
    private val effects: AmountEffects = AmountEffectsImpl()
    private val hints = mutableStateOf<AmountHintsUiState>(
        AmountHintsUiState.Hints("min 10".toTextWrapper(), "max 500".toTextWrapper(), "amount_view_id")
    )
    /**
     * hasFocus is true when any child of the Column, such as the amount field, holds focus.
     */
    private var focused = false

    /**
     * composeIn composes and idles at once, so contract, effects, hints and focused must be
     * declared above, or the content would read uninitialised fields.
     */
    private val activity = composeIn(mainLightColorScheme) {
        Column(Modifier.onFocusChanged { focused = it.hasFocus }) {
            AmountComponent(modifier = Modifier.fillMaxWidth(), onActionDone = {}, amountEffects = effects, amountContract = contract)
            AmountHintsComponent(
                hintsModifier = Modifier.fillMaxWidth(),
                amountEffects = effects,
                amountHintsUiState = hints,
                amountLabelModifier = Modifier.fillMaxWidth(),
                amountInputModifier = Modifier.fillMaxWidth(),
            )
        }
    }

    /**
     * Types through the SetText action of the node tagged input:amount and returns the raw field
     * text. That text differs from what is shown: "1234,5" is stored while "1 234.5" is displayed.
     */
    private fun typed(value: String): String {
        node(activity, "input:amount").type(value)
        return contract.amountFieldState.text.toString()
    }

    @Test
    fun typedAmountsKeepTheDecimalAndLengthLimits() {
        assertEquals("1234,5", typed("1234,5"))
        // Shown with grouped thousands and a dot.
        assertEquals("1 234.5", node(activity, "input:amount").text)
        // Three decimals, two separators, a sign and 13 characters are refused whole.
        for (refused in listOf("12.345", "1.2.3", "-1", "1234567890123")) assertEquals("1234,5", typed(refused))
        // After the refusals, a 12-character value with two decimals is still accepted.
        assertEquals("123456789.12", typed("123456789.12"))

        // With no decimals the test expects a fraction and a 10-digit value to be refused, while 9
        // digits are accepted. idle() recomposes before typing.
        contract.uiState.value = contract.uiState.value.copy(decimals = 0)
        idle()
        assertEquals("123456789.12", typed("1.5"))
        assertEquals("123456789.12", typed("1234567890"))
        assertEquals("123456789", typed("123456789"))
    }

    @Test
    fun buttonsReportOnlyWhileEnabledAndHintsGiveWayToTheError() {
        node(activity, "button:basket_plus").tap()
        node(activity, "button:basket_minus").tap()
        assertEquals(1 to 1, contract.plus to contract.minus)
        assertTrue(texts(activity).containsAll(listOf("min 10", "max 500")))

        contract.uiState.value = contract.uiState.value.copy(isEnabled = false)
        // The clock runs 400 ms past the earlier taps, so the refused tap that follows is checked
        // against isEnabled = false.
        idle(400)
        node(activity, "button:basket_plus").tap()
        assertEquals(1, contract.plus)
        assertTrue(node(activity, "input:amount").find { SemanticsProperties.Disabled in it.config } != null)

        // The error's id matches the field's, and the hint texts must then disappear.
        hints.value = AmountHintsUiState.Error("Not enough money".toTextWrapper(), AmountHintsUiState.Error.Format.RIGHT_LIMITED, "amount_view_id")
        idle()
        assertTrue("Not enough money" in texts(activity))
        assertFalse("min 10" in texts(activity))
    }

    @Test
    fun focusEffectFocusesOnlyItsOwnField() {
        // The effect is launched on the main looper, and idle(100) runs it.
        fun show(id: String) {
            MainScope().launch { effects.showAmountHints(id, focus = true, shake = false, vibrate = false) }
            idle(100)
        }
        show("other_view_id")
        assertFalse(focused)
        show("amount_view_id")
        assertTrue(focused)
    }
}
