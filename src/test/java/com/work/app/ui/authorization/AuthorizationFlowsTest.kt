package com.work.app.ui.authorization

import android.app.Application
import android.os.Bundle
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.olimp.app.R
import com.work.app.model.KoinHelper
import com.work.app.model.navCmd.SetPasswordSelreTixCmd
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.MainNavCmdPipeline
import com.work.app.repository.UserRepository
import com.work.app.startAppKoin
import com.work.app.ui.authorization.flows.recovery.RecoveryFlowComponent.RecoveryFlowChild
import com.work.app.ui.authorization.flows.sign_in.SignInFlowComponent.MessageSignInChild
import com.work.app.ui.authorization.flows.sign_in.credentials.SignInType
import com.work.app.ui.authorization.flows.sign_in.verification.VerificationMessageSignInComponent
import com.work.app.ui.authorization.flows.sign_up.SignUpFlowComponent.SignUpFlowChild
import com.work.app.ui.authorization.root.RealRootComponent
import com.work.app.ui.authorization.root.RootComponent.RootChild
import com.work.app.ui.authorization.utils.ErrorEvent
import com.work.app.ui.setPasswordDialogFlow.SetPasswordDialogContract
import com.work.app.ui.setPasswordDialogFlow.model.SetPasswordDialogCDR
import com.work.app.ui.type
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogsRoutingHost
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import com.work.stubs.BackendStub
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The sign-in screens as the authorization activity builds them (RootComponentFactory): the Decompose
 * root with its flows from the app's Koin graph, driven as the screens drive them, against the back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthorizationFlowsTest {
    private val backend = BackendStub().apply { data.addProperty("smsCode", "123456") } // the app's default code length is 6
    private val koin = startAppKoin(backend)
    private val errors = mutableListOf<ErrorEvent>()
    private val mainCmds = mutableListOf<Any>()
    private val collector = CoroutineScope(Dispatchers.Unconfined).apply {
        launch { KoinHelper.errorEventHandler.errorEvents.collect { errors += it } }
        launch { koin.get<MainNavCmdPipeline>().navCmds.collect { mainCmds += it.first } }
    }
    private var exited = false
    private val root = RealRootComponent(
        DefaultComponentContext(LifecycleRegistry().apply { resume() }), null, { exited = true }, {},
    ).also { ShadowLooper.idleMainLooper() } // the screen shows before it is used

    @After
    fun tearDown() {
        collector.cancel()
        stopKoin()
        backend.shutdown()
    }

    /** Runs the main looper (the components' dispatcher) until [done], while the back end answers on its threads. */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out on ${root.child.value.active.configuration}, errors $errors" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private val signIn get() = (root.child.value.active.instance as RootChild.SignIn).component.childStack.value.active.instance
    private val authorized get() = koin.get<UserRepository>().isAuthorized()
    /** Types as the screen does; the snapshot changes reach the components' observers as a frame would send them. */
    private fun TextFieldState.type(text: String) {
        setTextAndPlaceCursorAtEnd(text)
        Snapshot.sendApplyNotifications()
        ShadowLooper.idleMainLooper()
    }
    private fun res(id: Int): TextWrapper = id.toTextWrapper()

    /** Types a code into the boxes (the first full entry submits by itself) and submits it. */
    private fun VerificationMessageSignInComponent.enter(code: String) {
        code.forEachIndexed { i, c -> setDigitAt(i, "$c") }
        submitCode(false)
    }

    /** Asks for a sign-in code on the phone screen and returns the code screen that follows. */
    private fun sendCodeTo(number: String): VerificationMessageSignInComponent {
        val phone = (signIn as MessageSignInChild.Phone).component
        phone.state.value.phoneState.type(number)
        phone.onSendCodeClick()
        settle { signIn is MessageSignInChild.Verification }
        return (signIn as MessageSignInChild.Verification).component
    }

    @Test
    fun signInByLoginAndPasswordChecksTheFieldsAndRefusesAWrongPassword() {
        (signIn as MessageSignInChild.Phone).component.openCredentialsSignIn()
        settle { signIn is MessageSignInChild.Credentials }
        val credentials = (signIn as MessageSignInChild.Credentials).component
        credentials.toggleLoginType()
        assertEquals(SignInType.LoginType, credentials.state.value.signInType)

        credentials.onSignIn()
        settle { !credentials.state.value.loginError.isEmpty() }
        assertEquals(res(R.string.field_required), credentials.state.value.passwordError)

        credentials.updateLogin("100001")
        credentials.state.value.passwordState.type("wrong-pass")
        credentials.onSignIn()
        settle { errors.isNotEmpty() }
        assertTrue(errors.single() is ErrorEvent.HandledError)
        assertTrue(!authorized)

        credentials.state.value.passwordState.type("test-pass-1")
        credentials.onSignIn()
        settle { exited }
        assertEquals("100001", koin.get<UserRepository>().getUser()!!.info.login)
    }

    @Test
    fun signInByPhoneAndSmsCodeChecksThePhoneAndTheCodeThenOffersToSetAPassword() {
        val phone = (signIn as MessageSignInChild.Phone).component
        phone.onSendCodeClick()
        assertEquals(res(R.string.field_required), phone.state.value.phoneError)
        phone.state.value.phoneState.type("7900")
        phone.onSendCodeClick()
        assertEquals(res(R.string.incorrect_phone_number), phone.state.value.phoneError)

        val verification = sendCodeTo("79000000001")
        verification.enter("000000")
        settle { !verification.state.value.error.isEmpty() }
        assertEquals(res(R.string.check_code_error_message_incorrect_code), verification.state.value.error)
        assertTrue(!authorized)

        verification.enter("123456")
        settle { exited }
        assertTrue(authorized)

        // The main screen then offers to set a password (the main activity runs the command); the one set signs in
        val shown = mutableListOf<ComposeDialogRoute>()
        val host = object : ComposeDialogsRoutingHost { // the main activity's dialog host
            override val id = "main"
            override fun getRoutes() = SnapshotStateList<ComposeDialogRoute>()
            override fun addRoute(route: ComposeDialogRoute) { shown += route }
            override fun removeBasketDialog() {}
            override fun removeRoute(route: ComposeDialogRoute) {}
            override fun closeAll() {}
        }
        ComposeDialogRoutingBridge.registerHost(host)
        mainCmds.filterIsInstance<SetPasswordSelreTixCmd>().single().executeWithActivity(null, emptyMap())
        val route = shown.single() as SetPasswordDialogCDR
        val dialog = koin.get<SetPasswordDialogContract> { parametersOf(route.authBundle, route.setPasswordDialogBundle) }
        val closed = mutableListOf<Any>()
        collector.launch { dialog.closedEvents.collect { closed += it } }
        collector.launch { dialog.textField.uiState.collect {} } // as the dialog shows it
        dialog.textField.type("NewPass1")
        dialog.onConfirm()
        settle { closed.isNotEmpty() || shown.size > 1 }
        ComposeDialogRoutingBridge.unregisterHost(host)
        assertEquals(listOf(route), shown)
        assertEquals("NewPass1", backend.bookmaker.users.first().password)
    }

    @Test
    fun signUpGoesFromANewPhoneAndItsCodeToTheFormThenToThePassword() {
        sendCodeTo("79000000077").enter("123456")
        // The phone has no account: the flow moves on to sign-up, at its form.
        settle { (root.child.value.active.instance as? RootChild.SignUp)?.component?.childStack?.value?.active?.instance is SignUpFlowChild.Form }
        val flow = (root.child.value.active.instance as RootChild.SignUp).component
        val form = (flow.childStack.value.active.instance as SignUpFlowChild.Form).component

        form.submitForm()
        settle { errors.isNotEmpty() }
        assertEquals(ErrorEvent.CommonError(errorTitle = R.string.registration, errorMessage = R.string.err_need_confirm), errors.single())

        settle { form.currencyDialog().state.value.currenciesList.size == 2 }
        val usd = form.currencyDialog().state.value.currenciesList.first { it.code == "USD" }
        form.currencyDialog().selectCurrency(usd)
        form.onTCCheckedStateChange(true)
        form.submitForm()
        settle { flow.childStack.value.active.instance is SignUpFlowChild.Password }
        assertTrue(authorized)
        assertEquals(usd.id, backend.bookmaker.users.last().currencyId)

        val password = (flow.childStack.value.active.instance as SignUpFlowChild.Password).component
        password.applyPassword()
        assertEquals(res(R.string.validation_new_password_is_empty), password.state.value.passwordError)
        password.state.value.passwordState.type("simple")
        password.applyPassword()
        assertEquals(res(R.string.validation_password_is_very_easy), password.state.value.passwordError)
        password.state.value.passwordState.type("NewPass1")
        password.applyPassword()
        settle { exited }
        assertEquals("NewPass1", backend.bookmaker.users.last().password)
    }

    @Test
    fun signUpFromTheSignInScreenStartsAtThePhone() {
        (signIn as MessageSignInChild.Phone).component.openSignUp()
        settle { root.child.value.active.instance is RootChild.SignUp }
        val flow = (root.child.value.active.instance as RootChild.SignUp).component
        val phone = (flow.childStack.value.active.instance as SignUpFlowChild.Phone).component
        phone.submitPhone()
        assertEquals(res(R.string.field_required), phone.state.value.phoneError)
    }

    @Test
    fun passwordRecoveryByPhoneAndCodeSetsTheNewPassword() {
        val recovery = RealRootComponent(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            Bundle().apply { putBoolean("canRecoveryUser", true) }, { exited = true }, {},
        )
        val flow = (recovery.child.value.active.instance as RootChild.Recovery).component
        val step = { flow.getChildStack().value.active.instance }
        val phone = (step() as RecoveryFlowChild.PhoneChild).component
        phone.onBackPressed()
        assertEquals(res(R.string.field_required), phone.state.value.phoneError)

        phone.state.value.phoneState.type("79000000001")
        phone.onBackPressed()
        settle { step() is RecoveryFlowChild.VerificationChild }
        val code = (step() as RecoveryFlowChild.VerificationChild).component
        "123456".forEachIndexed { i, c -> code.setDigit(i, "$c") }
        settle { step() is RecoveryFlowChild.NewPasswordChild }

        val newPassword = (step() as RecoveryFlowChild.NewPasswordChild).component
        newPassword.state.value.passwordState.type("Recovered1")
        newPassword.applyPassword()
        settle { exited }
        assertEquals("Recovered1", backend.bookmaker.users.first().password)
        assertTrue(authorized)
    }
}
