package com.work.app.ui

import android.app.Activity
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.olimp.app.R
import com.work.api.model.FullMatch
import com.work.api.model.HistoryItem
import com.work.api.model.HistoryItemCashOut
import com.work.api.model.PlacedBet
import com.work.app.StartRunner
import com.work.app.model.AmountWrapper
import com.work.app.model.CouponItemState
import com.work.app.model.CouponType
import com.work.app.model.FastBetProblem
import com.work.app.model.HistoryFilter
import com.work.app.model.LastBasketUIState
import com.work.app.model.OnClosedWith
import com.work.app.model.OrdinarAnalyticsBundle
import com.work.app.model.Screen
import com.work.app.model.StakeModel
import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.model.TotalOrHandicapChanging
import com.work.app.model.getUserRounder
import com.work.app.model.navCmd.ConfigureFastBetDialogCmd
import com.work.app.network.ApiScope
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.remote.model.BetsHistorySettings
import com.work.app.repository.CouponRepository
import com.work.app.repository.HistoryRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.FastBetRepositoryImpl
import com.work.app.storage.BetSettings
import com.work.app.storage.GameSettings
import com.work.app.storage.impl.StatisticStorageImpl
import com.work.app.ui.basketFlow.BasketDialogContract
import com.work.app.ui.betFlow.error.model.BetErrorCDR
import com.work.app.ui.betFlow.success.model.BetSuccessCDR
import com.work.app.ui.betSettingsFlow.impl.BetSettingsViewModel
import com.work.app.ui.fastBetConfigureFlow.FastBetConfigureDialogContract
import com.work.app.ui.fastBetSettingsFlow.impl.FastBetSettingsViewModel
import com.work.app.ui.historyFlow.impl.HistoryViewModel
import com.work.app.ui.historyFlow.item.HistoryExpressItem
import com.work.app.ui.historyFlow.model.ContentUiState
import com.work.app.ui.shareBetFlow.ShareBetActivity
import com.work.app.ui.monoColoredFlow.MonoColoredActivity
import com.work.app.uiCoreCompose.components.alertDialog.model.AlertCDR
import com.work.app.uiCoreCompose.components.betSettings.BetSettingsState
import com.work.app.uiCoreCompose.Node
import com.work.app.uiCoreCompose.components.betting.model.Mode
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.routing.composeDialog.impl.ComposeDialogsRoutingHostImpl
import com.work.app.uiCoreCompose.windows
import com.work.stubs.BackendStub
import java.io.File
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The betting jobs in the running app: StartRunner starts it against the back end on
 * loopback, the test signs in and drives the screens' own view models from the app's Koin graph.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BettingJobsTest {
    private val backend = BackendStub()
    private lateinit var koin: Koin
    private val scope = CoroutineScope(Dispatchers.IO)
    private val dialogs = ComposeDialogsRoutingHostImpl("betting-test")

    @After
    fun tearDown() {
        ComposeDialogRoutingBridge.unregisterHost(dialogs)
        scope.cancel()
        StartRunner.endApp(backend)
    }

    private fun start(): Activity {
        LastBasketUIState.clear(0) // the basket's amounts live as long as the process; each test is a new start
        val activity = StartRunner.startApp(backend, null).activity
        koin = GlobalContext.get()
        hostDialogs()
        signIn(koin)
        return activity
    }

    /** The app from its start with the user signed in, used through its screens. */
    private fun startOnScreens(login: String = "100001", password: String = "test-pass-1"): AppScreen {
        LastBasketUIState.clear(0)
        return AppScreen.start(backend).also { koin = GlobalContext.get(); signIn(koin, login, password) }
    }

    /** Places the coupon's bet at [amount] through the basket and gives the bet its result dialog shows. */
    private fun placeInBasket(type: CouponType, amount: String, before: BasketDialogContract.() -> Unit = {}): PlacedBet {
        val basket = basket(type)
        val closes = closesOf(basket)
        basket.before()
        idle(1_000) // what the basket writes back after amounts typed before lands before the next one is typed
        basket.enter(amount)
        awaitTrue("the amount accepted") { !basket.uiState.value.isError }
        basket.placeBet()
        val route = await("the bet's result", detail = { "$closes ${basket.uiState.value} ${basket.amountHintsState.value} ${basket.mode.value}" }) { (closes.firstOrNull() as? OnClosedWith.WithComposeDialogRoute)?.route as? BetSuccessCDR }
        basket.reset()
        return route.placedBet
    }

    /** Puts the test's dialog host last, where the app shows its next dialog (hosts of earlier tests' activities stay in the list). */
    private fun hostDialogs() {
        ComposeDialogRoutingBridge.unregisterHost(dialogs)
        ComposeDialogRoutingBridge.registerHost(dialogs)
    }

    private fun idle(millis: Long) = repeat((millis / 50).toInt()) { step() }

    private fun step() {
        Snapshot.sendApplyNotifications()
        ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    /** Lets the app's threads and main looper run until [value] gives a non-null answer. */
    private fun <T : Any> await(what: String, detail: () -> Any? = { null }, value: () -> T?): T {
        val end = System.currentTimeMillis() + BUSY_MACHINE_WAIT_MILLIS
        while (System.currentTimeMillis() < end) {
            runCatching(value).getOrNull()?.let { return it }
            step()
        }
        fail("timed out waiting for $what; dialogs: ${dialogs.getRoutes().toList()} ${detail()}")
        throw AssertionError()
    }

    private fun awaitTrue(what: String, condition: () -> Boolean) = await(what) { true.takeIf { condition() } }

    /**
     * Types [amount] into [field] until [taken] holds, typing it again where the screen wrote its first amount back over it,
     * or where the screen's text flow missed the write (the field is cleared first: the same text again is no write to see).
     */
    private fun typeUntil(field: TextFieldState, amount: String, what: String, taken: () -> Boolean) = awaitTrue(what) {
        taken().also { if (!it) { if (field.text.toString() == amount) field.clearText(); field.setTextAndPlaceCursorAtEnd(amount) } }
    }

    private fun match(id: Long): FullMatch = runBlocking { koin.get<ApiScope>().baseProvider.getApi().matchApi.getMatch(false, id, 1) }

    private fun balance() = runBlocking { koin.get<UserRepository>().refreshBalanceNow()!!.value }

    private fun history(): List<HistoryItem> = runBlocking { koin.get<HistoryRepository>().getHistoryPage(HistoryFilter.ALL, 0).items }

    private val coupon get() = koin.get<CouponRepository>()

    /** Adds the first stake (W1) of each match as a stake tap does, and waits for the coupon to hold them all. */
    private fun addStakes(vararg ids: Long) {
        ids.forEach { id -> match(id).let { coupon.addStake(it.categories.first().stakes.first(), it.match, Screen.MAIN) } }
        awaitTrue("${ids.size} stakes in the coupon") { coupon.coupon.coupon.items.map { it.match.id } == ids.toList() }
    }

    private fun basket(type: CouponType): BasketDialogContract =
        koin.get<BasketDialogContract> { parametersOf(Screen.MAIN, type, TotalOrHandicapChanging.HasNotChanges) }.also {
            it.close()
            // The basket writes its first amount back into the field once it has worked it out; a person types after that.
            idle(1_000)
        }

    private fun BasketDialogContract.enter(amount: String) {
        typeUntil(amountFieldState, amount, "amount $amount taken") { uiState.value.bigDecimal.compareTo(BigDecimal(amount)) == 0 }
        idle(500) // the basket then writes the amount back to the field
    }

    private fun closesOf(basket: BasketDialogContract) = CopyOnWriteArrayList<OnClosedWith>().also { list ->
        basket.closeEvents.onEach { list += it }.launchIn(scope)
    }

    @Test
    fun stakesAreAddedToAndRemovedFromTheCouponAndTheLastRemovalClosesTheBasket() {
        start()
        val basket = basket(CouponType.EXPRESS)
        val closes = closesOf(basket)
        basket.expressItems.launchIn(scope)
        addStakes(5001, 5003)
        // Two stakes at 2.10 and 2.40 make an express of 5.04 with the usual 2 % express bonus.
        assertEquals(BigDecimal("5.14"), coupon.coupon.coupon.express.coefficientWithBonus.value)
        awaitTrue("the express list") { basket.expressItems.value.size >= 2 }

        basket.removeCoupon(coupon.coupon.coupon.items.first())
        awaitTrue("one stake left") { coupon.coupon.coupon.items.map { it.match.id } == listOf(5003L) }
        assertTrue(closes.isEmpty())
        // An empty coupon closes the basket.
        basket.removeCoupon(coupon.coupon.coupon.items.single())
        awaitTrue("the basket closed") { coupon.coupon.coupon.items.isEmpty() && closes.isNotEmpty() }
        basket.reset()
    }

    @Test
    @Config(qualifiers = AppScreen.PHONE)
    fun anExpressIsPlacedWithinTheBalanceAndTheMinimumAndShowsItsResultAndHistoryAndTheSheetsTenthCloseAsksForFeedback() {
        val screen = startOnScreens("100002", "test-pass-2") // a user with a bonus (for ordinars only)
        val main = screen.activity
        shadowOf(screen.activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        koin.get<StatisticStorageImpl>().preferences.edit().putInt("stakes_count_key", 9).apply() // nine sheets closed before
        // W1 of a live football match and of a live tennis match into the coupon, opened from its bar.
        screen.tapTagged("button:toolbar_burger")
        screen.tap("Live bets")
        screen.awaitPage("Live")
        screen.tap("1.55")
        screen.tap("Tennis")
        screen.tap("1.7")
        screen.openCoupon()
        // The bonus card at its own height: the amount and Place bet stay on screen under it.
        screen.await("the bonus card, the amount and Place bet on screen") {
            screen.nodes().filter { it.shown }.mapNotNull { it.text }.containsAll(listOf("Welcome freebet", "Poss winnings", "Place bet"))
        }
        // Over the balance: an error, and the deposit button in place of the bet's.
        screen.type(0, "2000")
        screen.await("the balance error") { screen.texts().containsAll(listOf("Validation bet insufficient funds", "Deposit balance")) }
        // Under the currency's minimum bet (30): nothing is sent.
        screen.type(0, "10")
        screen.tap("Place bet")
        assertTrue(history().isEmpty())
        screen.type(0, "40")
        screen.tap("Place bet")
        // The result sheet shows the express over the screen, with its actions: the history and a GIF to share.
        screen.awaitText("Create gif")
        screen.texts().let { assertTrue(it.toString(), it.containsAll(listOf("Menu item history short", "Express (2)"))) }
        assertEquals(0, BigDecimal("960").compareTo(balance()))
        val express = history().single().placedBet as PlacedBet.Express
        assertEquals(listOf(5002L, 7001L), express.events.map { it.match.id })
        assertEquals(0, BigDecimal("40").compareTo(express.amount))
        // Under the bet, with the device's notifications off: their row opens the prompt to enable them; Close closes the sheet.
        screen.tap("Bet success when notifications disabled")
        screen.follow()
        screen.awaitText("Enable notifications title")
        screen.tapTagged("button:notifications_close")
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen.activity) // the prompt closed: it goes, as the system takes it
        screen.tap("Close")
        screen.await("the sheet closed") { "Create gif" !in screen.texts() }
        // That Close was the sheet's tenth: the feedback opens in the mono-coloured activity.
        screen.await("the feedback's step 1") { shadowOf(screen.activity).peekNextStartedActivity()?.component?.className == MonoColoredActivity::class.java.name }
        screen.follow()
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main) // behind it, as the system pauses it
        screen.awaitText(screen.activity.getString(R.string.feedback_do_you_like))
        screen.nodes().filter { SemanticsActions.OnClick in it.config && it.shown }.let { it[it.size - 2] }.tap() // dislike, the first of the two icons
        screen.awaitText(screen.activity.getString(R.string.feedback_hint_dislike))
        screen.type(screen.nodes().count { SemanticsActions.SetText in it.config && it.shown } - 1, "Too slow")
        screen.tap(screen.activity.getString(R.string.send))
        screen.awaitText(screen.activity.getString(R.string.feedback_thank_you))
        val review = JsonParser.parseString(backend.admin.received.single { it.first == "/api/mobile/v2/reviews" }.second).asJsonObject
        assertEquals(listOf("negative", "Too slow"), listOf(review["type"].asString, review["body"].asString))
    }

    @Test
    @Config(qualifiers = AppScreen.PHONE)
    fun anAmountOverTheBalanceTurnsTheBetButtonIntoDepositWhichOpensTheDepositMethods() {
        val screen = startOnScreens()
        screen.openCouponWith("1.55", "Tennis", "1.7")
        screen.type(0, "2000")
        screen.tap("Deposit balance")
        screen.awaitPage(screen.activity.getString(R.string.payments_title_deposit))
        assertTrue(history().isEmpty())
    }

    @Test
    fun aSystemBetIsPlacedOnTheChosenVariant() {
        start()
        addStakes(5001, 5003, 7001)
        val twoOfThree = coupon.coupon.coupon.system.variants.single { it.k == 2 && it.n == 3 }
        val placed = placeInBasket(CouponType.SYSTEM, "90") { setSystemVariant(twoOfThree) }
        assertEquals(twoOfThree, (placed as PlacedBet.System).variant)
        assertEquals(0, BigDecimal("910").compareTo(balance()))
        assertEquals(listOf(5001L, 5003L, 7001L), (history().single().placedBet as PlacedBet.System).events.map { it.match.id })
    }

    @Test
    @Config(qualifiers = AppScreen.PHONE)
    fun aPlacedBetIsSharedAsAPictureWithItsText() {
        val screen = startOnScreens()
        screen.placeFromCoupon("50", "1.55", "Tennis", "1.7")
        // The result sheet's share icon (over "Create gif") opens the share screen with the bet's card; its Share, the share dialog.
        screen.tapIconOver("Create gif")
        val activity = screen.follow()
        screen.tap("Share")
        // The device's chooser takes the bet as text with the picture of its card, written for the share.
        shadowOf(activity.packageManager).addActivityIfNotPresent(ComponentName("android", "Chooser"))
        shadowOf(activity.packageManager).addIntentFilterForActivity(ComponentName("android", "Chooser"), IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        screen.tap("Send")
        val share = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
            .getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val text = share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
        assertTrue(text, text.contains("East United - West City") && text.contains("A. Player - B. Player"))
        assertTrue(File(activity.filesDir, share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.lastPathSegment!!).length() > 0)
    }

    @Test
    fun aCoefficientChangedOnTheWayIsShownAndTheBetGoesThroughOnceAccepted() {
        start()
        koin.get<BetSettings>().coefficientStrategy = StrategyOfChangedCoefficient.NONE
        addStakes(5001, 5003)
        val basket = basket(CouponType.EXPRESS)
        val closes = closesOf(basket)
        basket.enter("50")
        // The odd of North FC's win moves from 2.10 to 2.00 after it was put in the coupon.
        backend.data.getAsJsonArray("matches")[0].asJsonObject.getAsJsonArray("markets")[0].asJsonObject
            .getAsJsonArray("stakes")[0].asJsonObject.addProperty("value", "2.00")
        basket.placeBet()
        awaitTrue("the changed coefficient shown") { basket.mode.value == Mode.COEFFICIENT_CHANGED_IN_BET_PROCESS }
        assertTrue(closes.isEmpty())
        assertEquals(0, BigDecimal("1000").compareTo(balance()))

        basket.onAccept()
        await("the bet placed") { closes.firstOrNull() }
        assertEquals(0, BigDecimal("950").compareTo(balance()))
        basket.reset()
    }

    @Test
    @Config(qualifiers = AppScreen.PHONE)
    fun aFastBetAsksToBeSwitchedOnThenIsPlacedWithTheAmountSetInItsSettings() {
        val activity = start()
        val full = match(5001)
        val stake = full.categories.first().stakes.first()
        val model = StakeModel(stake, full.match, true, CouponItemState.NotAdded(stake, full.match, false))
        // Switched off: the configure dialog is asked for instead, and it switches fast bet on.
        val fastBets = koin.get<FastBetRepositoryImpl>()
        val problem = fastBets.checkFastBetProblem(AmountWrapper.createFrom(BigDecimal("100"), koin.get<UserRepository>().getUser().getUserRounder()), Screen.MAIN, model)
        assertTrue((problem as FastBetProblem.WithNavCmd).navCmd is ConfigureFastBetDialogCmd)
        koin.get<FastBetConfigureDialogContract> { parametersOf(Screen.MAIN) }.enableFastBet()
        assertTrue(koin.get<GameSettings>().isQuickBetEnabled)

        val settings = koin.get<FastBetSettingsViewModel>()
        settings.changeDefaultFastBet()
        val dialog = settings.dialogState.value!!
        typeUntil(dialog.amountFieldState, "10", "the amount under the minimum") { dialog.uiState.value.let { it.isError && it.bigDecimal.compareTo(BigDecimal("10")) == 0 } }
        assertFalse(dialog.save())
        typeUntil(dialog.amountFieldState, "40", "the amount taken") { dialog.uiState.value.let { !it.isError && it.bigDecimal.compareTo(BigDecimal("40")) == 0 } }
        assertTrue(dialog.save())
        assertEquals(0, BigDecimal("40").compareTo(koin.get<GameSettings>().fastBetAmount))
        // Its screen, from the menu's settings, shows the user's currency and the amount; the system's back goes back to the main screen.
        val screen = AppScreen(activity)
        screen.tapTagged("button:toolbar_burger")
        screen.tapTagged("item:settings")
        screen.awaitPage("Settings")
        screen.tap("Fast bet")
        val shown = screen.texts()
        assertEquals(shown.toString(), listOf("Currency", "RUB", "Fast bet sum", "40"), shown.subList(shown.indexOf("Currency"), shown.indexOf("Currency") + 4))
        repeat(2) { (activity as FragmentActivity).onBackPressedDispatcher.onBackPressed(); screen.run(1_000) }

        // Its count-down popup on the main screen, then the bet; the popup then says it was accepted.
        fastBets.submitFastBet(model, OrdinarAnalyticsBundle(Screen.FAST_BET_POPUP, null, true, Screen.MAIN, full.match.id))
        awaitTrue("the fast bet placed") { history().size == 1 }
        assertEquals(0, BigDecimal("960").compareTo(balance()))
        assertTrue(history().single().placedBet is PlacedBet.Ordinar)
        // drawn without the step's catch: a popup that fails to place itself fails the test
        val texts = settled({ texts -> texts.any { it.startsWith("Fast bet accepted amount") } }) { StartRunner.screenOf(activity).texts }
        assertTrue(texts.toString(), texts.any { it.startsWith("Fast bet accepted amount") })
    }

    @Test
    fun aBetTheServerRefusesClosesTheBasketOnTheFailedBetSheet() {
        start()
        addStakes(5001, 5003)
        val basket = basket(CouponType.EXPRESS)
        val closes = closesOf(basket)
        basket.enter("50")
        // The balance was spent elsewhere since the app last read it: the server refuses the bet.
        backend.bookmaker.userByLogin("100001")!!.balance = BigDecimal("20")
        basket.placeBet()
        // The basket closes on the failed-bet sheet (not drawn here: its endless Lottie keeps Robolectric's looper busy for good).
        await("the failed bet's sheet") { (closes.firstOrNull() as? OnClosedWith.WithComposeDialogRoute)?.route as? BetErrorCDR }
        basket.reset()
        assertTrue(history().isEmpty())
        assertEquals(0, BigDecimal("20").compareTo(balance()))
    }

    @Test
    fun betAndCoefficientSettingsAreStoredAndSentWithTheBet() {
        start()
        val vm = koin.get<BetSettingsViewModel>()
        val collector = vm.viewState.launchIn(scope)
        vm.contract.changeOnlyWithIncreasedCoefficients(true)
        assertEquals(StrategyOfChangedCoefficient.ONLY_INCREASED, koin.get<BetSettings>().coefficientStrategy)
        awaitTrue("the screen shows it") { (vm.betSettingsState.value as BetSettingsState.Authorized).onlyWithIncreasedCoefficients }
        vm.contract.changeWithAnyCoefficients(true)
        assertEquals(StrategyOfChangedCoefficient.ALL, koin.get<BetSettings>().coefficientStrategy)
        // Keeping the events after a bet: the coupon is not emptied by a placed express.
        vm.contract.changeKeepEventsAfterBet(true)
        vm.contract.changeDefaultStake()
        val dialog = vm.contract.dialogState.value!!
        typeUntil(dialog.amountFieldState, "70", "the stake taken") { dialog.uiState.value.bigDecimal.compareTo(BigDecimal("70")) == 0 }
        assertTrue(dialog.save())
        assertEquals(0, BigDecimal("70").compareTo(koin.get<GameSettings>().betAmount))
        collector.cancel()

        addStakes(5001, 5003)
        // The basket's amount starts at the default stake.
        placeInBasket(CouponType.EXPRESS, "70") { awaitTrue("the default stake") { uiState.value.bigDecimal.compareTo(BigDecimal("70")) == 0 } }
        assertEquals(0, BigDecimal("930").compareTo(balance()))
        assertEquals(listOf(5001L, 5003L), coupon.coupon.coupon.items.map { it.match.id })
    }

    @Test
    fun theHistoryShowsAPlacedBetItsDetailsAndACashOutSettlesIt() {
        start()
        addStakes(5001, 5003)
        placeInBasket(CouponType.EXPRESS, "100")

        val vm = koin.get<HistoryViewModel> { parametersOf(HistoryFilter.ALL) }
        vm.onRefresh()
        val row = await("the bet in the history") {
            ((vm.contentState.value as? ContentUiState.Authorized)?.items?.filterIsInstance<HistoryExpressItem>())?.singleOrNull()
        }
        vm.onBetDetailsClick(row.item)
        assertTrue(vm.detailsProcess.value != null)
        vm.dismissBottomDialog()

        hostDialogs()
        vm.onCashOutClick(row.item)
        val ask = await("the cash-out question") { dialogs.getRoutes().filterIsInstance<AlertCDR>().lastOrNull() }
        ask.model.positiveButton.action()
        awaitTrue("the balance after the cash-out") { balance().compareTo(BigDecimal("990")) == 0 }
        assertEquals(HistoryItemCashOut.NotAllowed, history().single().cashOut)
    }

    @Test
    @Config(qualifiers = AppScreen.PHONE)
    fun aSingleBetIsPlacedFromTheOrdinarBarOfTheMainScreenTheLineTheMatchScreenAndTheLiveList() {
        val screen = startOnScreens()
        screen.run(3_000)
        // A tap on an odd brings up the ordinar bar; its amount is typed there and its bet placed.
        fun betFromTheBar(odd: String, amount: String, bets: Int) {
            screen.awaitText(odd)
            screen.tap(odd)
            screen.tapTagged("input:amount")
            screen.type(0, amount)
            screen.tap("Place bet")
            screen.await("single $bets in the history") { history().size == bets }
        }
        // The main screen's top match: its W1.
        betFromTheBar("1.7", "30", 1)
        // Line, the sport, the championship: the match's W1.
        screen.tapTagged("button:toolbar_burger")
        screen.tapTagged("item:line")
        screen.awaitPage("Line")
        screen.tap("Football")
        screen.awaitText("Cup")
        screen.tap("Cup")
        betFromTheBar("2.4", "50", 2)
        // The live match's screen by its link: W1 there.
        screen.open("samplecom://match?id=5002")
        betFromTheBar("1.55", "70", 3)
        // The live list: the same match's W2 there.
        screen.open("samplecom://live")
        betFromTheBar("6.5", "90", 4)
        assertEquals(setOf(7001L to 30, 5002L to 70, 5002L to 90, 5003L to 50), history().map { (it.placedBet as PlacedBet.Ordinar).let { b -> b.event.match.id to b.amount.toInt() } }.toSet())
    }

    @Test
    @Config(qualifiers = AppScreen.PHONE)
    fun aSingleBetsQrCodeCarriesTheBetAndItsUserAndItsSheetCloses() {
        val screen = startOnScreens()
        // The remote settings switch the history's QR codes on for every match.
        koin.get<RemoteSettingsStorage>().setBetsHistorySettings(BetsHistorySettings(true, true, emptySet()))
        // The stake from the ordinar bar into the coupon by the bar's own Coupon button (the coupon's button, also "Coupon",
        // can show a moment before the bar comes up).
        screen.placeFromCoupon("50", "1.55") { tapTagged("button:ordinar_add_to_basket") }
        // The result sheet's history icon, then the single's card: its QR code button shows the code with its hint.
        screen.tapIconOver("Menu item history short")
        screen.tapButton("Qr code")
        screen.awaitText("Qr code hint text")
        val qr = JsonParser.parseString(screen.qrText()).asJsonObject
        assertEquals(listOf("100001", "5002", "${history().single().number}", "50.0"), listOf("login", "match_id", "bet_num", "bet_amount").map { qr[it]?.asString })
        screen.tap("Close")
        screen.await("the code's sheet closed") { "Qr code hint text" !in screen.texts() }
        // Its GIF button opens the share screen with the bet's card.
        screen.tapButton("Gif")
        assertTrue(screen.follow() is ShareBetActivity)
        screen.awaitText("Share")
    }

    /** Live bets, [taps] in turn (stakes into the coupon, a sport's page) and [then], then the coupon from its bar and its bet at [amount]. */
    private fun AppScreen.placeFromCoupon(amount: String, vararg taps: String, then: AppScreen.() -> Unit = {}) {
        openCouponWith(*taps, then = then)
        type(0, amount)
        tap("Place bet")
    }

    /** Live bets, [taps] in turn and [then], then the coupon from its bar. */
    private fun AppScreen.openCouponWith(vararg taps: String, then: AppScreen.() -> Unit = {}) {
        tapTagged("button:toolbar_burger")
        tap("Live bets")
        awaitPage("Live")
        taps.forEach(::tap)
        then()
        openCoupon()
    }

    /** The coupon from its bar: shown, with its amount the one field on screen (the ordinar bar's has gone). */
    private fun AppScreen.openCoupon() {
        tapTagged("button:open_basket")
        val tagged = { tag: String -> nodes().filter { it.shown && it.config.getOrNull(SemanticsProperties.TestTag) == tag } }
        await("the coupon's amount alone") { tagged("button:basket_close").isNotEmpty() && tagged("input:amount").size == 1 }
    }

    /** A finger's tap on the icon over [caption] (the result sheet's icons have no description of their own). */
    private fun AppScreen.tapIconOver(caption: String) {
        val text = nodes().last { it.shown && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == caption } == true }
        val at = text.node.boundsInWindow
        nodes().last { it.root == text.root && SemanticsActions.OnClick in it.config && it.node.boundsInWindow.let { b -> b.bottom <= at.top && b.left < at.center.x && at.center.x < b.right } }.tap()
        run(1_000)
    }

    /** A finger's tap on the icon described as [description], where it shows (a screen reader reads the button by it). */
    private fun AppScreen.tapButton(description: String) {
        val icon = { it: Node -> it.shown && description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        await("$description on screen") { nodes().any(icon) }
        nodes().last(icon).tap()
        run(1_000)
    }

    /** The text of the QR code in the window in front, read from its pixels as a camera reads it. */
    private fun AppScreen.qrText(): String {
        val window = windows().last()
        val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val pixels = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(picture.width, picture.height, pixels)))).text
    }
}
