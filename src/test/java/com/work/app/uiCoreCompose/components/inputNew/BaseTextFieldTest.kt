/*
 * Drives a BaseTextField bound to a TextFieldContractImpl through typing, a failed validation, a
 * passing validation and disabling. Typed text lands in the contract's uiState. accepts then runs
 * the validator given to the contract, and its result sets hasError, the error text shown under
 * the field, and focus. The field's colours are read from that same uiState, and the disabled
 * semantics appear after setEnabled on the contract. So disabling is driven by the contract, not
 * by the enabled parameter passed to the field.
 */
package com.work.app.uiCoreCompose.components.inputNew

import android.app.Application
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.inputNew.kit.base.BaseTextField
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.composeIn
import com.work.app.uiCoreCompose.idle
import com.work.app.uiCoreCompose.node
import com.work.app.uiCoreCompose.texts
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.mainLightColorScheme
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A text field on its TextFieldContract as the proxy address dialog composes it: typing, validation with its error and focus, enabled state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseTextFieldTest {

    @Test
    fun typedTextIsValidatedAndTheNextEditClearsTheError() {
        val contract = TextFieldContractImpl("", MainScope()) { if (it.startsWith("http")) null else "Invalid address".toTextWrapper() }
        // Updated by onFocusChanged. Typing does not focus the field, as the check right after
        // typing shows, so a true value has to come from the failed validation.
        var focused = false
        val activity = composeIn(mainLightColorScheme) {
            // The colours are recomposed from uiState.isEnabled, and the field is passed enabled =
            // true throughout.
            BaseTextField(
                textFieldContract = contract,
                colors = defaultColors(enabled = contract.uiState.collectAsState().value.isEnabled),
                modifier = Modifier.testTag("field").onFocusChanged { focused = it.hasFocus },
                label = "Server address".toTextWrapper(),
                enabled = true,
            )
        }
        // A lambda, so each later step looks the node up again and gets it as it stands after
        // recomposition.
        val field = { node(activity, "field") }
        assertTrue("Server address" in texts(activity))

        field().type("ftp://a")
        assertEquals("ftp://a", contract.uiState.value.value)
        assertFalse(focused)
        // A refused value shows its error under the field and focuses it 200 ms later.
        assertFalse(contract.accepts(true))
        // 300 ms covers the 200 ms focus delay with room to spare.
        idle(300)
        assertTrue(contract.uiState.value.hasError)
        assertTrue("Invalid address" in texts(activity))
        assertTrue(focused)

        // This second edit, on its own, must clear the error: hasError and the message are checked
        // before accepts is called again.
        field().type("http://a")
        idle(1000)
        assertFalse(contract.uiState.value.hasError)
        assertFalse("Invalid address" in texts(activity))
        assertTrue(contract.accepts(false))

        // The field still receives enabled = true, so the Disabled semantics found next must come
        // from the contract's state.
        contract.setEnabled(false)
        idle()
        assertNotNull(field().find { SemanticsProperties.Disabled in it.config })
    }
}
