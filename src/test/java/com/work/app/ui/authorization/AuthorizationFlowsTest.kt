package com.work.app.ui.authorization

import android.app.Application
import android.os.Bundle
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.olimp.app.R
import com.work.app.AppStartTest
import com.work.app.BaseApplication
import com.work.app.model.KoinHelper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.repository.UserRepository
import com.work.app.startAppKoin
import com.work.app.ui.AppScreen
import com.work.app.ui.BUSY_MACHINE_WAIT_MILLIS
import com.work.app.ui.authorization.flows.recovery.RecoveryFlowComponent.RecoveryFlowChild
import com.work.app.ui.authorization.flows.recovery.phone.PhoneRecoveryUi
import com.work.app.ui.authorization.flows.sign_in.SignInFlowComponent.MessageSignInChild
import com.work.app.ui.authorization.flows.sign_in.credentials.SignInType
import com.work.app.ui.authorization.flows.sign_up.SignUpFlowComponent.SignUpFlowChild
import com.work.app.ui.authorization.root.RealRootComponent
import com.work.app.ui.authorization.root.RootComponent.RootChild
import com.work.app.ui.authorization.utils.ErrorEvent
import com.work.app.uiCoreCompose.composeIn
import com.work.app.uiCoreCompose.nodes
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.mainLightColorScheme
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The sign-in screens as the authorization activity builds them (RootComponentFactory): the Decompose
 * root with its flows from the app's Koin graph, driven as the screens drive them, against the back end.
 * The sign-in and sign-up by SMS code go through the running app's screens (AppScreen), from the main screen.
 */
@Config(application = Application::class)
class AuthorizationFlowsTest : AppStartTest() {
    private val errors = mutableListOf<ErrorEvent>()
    /** The app's Koin graph against the back end (the app's default code length is 6), its errors collected. */
    private val collector = lazy {
        startAppKoin(backend.apply { data.addProperty("smsCode", "123456") })
        CoroutineScope(Dispatchers.Unconfined).apply { launch { KoinHelper.errorEventHandler.errorEvents.collect { errors += it } } }
    }
    private var exited = false
    private val root by lazy {
        collector.value
        RealRootComponent(DefaultComponentContext(LifecycleRegistry().apply { resume() }), null, { exited = true }, {})
            .also { ShadowLooper.idleMainLooper() } // the screen shows before it is used
    }

    @After
    fun stopCollecting() {
        if (collector.isInitialized()) collector.value.cancel()
    }

    /** Runs the main looper (the components' dispatcher) until [done], while the back end answers on its threads. */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + BUSY_MACHINE_WAIT_MILLIS
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out on ${root.child.value.active.configuration}, errors $errors" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private val signIn get() = (root.child.value.active.instance as RootChild.SignIn).component.childStack.value.active.instance
    private val authorized get() = GlobalContext.get().get<UserRepository>().isAuthorized()
    /** Types as the screen does; the snapshot changes reach the components' observers as a frame would send them. */
    private fun TextFieldState.type(text: String) {
        setTextAndPlaceCursorAtEnd(text)
        Snapshot.sendApplyNotifications()
        ShadowLooper.idleMainLooper()
    }
    private fun res(id: Int): TextWrapper = id.toTextWrapper()

    /** The app from its start, with the phone screen that the main screen's [button] opens. */
    private fun phoneScreen(button: String) = AppScreen.start(backend).apply {
        tap(button)
        follow()
        awaitText(activity.getString(R.string.enter_phone))
    }

    private fun AppScreen.string(id: Int) = activity.getString(id)

    /** Types [number] on the phone screen and taps Continue: the code step shows its cells (one a digit of the stub's code). */
    private fun AppScreen.sendCodeTo(number: String) {
        type(0, number)
        tap(string(R.string.continue_2))
        await("the code's cells") { nodes().count { SemanticsActions.SetText in it.config } == backend.data["smsCode"].asString.length }
    }

    /** Types [code] into the cells, a digit each, and taps Continue. */
    private fun AppScreen.enterCode(code: String) {
        code.forEachIndexed { i, c -> type(i, "$c") }
        tap(string(R.string.continue_2))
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
        assertEquals("100001", GlobalContext.get().get<UserRepository>().getUser()!!.info.login)
    }

