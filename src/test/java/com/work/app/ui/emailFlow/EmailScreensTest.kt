/*
 * Exercises the e-mail change, e-mail confirmation and new e-mail view models after signing in
 * through Koin. Each test watches the view models' flows through out and types into their fields
 * with a short pause. It then triggers their click handlers and waits on field errors, on the
 * number of dialogs in out.dialogs, or on the stub user's fields. The failure test points the
 * stored API address at a local server that answers 500 and refreshes the provider, so both view
 * models hit that server.
 */
package com.work.app.ui.emailFlow

import com.olimp.app.R
import com.work.app.model.CustomApiUrl
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.network.ApiScope
import com.work.app.storage.CustomApiUrlsStorage
import com.work.app.ui.ScreenTest
import com.work.app.ui.awaitThat
import com.work.app.ui.emailFlow.change.impl.EmailChangeViewModel
import com.work.app.ui.emailFlow.change.model.EmailChangeStep
import com.work.app.ui.emailFlow.confirm.impl.EmailConfirmViewModel
import com.work.app.ui.emailFlow.emailNew.impl.EmailNewViewModel
import com.work.app.ui.signIn
import com.work.app.ui.type
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.components.uiState.UiState
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The e-mail change and confirm screens' view models, driven as their screens drive them, for user 100001 (tester@mail.test; every code is 1234). */
class EmailScreensTest : ScreenTest() {
    /**
     * The stub back end's first bookmaker user. Its pendingEmail, email and emailApproved fields
     * show what the screens sent.
     */
    private val user = backend.bookmaker.users.first()

    private fun TextFieldContractImpl.enter(value: String) {
        type(value)
        Thread.sleep(100) // the field's own collectors (its error reset) run before the tap
    }

    /**
     * The field's current error text, or null while none is shown. It is compared against resource
     * wrappers.
     */
    private fun TextFieldContractImpl.error() = uiState.value.errorTW

    @Test
    fun anEmailChangeSendsTheNewAddressThenTheCodesFromBothAddresses() {
        signIn(koin)
        val change = koin.get<EmailChangeViewModel>()
        listOf(change.getViewState(), change.emailField.uiState, change.codeField.uiState).forEach { out.watch(it) }
        // A malformed address fails validation, so the flow stays on step 1 and the field shows
        // the invalid-email error.
        change.emailField.enter("not-an-email")
        change.doClick()
        awaitThat { change.emailField.error() == R.string.validation_email_is_not_correct.toTextWrapper() }
        change.emailField.enter("new@mail.test")
        change.doClick()
        // Moving to step 2 clears the e-mail field, which is then reused for the code sent to the
        // current address.
        awaitThat { change.stepFlow.value is EmailChangeStep.Step2 && change.emailField.text.isEmpty() }
        assertEquals("new@mail.test", user.pendingEmail)

        change.emailField.enter("1234") // the code sent to the current address
        // With 0000 as the second code the change is refused. The first dialog appears, and the
        // stub user's address stays the old one.
        change.codeField.enter("0000")
        change.doClick()
        awaitThat { out.dialogs.size == 1 }
        assertEquals("tester@mail.test", user.email)
        change.codeField.enter("1234")
        change.doClick()
        // With both codes right, the address is swapped and a second dialog is shown.
        awaitThat { user.email == "new@mail.test" && out.dialogs.size == 2 }
    }

    /** A server failure (HTTP 500) on the new address, for a change or for a new e-mail, is shown in a dialog. */
    @Test
    fun aServerFailureOnTheNewAddressIsShown() {
        signIn(koin)
        val change = koin.get<EmailChangeViewModel>()
        val new = koin.get<EmailNewViewModel>()
        listOf(change.getViewState(), change.emailField.uiState, new.viewState, new.textFieldContract.uiState).forEach { out.watch(it) }
        change.emailField.enter("new@mail.test")
        new.textFieldContract.enter("new@mail.test")
        // From here the bookmaker API's address is a server that answers every request with 500.
        MockWebServer().use { failing ->
            failing.dispatcher = QueueDispatcher().apply { setFailFast(MockResponse().setResponseCode(500)) }
            // Port 0 lets the system pick a free port, which is read back through failing.port.
            failing.start(InetAddress.getByName("127.0.0.1"), 0)
            koin.get<CustomApiUrlsStorage>().saveCustomApiUrl(CustomApiUrl("main_api_id", listOf(CustomApiUrl.Entry(1L, "http://127.0.0.1:${failing.port}/", true))))
            // The refresh makes the API client use the newly saved address before the clicks.
            runBlocking { koin.get<ApiScope>().baseProvider.refresh() }
            change.doClick()
            awaitThat { out.dialogs.size == 1 }
            new.doClick()
            awaitThat { out.dialogs.size == 2 }
        }
        // The failure leaves the change flow on its first step.
        assertEquals(EmailChangeStep.Step1, change.stepFlow.value)
    }

    @Test
    fun emailConfirmationSendsTheCodeAndTakesOnlyTheRightOne() {
        signIn(koin)
        val confirm = koin.get<EmailConfirmViewModel>()
        val field = confirm.textFieldContract
        out.watch(confirm.viewState)
        out.watch(field.uiState)
        awaitThat { confirm.viewState.value is UiState.Success } // the code is sent as the screen opens

        // Two digits are too few, so the check is rejected with the not-filled error.
        field.enter("12")
        confirm.checkCode()
        awaitThat { field.error() == R.string.validation_message_code_is_not_filled.toTextWrapper() }
        field.enter("0000")
        confirm.checkCode()
        awaitThat { out.dialogs.size == 1 }
        // A wrong code leaves the e-mail unapproved, and one dialog is shown.
        assertFalse(user.emailApproved)
        field.enter("1234")
        confirm.checkCode()
        awaitThat { user.emailApproved && out.dialogs.size == 2 }
    }
}
