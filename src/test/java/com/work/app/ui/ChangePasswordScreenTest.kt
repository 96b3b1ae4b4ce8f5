package com.work.app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.WebView
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import com.olimp.app.R
import com.work.app.AppStartTest
import com.work.app.StartRunner
import com.work.app.model.PersonalDataForm
import com.work.app.model.QuickLogin
import com.work.app.model.SecretQuestion
import com.work.app.model.navCmd.ChangePasswordNavCmd
import com.work.app.model.navCmd.MenuNavCmd
import com.work.app.model.navCmd.SecuritySettingsNavCmd
import com.work.app.other.MainNavCmdPipeline
import com.work.app.repository.VerificationRepository
import com.work.app.storage.QuickLoginStorage
import com.work.app.ui.miniPlayerFlow.model.MiniPlayerPaddingValuesHolder
import com.work.app.ui.notificationsFlow.impl.NotificationsViewModel
import com.work.app.uiCoreCompose.theme.colors.green
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The account screens that open on the main activity, in the running app (StartRunner's start) for user 100001, the way their menu items and lists open them. */
class ChangePasswordScreenTest : AppStartTest() {
    private lateinit var screen: StartRunner.Screen

    /** Starts the app and signs the user in, as the login screen does. */
    private fun startSignedIn(): Koin {
        screen = StartRunner.startApp(backend, null, settleMillis = 3_000)
        return GlobalContext.get().also { signIn(it) }
    }

    private fun texts() = StartRunner.screenOf(screen.activity).texts

    /** Runs the app until [done] holds (at most a busy machine's wait): the back end and the view models work on their own threads meanwhile. */
    private fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + BUSY_MACHINE_WAIT_MILLIS
        while (!done() && System.currentTimeMillis() < end) StartRunner.settle(500)
    }

    private fun string(id: Int) = screen.activity.getString(id)

    @Test
    fun aSignedInUserOpensTheChangePasswordScreen() {
        val koin = startSignedIn()
        koin.get<MainNavCmdPipeline>().dispatch(ChangePasswordNavCmd())
        settleUntil { string(R.string.create_password) in texts() }
        assertTrue(texts().toString(), string(R.string.create_password) in texts())
    }

    @Test
    fun aNotificationOpenedFromTheInboxShowsItsText() {
        val koin = startSignedIn()
        val inbox = koin.get<NotificationsViewModel> { parametersOf(null) }
        val shown = CoroutineScope(Dispatchers.IO).apply { launch { inbox.contentUiState.collect {} } }
        awaitThat { inbox.pagesState.value.data?.singleOrNull()?.items?.isNotEmpty() == true }
        inbox.onNotificationSelected(inbox.pagesState.value.data!!.single().items.single())
        settleUntil { texts().any { "Welcome to the app" in it } }
        shown.cancel()
        assertTrue(texts().toString(), texts().any { "Welcome to the app" in it })
    }

    /** The profile's Deposit lists the deposit methods, and a method opens its payment page (its form is AccountScreensTest's). */
    @Test
    @Config(qualifiers = AppScreen.PHONE)
    fun aDepositMethodOpensItsPaymentPage() {
        startSignedIn()
        openPaymentPage("Deposit", R.string.payments_title_deposit, "/api/pay/deposit/form")
        assertTrue(texts().toString(), string(R.string.payments_title_deposit) in texts())
    }

    /** The profile's [button] (Deposit, Withdraw) lists its methods on the page titled [title]; a tap on one opens its payment page, which loads [form]. */
    private fun openPaymentPage(button: String, title: Int, form: String) {
        val app = AppScreen(screen.activity)
        app.tapTagged("button:toolbar_burger")
        app.tap(button)
        app.awaitPage(string(title))
        app.tap("Bank card")
        // The page's web view comes with frames drawn (the page opens a moment after the tap, on real time).
        app.await("the payment page loading $form") { urls().any { form in it.orEmpty() } }
    }

    private fun urls() = screen.activity.window.decorView.allViews.filterIsInstance<WebView>().map { shadowOf(it).lastLoadedUrl }.toList()

    /** The profile shows the balance and the bonus of user 100002 in its currency (RUB, ₽); the bonus opens its dialog, whose info item opens the bonus info screen with its rules page. */
    @Test
    @Config(qualifiers = AppScreen.PHONE)
    fun theProfilesBonusOpensItsInfo() {
        screen = StartRunner.startApp(backend, null, settleMillis = 3_000)
        signIn(GlobalContext.get(), "100002", "test-pass-2")
        val app = AppScreen(screen.activity)
        app.tapTagged("button:toolbar_burger")
        app.tap("Bonuses")
        app.await("the balance and the bonus") { app.texts().containsAll(listOf("1 000 ₽", "50 ₽")) }
        app.tap("Welcome freebet")
        app.tap(string(R.string.bonus_info_list_title))
        app.await("the rules page") { urls().any { it.orEmpty().endsWith("/bonus/7.html") } }
    }

    /** The menu screen (the bottom menu's Menu) keeps the mini player under its profile header: the player's top bound is the header's height, above the menu's first item. */
    @Test
    @Config(qualifiers = AppScreen.PHONE)
    fun theMenuScreenKeepsTheMiniPlayerUnderItsHeader() {
        val koin = startSignedIn()
        koin.get<MainNavCmdPipeline>().dispatch(MenuNavCmd())
        val app = AppScreen(screen.activity)
        fun shown(tag: String) = app.nodes().filter { it.shown && it.config.getOrNull(SemanticsProperties.TestTag).orEmpty().startsWith(tag) }
        app.await("the menu under the profile header") { shown("text:menu_own_name").isNotEmpty() && shown("item:").isNotEmpty() }
        app.run(1_000)
        val top = MiniPlayerPaddingValuesHolder.paddingValues.value.topPaddingPx
        val firstItem = shown("item:").minOf { it.node.boundsInWindow.top }
        assertTrue("top bound $top, first item at $firstItem", top > 0 && top <= firstItem)
    }

    /** The balance's promo code sheet (the profile's Bonuses): a code applied shows its credit, and the sheet opened again takes the next code. */
    @Test
    @Config(qualifiers = AppScreen.PHONE)
    fun aPromoCodeAppliedFromTheBalanceLeavesTheSheetReadyForTheNext() {
        startSignedIn()
        val app = AppScreen(screen.activity)
        app.tapTagged("button:toolbar_burger")
        app.tap("Bonuses")
        repeat(2) {
            app.tap(string(R.string.to_enter_promo_code))
            app.type(0, "WELCOME")
            app.tap(string(R.string.apply))
            app.awaitText("Promo code applied: 100")
            app.tap("CLOSE")
            app.await("the result closed") { app.texts().none { "Promo code applied" in it } }
        }
    }

    /** A user who sent their personal data and signs in again finds the withdrawal methods under the profile's Withdraw (an unverified one is sent to phone verification), and a method opens its page. */
    @Test
    @Config(qualifiers = AppScreen.PHONE)
    fun aVerifiedUsersWithdrawalMethodOpensItsPaymentPage() {
        val koin = startSignedIn()
        runBlocking { koin.get<VerificationRepository>().submitPersonalData(PersonalDataForm("Test", "User", "", "4510 123456", SecretQuestion.entries.first(), "Rex")) }
        signIn(koin)
        openPaymentPage("Withdraw", R.string.payments_title_withdrawal, "/api/pay/withdraw/form")
    }

    /** The security settings list the user's options, changing the PIN among them while a quick login is stored. */
    @Test
    fun securitySettingsOfferAPinChangeWhileAQuickLoginIsStored() {
        val koin = startSignedIn()
        koin.get<QuickLoginStorage>().quickLogin = QuickLogin("Test", "100001", "1234", false)
        koin.get<MainNavCmdPipeline>().dispatch(SecuritySettingsNavCmd())
        val options = listOf(R.string.settings_security_item_change_pass, R.string.setting_pin_code_login_name,
            R.string.change_pin_code).map(::string)
        settleUntil { texts().containsAll(options) }
        assertTrue(texts().toString(), texts().containsAll(options))
        koin.get<QuickLoginStorage>().quickLogin = null
        val cleared = { texts().let { options[0] in it && options[2] !in it } }
        settleUntil(cleared)
        assertTrue(texts().toString(), cleared())
    }

    /** The security settings' PIN switch opens the PIN pad; once the PIN entered twice alike is saved, the pad's header shows its done mark (green) where the dots were. */
    @Test
    @Config(qualifiers = AppScreen.PHONE)
    fun aPinCreatedFromTheSecuritySettingsShowsItsDoneMark() {
        val koin = startSignedIn()
        koin.get<MainNavCmdPipeline>().dispatch(SecuritySettingsNavCmd())
        val app = AppScreen(screen.activity)
        app.tap(string(R.string.setting_pin_code_login_name))
        app.follow()
        "1234".forEach { app.tap(it.toString()) }
        val title = string(R.string.quick_login_save_pin_code_step_2_title)
        app.awaitText(title)
        "1234".forEach { app.tap(it.toString()) }
        val pad = app.activity.window.decorView
        val top = app.nodes().last { it.text == title && it.root.rootView === pad }.node.boundsInWindow.bottom.toInt()
        val bottom = app.nodes().last { it.text == "1" && it.root.rootView === pad }.node.boundsInWindow.top.toInt()
        app.await("the done mark") {
            val picture = Bitmap.createBitmap(pad.width, pad.height, Bitmap.Config.ARGB_8888).also { pad.draw(Canvas(it)) }
            IntArray(pad.width * (bottom - top)).also { picture.getPixels(it, 0, pad.width, 0, top, pad.width, bottom - top) }.any { it == green.toArgb() }
        }
    }

    /** A sign-in through the form offers additional protection; its Close hides the popup card, which then goes. */
    @Test
    @Config(qualifiers = AppScreen.PHONE)
    fun theAdditionalProtectionOfferAfterASignInThroughTheFormCloses() {
        val app = AppScreen.start(backend)
        app.tap("Enter 2")
        app.follow()
        app.tap("Login with password")
        app.type(0, "79000000001")
        app.type(1, "test-pass-1")
        app.tap("Enter 2")
        app.awaitText("Additional protection")
        app.tap("Close")
        app.await("the offer closed") { "Additional protection" !in app.texts() }
    }
}