    @Test
    @Config(application = BaseApplication::class, qualifiers = AppScreen.PHONE)
    fun signInByPhoneAndSmsCodeChecksThePhoneAndTheCodeThenOffersToSetAPassword() {
        val screen = phoneScreen("Enter 2")
        screen.tap(screen.string(R.string.continue_2))
        screen.awaitText(screen.string(R.string.field_required))
        screen.type(0, "7900")
        screen.tap(screen.string(R.string.continue_2))
        screen.awaitText(screen.string(R.string.incorrect_phone_number))

        screen.sendCodeTo("79000000001")
        screen.enterCode("0000")
        screen.awaitText(screen.string(R.string.check_code_error_message_incorrect_code))
        assertTrue(!authorized)

        screen.enterCode("1234")
        screen.await("signed in") { authorized }
        screen.awaitText("100001") // the main screen shows the user
        // and offers to set a password; the one set signs in
        screen.awaitText(screen.string(R.string.setting_password))
        screen.type(screen.nodes().count { SemanticsActions.SetText in it.config && it.shown } - 1, "NewPass1")
        screen.tap(screen.string(R.string.done))
        screen.await("the password set") { backend.bookmaker.users.first().password == "NewPass1" }
    }

    @Test
    @Config(application = BaseApplication::class, qualifiers = AppScreen.PHONE)
    fun signUpGoesFromANewPhoneAndItsCodeToTheFormThenToThePassword() {
        val screen = phoneScreen("Register")
        screen.sendCodeTo("79000000077")
        screen.enterCode("1234")
        // The phone has no account: the flow moves on to sign-up, at its form.
        screen.awaitText(screen.activity.getString(R.string.finish_registration_with_phone, "+79000000077"))
        screen.tap(screen.texts().first { it.startsWith(screen.string(R.string.currency) + "\n") })
        screen.tap("USD")
        screen.nodes().last { SemanticsProperties.ToggleableState in it.config }.tap() // the terms accepted
        screen.tap(screen.string(R.string.register))
        screen.awaitText(screen.string(R.string.set_password_rationale))
        assertTrue(authorized)
        assertEquals(2, backend.bookmaker.users.last().currencyId) // the stub's USD

        screen.tap(screen.string(R.string.done))
        screen.awaitText(screen.string(R.string.validation_new_password_is_empty))
        screen.type(0, "simple")
        screen.tap(screen.string(R.string.done))
        screen.awaitText(screen.string(R.string.validation_password_is_very_easy))
        screen.type(0, "NewPass1")
        screen.tap(screen.string(R.string.done))
        screen.await("the password set") { backend.bookmaker.users.last().password == "NewPass1" }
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
    fun sessionSignInThatFailsWithNoAnswerCanBeTriedAgain() {
        collector.value
        val session = (RealRootComponent(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            Bundle().apply { putBoolean("sessionError", true) }, { exited = true }, {},
        ).child.value.active.instance as RootChild.Session).component
        session.onSessionChanged("some-session")
        backend.shutdown() // the request gets no answer: an error other than a 401
        session.onSignInClick()
        settle { errors.isNotEmpty() }
        assertTrue(!session.state.value.isLoading) // so the next tap sends again
    }

    @Test
    fun passwordRecoveryByPhoneAndCodeSetsTheNewPassword() {
        collector.value // the app's graph, before the components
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

    @Test
    fun theRecoveryBirthdayFieldKeepsTheDigitTypedAfterADayOrMonthWithoutItsDot() {
        collector.value
        val recovery = RealRootComponent(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            Bundle().apply { putBoolean("canRecoveryUser", true) }, { exited = true }, {},
        )
        val flow = (recovery.child.value.active.instance as RootChild.Recovery).component
        val phone = (flow.getChildStack().value.active.instance as RecoveryFlowChild.PhoneChild).component
        phone.onSubmitClicked() // as the flow does when the server asks for the birthday
        val activity = composeIn(mainLightColorScheme) { PhoneRecoveryUi(phone, Modifier) }
        val birthday = { nodes(activity).last { SemanticsActions.SetText in it.config } }
        birthday().type("5")
        assertEquals("05", birthday().text)
        birthday().type("057")
        assertEquals("05.07.", birthday().text)
        // A year digit deleted leaves the month without its dot; the next digit starts the year again.
        birthday().type("05.07.1")
        birthday().type("05.07.")
        assertEquals("05.07", birthday().text)
        birthday().type("05.072")
        assertEquals("05.07.2", birthday().text)
    }
}
