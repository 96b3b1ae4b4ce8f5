/*
 * Drives the account screens' view models, taken from the app's Koin graph, against BackendStub,
 * and checks both their state and the stub's own user record (balance, email, password, read
 * messages). Each test instance starts the back end and the graph in its field initialisers, and
 * tearDown undoes them in reverse order. The screen scope stands in for a screen on show: it
 * collects every navigation command into navCmds, and show keeps a view model's flows collected.
 * The back end answers on its own threads and some work posts to the main looper, so results are
 * read through await, which polls while flushing snapshot changes and running the looper.
 */
package com.work.app.ui

import android.app.Application
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import androidx.compose.runtime.snapshots.Snapshot
import com.olimp.app.R
import com.work.api.model.PaymentDirection
import com.work.api.model.TransactionCancel
import com.work.app.model.AuthBundle
import com.work.app.model.AuthCredential
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.LoginBy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.PaymentsScreenBundle
import com.work.app.model.QuickLogin
import com.work.app.model.QuickLoginBundle
import com.work.app.model.ToolbarConfig
import com.work.app.model.WebContent
import com.work.app.model.WebState
import com.work.app.model.WebViewBundle
import com.work.app.model.isRead
import com.work.app.model.navCmd.AuthFinishNavCmd
import com.work.app.model.navCmd.DepositWebNavCmd
import com.work.app.model.navCmd.FinishNavCmd
import com.work.app.model.navCmd.NotificationReadCmd
import com.work.app.model.navCmd.NotificationsSettingsNavCmd
import com.work.app.model.navCmd.ToastNavCmd
import com.work.app.model.navCmd.WithdrawalWebNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.network.LoginApiWrapper
import com.work.app.other.NavCmdPipeline
import com.work.app.other.impl.VerificationPhoneInfoRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.UserRepository.SessionStateAction
import com.work.app.services.resolver.SmsRemoteMessageResolver
import com.work.app.startAppKoin
import com.work.app.storage.QuickLoginStorage
import com.work.app.ui.balanceFlow.impl.BalanceViewModel
import com.work.app.ui.changePasswordFlow.impl.ChangePasswordViewModel
import com.work.app.ui.common.item.ErrorItem
import com.work.app.ui.common.item.SettingInformativeItem
import com.work.app.ui.emailFlow.emailNew.impl.EmailNewViewModel
import com.work.app.ui.emailFlow.settings.impl.EmailSettingsViewModel
import com.work.app.ui.enableNotificationsFlow.impl.EnableNotificationsViewModel
import com.work.app.ui.enableNotificationsFlow.model.EnableNotificationsAction
import com.work.app.ui.enableNotificationsFlow.model.EnableNotificationsConstants
import com.work.app.ui.notificationsFlow.impl.NotificationsViewModel
import com.work.app.ui.paymentFlow.impl.PaymentsViewModel
import com.work.app.ui.paymentWebFlow.PaymentWebDestination
import com.work.app.ui.paymentWebFlow.PaymentWebViewViewModel
import com.work.app.ui.profileFlow.ProfileViewState
import com.work.app.ui.profileFlow.impl.ProfileViewModel
import com.work.app.ui.qlFlow.createPinCode.impl.CreatePinCodeViewModel
import com.work.app.ui.qlFlow.quickLogin.impl.QuickLoginViewModel
import com.work.app.ui.selectCountryFlow.SelectCountryContract
import com.work.app.ui.selectCountryFlow.item.SelectCountryItem
import com.work.app.ui.selectCountryFlow.model.SelectCountryCDR
import com.work.app.ui.verificationFlow.phone.VerificationPhoneViewModel
import com.work.app.uiCore.input.InputModelPhoneNew
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.stubs.BackendStub
import com.work.stubs.obj
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowLooper

/**
 * The account screens' view models from the app's Koin graph, driven as their screens drive them,
 * against the back end (which knows user 100001, password test-pass-1, SMS code 1234).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountScreensTest {
    /**
     * Its users are the records the tests both mutate before acting and inspect afterwards.
     */
    private val backend = BackendStub()
    /**
     * Built after backend, since the graph is wired to it.
     */
    private val koin = startAppKoin(backend)
    /**
     * The stub's user record itself; changes made here are what the back end serves, and it is
     * checked directly after each action.
     */
    private val user = backend.bookmaker.users.first()
    /**
     * A getter, so every use asks the current graph for the repository.
     */
    private val users get() = koin.get<UserRepository>()
    /**
     * Every command sent through the pipeline, in order. Tests search it by type or equality
     * rather than by position.
     */
    private val navCmds = mutableListOf<Any>()
    // What a screen on show keeps collecting: its state flows, and the commands it navigates by.
    private val screen = CoroutineScope(Dispatchers.Unconfined).apply {
        // Unconfined runs the launch on the calling thread up to its first suspension, so
        // collection is already under way once the scope is built. Only the first part of each
        // emitted item is kept.
        launch { koin.get<NavCmdPipeline>().navCmds.collect { navCmds += it.first } }
    }

    @After
    fun tearDown() {
        // Collectors are cancelled before the graph they read from is stopped, and the back end
        // goes last, so no collector is left calling into a stopped graph or back end.
        screen.cancel()
        stopKoin()
        backend.shutdown()
    }

    /**
     * One collector per flow for the test's lifetime, so a flow that works only while collected
     * stays active, as it would under a composable.
     */
    private fun show(vararg flows: Flow<*>) = flows.forEach { screen.launch { it.collect {} } }

    /** Waits for [value] to give non-null, running the main looper meanwhile (some work posts there). */
    private fun <T> await(value: () -> T?): T {
        // The deadline is in real time, because the back end answers at the machine's own pace.
        val end = System.currentTimeMillis() + BUSY_MACHINE_WAIT_MILLIS
        while (true) {
            // Returns the first non-null result. Exceptions from value are not caught here, so
            // they fail the test at once.
            value()?.let { return it }
            // Past the deadline this throws IllegalStateException("timed out").
            check(System.currentTimeMillis() < end) { "timed out" }
            Snapshot.sendApplyNotifications() // as a frame does
            // Runs 50 ms of posted main-looper work, then gives the back end's threads 20 ms of
            // real time.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /**
     * Returns only once uiState shows exactly value.
     */
    private fun TextFieldContractImpl.type(value: String) {
        // Typed again until the field's state shows it: its text flow, started on another thread, can miss a first write,
        // and writing the same text again is no change to see, so the field is cleared before each typing.
        await { uiState.value.value.takeIf { it == value } ?: null.also { setText(""); setText(value); Snapshot.sendApplyNotifications() } }
        Thread.sleep(100) // a person pauses before the next tap: the field's own collectors (its error reset) have run
    }

    /**
     * Null until the field's validation sets an error, so await on it waits for the error to
     * appear.
     */
    private fun TextFieldContractImpl.error() = uiState.value.errorTW

    /**
     * Logs in with the stub's password and login, then stores the result with SET_ACTUAL so the
     * repository's observers see a signed-in user. It uses runBlocking because login suspends.
     */
    private fun signIn() = runBlocking {
        users.updateUser(koin.get<LoginApiWrapper>().login("test-pass-1", AuthCredential.LOGIN("100001")), SessionStateAction.SET_ACTUAL)
    }

    @Test
    fun profileShowsTheSignedInUser() {
        val profile = koin.get<ProfileViewModel>()
        // The state is collected before sign-in, so the change from Unauthorized to Authorized is
        // observed live.
        show(profile.state)
        assertEquals(ProfileViewState.Unauthorized, profile.state.value)
        signIn()
        // Returns null until the state is Authorized, so await waits through any loading state.
        val toolbar = await { (profile.state.value as? ProfileViewState.Authorized)?.toolbar }
        assertEquals(ProfileViewState.Toolbar.LoginAndName("Test", "100001"), toolbar)
    }

    @Test
    fun balanceListsTheTransactionsAndCancelsAPendingWithdrawal() {
        // Takes the withdrawal out of the stub's balance (1000 to 900) and adds its record in the
        // stub's field names. Cancelling it should then restore 1000.
        user.balance -= BigDecimal("100")
        user.transactions += obj("id" to "77", "status" to "Вывод", "data" to "1700000200", "type2" to "withdraw",
            "descr" to "Withdrawal", "sum" to "-100.00", "is_back" to "1", "L2L" to "0")
        signIn()
        val balance = koin.get<BalanceViewModel>()
        // Non-null only when there is exactly one page holding exactly one transaction.
        val withdrawal = await { balance.pageState.value.data?.singleOrNull()?.transactions?.singleOrNull() }
        assertEquals(TransactionCancel.TYPE_1, withdrawal.cancel)
        assertFalse(withdrawal.isFinished)

        // The asserts above show cancel is non-null, so the !! cannot fail here.
        balance.confirmCancel(withdrawal.cancel!!, withdrawal)
        // compareTo ignores scale, so 1000 and 1000.00 match; equals would not.
        await { user.balance.takeIf { it.compareTo(BigDecimal("1000")) == 0 } }
        // The page keeps its old list until it is refreshed.
        balance.refresh()
        // Once the transaction is finished, it no longer offers a cancel.
        assertTrue(await { balance.pageState.value.data?.singleOrNull()?.transactions?.singleOrNull()?.takeIf { it.isFinished } }.cancel == null)
        // signum() > 0 skips a missing or zero balance while the repository updates. equals then
        // also checks the scale of two decimals.
        assertEquals(BigDecimal("1000.00"), await { users.getUser()?.balance?.value?.takeIf { it.signum() > 0 } })
    }

    @Test
    fun depositAndWithdrawalListTheirMethodsAndAMethodOpensItsPaymentPageWhichStaysUnpaid() {
        signIn()
        // Both directions go through the same screen, each with its own bundle.
        for (direction in PaymentDirection.values()) {
            val payments = koin.get<PaymentsViewModel> { parametersOf(PaymentsScreenBundle(emptyMap(), direction)) }
            payments.onViewCreated()
            // The stub offers exactly one method, "card"; single fails on any other count.
            val card = await { payments.resourceFlow.value.data }.single()
            assertEquals("card", card.paymentId)
            // The click navigates to the payment page, as DepositWebNavCmd or WithdrawalWebNavCmd.
            payments.onPaymentClicked(0, card)
        }
        // Waits until both directions' commands have arrived.
        await { navCmds.takeIf { it.any { c -> c is DepositWebNavCmd } && it.any { c -> c is WithdrawalWebNavCmd } } }

        // The deposit page as its destination builds it from the route (PaymentWebComposable): the provider's form answers "not paid"
        val route = navCmds.filterIsInstance<DepositWebNavCmd>().single().createRoute(
            MainNavCmdBundle(false, false, null, false, false, ToolbarConfig(), false, null, false, true, HideOrdinarStrategy.UI, false))
        // The route segment at index 2 is the URL-encoded JSON of the page's bundle. It is decoded
        // and then parsed with the same Json the navigation uses.
        val page = NavArgsHelper.json.decodeFromString<PaymentWebDestination.PaymentWebBundle>(Uri.decode(route.split('/')[2])).paymentScreenBundle
        // The web view model gets the page's URL and headers, as its destination would pass them.
        val web = koin.get<PaymentWebViewViewModel> { parametersOf(WebViewBundle(webContent = WebContent.Url(page.url, page.headers)), page) }
        // Loading starts only on this call.
        web.wannaRefresh()
        val shown = await { web.webState.value as? WebState.StateUrl }
        // A real HTTP request to the stub with the page's URL and headers, as the web view would
        // send it.
        val answer = OkHttpClient().newCall(Request.Builder().url(shown.url).headers(shown.headers.toHeaders()).build()).execute()
        assertEquals(200, answer.code)
        assertTrue(answer.body!!.string().contains("not paid"))
        // Opening the page moves no money: the balance is still the stub's 1000.
        assertEquals(0, user.balance.compareTo(BigDecimal("1000")))
    }

    @Test
    fun aNewEmailIsSetAndConfirmedByCodeAndTheSettingsShowItConfirmed() {
        signIn()
        val settings = koin.get<EmailSettingsViewModel>()
        val email = koin.get<EmailNewViewModel>()
        val field = email.textFieldContract
        show(settings.items, email.viewState, field.uiState)
        // The status text of each informative settings row.
        fun statuses() = settings.items.value.filterIsInstance<SettingInformativeItem>().mapNotNull { it.info?.textWrapper }
        // Two rows, one of them still reading not_confirmed before the change.
        assertTrue(R.string.not_confirmed.toTextWrapper() in await { statuses().takeIf { it.size == 2 } })

        // An address without the shape of an e-mail is rejected on the device with an error on the
        // field.
        field.type("not-an-email")
        email.doClick()
        assertEquals("Wrong e-mail", await { field.error() }.unwrap())
        field.type("new@mail.test")
        email.doClick()
        // Non-null once the stub has received the new address.
        await { user.pendingEmail }

        // The same field is reused for the code; it is cleared when the flow moves on to the code
        // step.
        await { field.text.takeIf { it.isEmpty() } }
        field.type("0000")
        email.doClick()
        // A wrong code is reported on the field, and the e-mail is not confirmed.
        assertEquals("Wrong code", await { field.error() }.unwrap())
        field.type("1234")
        email.doClick()
        await { statuses().takeIf { R.string.confirmed.toTextWrapper() in it } }
        // The stub's record now holds the confirmed address.
        assertEquals("new@mail.test", user.email)
    }

    @Test
    fun changePasswordChecksTheRepeatAndTheSmsCode() {
        signIn()
        val change = koin.get<ChangePasswordViewModel> { parametersOf(AuthBundle()) }
        show(change.uiState, change.passwordInput.uiState, change.repeatPasswordInput.uiState, change.codeInput.uiState)
        change.passwordInput.type("NewPass1")
        change.repeatPasswordInput.type("NewPass2")
        // Here onBackPressed advances the flow. With the two passwords differing, it sets the
        // repeat field's error.
        change.onBackPressed()
        assertEquals(R.string.validation_repeat_password_not_match.toTextWrapper(), await { change.repeatPasswordInput.error() })

        change.repeatPasswordInput.type("NewPass1")
        change.onBackPressed()
        // The code field appears only after the passwords match and a code is requested.
        await { change.uiState.value.takeIf { it.isCodeInputVisible } }
        change.codeInput.type("0000")
        change.onBackPressed()
        // The stub rejects 0000, and the rejection shows as this error on the code field.
        assertEquals(R.string.validation_sms_code_not_correct_or_was_used.toTextWrapper(), await { change.codeInput.error() })

        change.codeInput.type("1234")
        change.onBackPressed()
        // The change has taken effect on the stub's record.
        await { user.password.takeIf { it == "NewPass1" } }
    }

    /** The SMS code a push brings (its sms link) fills the empty code field and changes the password, with nothing typed. */
    @Test
    fun changePasswordTakesTheSmsCodeFromAPush() {
        signIn()
        val change = koin.get<ChangePasswordViewModel> { parametersOf(AuthBundle()) }
        show(change.uiState, change.passwordInput.uiState, change.repeatPasswordInput.uiState, change.codeInput.uiState)
        change.passwordInput.type("NewPass1")
        change.repeatPasswordInput.type("NewPass1")
        change.onBackPressed()
        await { change.uiState.value.takeIf { it.isCodeInputVisible } }
        // handleSmsLink returns true when it accepts the link.
        assertTrue(SmsRemoteMessageResolver.handleSmsLink(Uri.parse("samplecom://sms?code=1234")))
        await { user.password.takeIf { it == "NewPass1" } }
    }

    @Test
    fun notificationsListTheMessagesAndOpeningOneMarksItRead() {
        signIn()
        // The null parameter is passed to the view model's Koin definition.
        val notifications = koin.get<NotificationsViewModel> { parametersOf(null) }
        show(notifications.contentUiState)
        // The stub holds exactly one message for this user.
        val message = await { notifications.pagesState.value.data?.singleOrNull()?.items?.singleOrNull() }
        assertEquals("Welcome to the app", message.text)
        assertFalse(message.isRead)

        // Selecting the message sends NotificationReadCmd and marks the message read.
        notifications.onNotificationSelected(message)
        await { navCmds.singleOrNull { it is NotificationReadCmd } }
        // The read flag shows in the page state once the change is applied.
        assertTrue(await { notifications.pagesState.value.data?.single()?.items?.single()?.takeIf { it.isRead } }.isRead)
        // The stub recorded message id 1 as read.
        assertEquals(setOf(1L), user.readMessages)
    }

    /** A logged-out user has no messages to load: a pull to refresh on the notifications screen stops its spinner. */
    @Test
    fun aLoggedOutUsersRefreshOfTheNotificationsEnds() {
        // There is no signIn, so the user is logged out.
        val notifications = koin.get<NotificationsViewModel> { parametersOf(null) }
        show(notifications.contentUiState)
        Thread.sleep(500) // a person pulls once the screen shows
        notifications.onRefresh()
        // Passes only once refreshingState goes back to false.
        await { notifications.refreshingState.value.takeIf { !it } }
    }

    @Test
    fun aPinIsCreatedTwiceAlikeThenItOrBiometricsSignInWhileAWrongPinDoesNot() {
        signIn()
        val create = koin.get<CreatePinCodeViewModel>()
        val finished = mutableListOf<Any>()
        show(create.viewStateFlow)
        // This view model's own commands, apart from the pipeline collected into navCmds.
        screen.launch { create.navCommands.collect { finished += it } }
        val step2 = R.string.quick_login_save_pin_code_step_2_title.toTextWrapper()
        "1234".forEach(create::addDigit)
        // A first four digits move the pad to step 2, which asks for the PIN again.
        await { create.viewStateFlow.value.takeIf { it.header.title == step2 } }
        "5678".forEach(create::addDigit)
        // A different repeat is refused with this toast, matched by equality.
        await { navCmds.singleOrNull { it == ToastNavCmd(R.string.login_save_pin_pad_codes_do_not_match_message.toTextWrapper()) } }
        Thread.sleep(1_000) // the pad shakes and clears
        // After the mismatch, the pad stays on step 2 rather than starting over.
        assertEquals(step2, create.viewStateFlow.value.header.title)
        "1234".forEach(create::addDigit)
        await { finished.singleOrNull { it is AuthFinishNavCmd } }
        val saved = koin.get<QuickLoginStorage>().quickLogin!!
        // The saved quick login pairs the PIN with the signed-in login.
        assertEquals("1234" to "100001", saved.pinCode to saved.login)

        // Kept to show that a wrong PIN leaves the session as it was and a right one replaces it.
        val session = users.getUser()!!.info.session
        val quick = koin.get<QuickLoginViewModel> { parametersOf(AuthBundle(), QuickLoginBundle(saved, users.getUser()!!.deviceToken!!)) }
        show(quick.viewStateFlow)
        screen.launch { quick.navCmdFlow.collect { finished += it } }
        "0000".forEach(quick::addDigit)
        // Two toasts: the earlier mismatch and now the wrong PIN.
        await { navCmds.filterIsInstance<ToastNavCmd>().takeIf { it.size == 2 } }
        Thread.sleep(1_000)
        assertEquals(session, users.getUser()!!.info.session)
        "1234".forEach(quick::addDigit)
        // The second AuthFinishNavCmd; the first came from creating the PIN.
        await { finished.filterIsInstance<AuthFinishNavCmd>().takeIf { it.size == 2 } }
        assertTrue(users.getUser()!!.info.session != session)

        // With biometrics on and a sensor ready, the screen asks for the fingerprint; the prompt's success signs in as the PIN does
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val pinSession = users.getUser()!!.info.session
        // Same saved login, with biometrics switched on.
        val bio = koin.get<QuickLoginViewModel> { parametersOf(AuthBundle(), QuickLoginBundle(saved.copy(isBiometricEnabled = true), users.getUser()!!.deviceToken!!)) }
        val prompts = mutableListOf<Long>()
        screen.launch { bio.biometricFlow.collect { prompts += it } }
        screen.launch { bio.navCmdFlow.collect { finished += it } }
        // Waits for the one prompt request the screen sends.
        await { prompts.singleOrNull() }
        // The PIN is filled in before the biometric login, as the prompt's success would leave it.
        bio.pinInput.value = saved.pinCode
        bio.login(null, LoginBy.BIOMETRICS)
        // The third AuthFinishNavCmd; a new session means the biometric sign-in went through.
        await { finished.filterIsInstance<AuthFinishNavCmd>().takeIf { it.size == 3 } }
        assertTrue(users.getUser()!!.info.session != pinSession)
    }

    /** The phone's country comes from the picker the phone field opens: a search by name (native ones too) or dial code, none found shows the error row. */
    @Test
    fun phoneVerificationTakesTheCountryPickedFromASearch() {
        val host = Outputs(koin)
        val phoneInput = InputModelPhoneNew(R.id.phone_edit_text, koin.get<VerificationPhoneInfoRepository>())
        val verification = koin.get<VerificationPhoneViewModel> { parametersOf(listOf(phoneInput)) }
        verification.onSelectCountryClick()
        // Exactly one dialog was requested, the country picker; its bundle carries the country
        // list.
        val bundle = (host.dialogs.single() as SelectCountryCDR).selectCountryBundle
        host.close()
        val picker = koin.get<SelectCountryContract> { parametersOf(bundle) }
        show(picker.uiState, picker.searchField.uiState)
        // "zz" matches no country, so the list holds only the error row.
        picker.searchField.type("zz")
        await { picker.uiState.value.items.singleOrNull() as? ErrorItem }
        // "deutsch" matches exactly one country.
        picker.searchField.type("deutsch")
        await { picker.uiState.value.items.singleOrNull() as? SelectCountryItem }
        picker.searchField.type("+7")
        // Waits until more than one country shows, then requires exactly 2 for "+7".
        assertEquals(2, await { picker.uiState.value.items.filterIsInstance<SelectCountryItem>().takeIf { it.size > 1 } }.size)

        picker.onCountrySelected(bundle.countryInfoList.single { it.regionCode == "DE" })
        // Selecting a country updates the phone input's state directly.
        assertEquals("DE", phoneInput.state.countryInfo.regionCode)
    }

    /** The prompt to enable push notifications: a refused permission opens the system settings, a granted one ends the prompt. */
    @Test
    fun theEnableNotificationsPromptSendsARefusalToTheSettingsAndEndsWhenGranted() {
        val prompt = koin.get<EnableNotificationsViewModel> { parametersOf(EnableNotificationsConstants.enableNotificationsScreen) }
        // A refused permission leads to NotificationsSettingsNavCmd.
        prompt.sendAction(EnableNotificationsAction.I.OnPermissionResult(false, 35))
        await { navCmds.singleOrNull { it is NotificationsSettingsNavCmd } }
        prompt.sendAction(EnableNotificationsAction.I.OnPermissionResult(true, 35))
        // A granted permission ends the prompt with FinishNavCmd.
        await { navCmds.singleOrNull { it is FinishNavCmd } }
    }
}
