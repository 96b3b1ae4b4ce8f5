/*
 * Turns app events into ClickHouse messages for the signed-in user and passes them, on the IO
 * dispatcher, to sendMessages. setUser has to come first: logEvent drops every event while no user
 * is set, and flush clears the user again. logEvent checks the remote ClickHouse settings first,
 * then builds one of five message kinds from the event's class and ignores every other event.
 * buildRequest and storeRequest keep the pending request as JSON in a file under the app's files
 * dir, and dataSource stamps it with the current remote domain and platform.
 */
package com.work.app.report.impl

import android.content.Context
import android.os.Build
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import com.work.api.model.isLive
import com.work.app.model.FileBundle
import com.work.app.model.FirstCall
import com.work.app.model.KoinHelper
import com.work.app.model.User
import com.work.app.model.betCurrency
import com.work.app.model.logger
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.report.event.BasePlaceBetEvent
import com.work.app.report.event.LogOutEvent
import com.work.app.report.event.LoginEvent
import com.work.app.report.event.RegistrationCompletedEvent
import com.work.app.report.event.ScreenViewEvent
import com.work.app.report.event.basket.AddToBasketEvent
import com.work.app.report.event.payments.ClickPaymentMethodEvent
import com.work.app.repository.CountryCodeProvider
import com.work.clickhouseapi.model.BetMessage
import com.work.clickhouseapi.model.CardMessage
import com.work.clickhouseapi.model.ClickMessage
import com.work.clickhouseapi.model.DataSource
import com.work.clickhouseapi.model.DeviceAdditionalProps
import com.work.clickhouseapi.model.PageVisitMessage
import com.work.clickhouseapi.model.UserMessage
import com.work.clickhouseapi.request.EventRequest
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * The first ClickHouse analytics report: events become typed messages, are collected in a file and
 * sent by [sendMessages] as one request once the earliest is over two minutes old.
 */
class ClickHouseReport(
    private val context: Context,
    private val countryCodeProvider: CountryCodeProvider,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) : AppReport, CoroutineScope {

    /** The page kind a screen view reports (see ChampMatchesDestination's "pageType"). */
    enum class PageType { LIVE, LINE, ELSE }

    /**
     * The context holds no Job, so each launched send has no parent, and a failure in one does not
     * cancel the others.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private val gson = Gson()
    /**
     * mutex, firstCall and storage are internal rather than private, so other code in the module
     * can share them with this class.
     */
    internal val mutex = Mutex()
    internal val firstCall = FirstCall(delay = 5000L)
    /**
     * Null until setUser is called and again after flush. While it is null, logEvent records
     * nothing.
     */
    private var user = null as User?

    internal val storage = FileBundle(
        file = File(context.filesDir, "click_house_event_request.json"),
        name = "click_house_event_request.json",
        mimeType = "application/json",
    )

    /**
     * The Build fields are read once, at construction. A missing release string becomes "unknown",
     * and any throw leaves null, so every message then carries null device props.
     */
    private val deviceAdditionalProps: DeviceAdditionalProps? = try {
        DeviceAdditionalProps(
            osVersion = "Android ${Build.VERSION.RELEASE ?: "unknown"} (${Build.VERSION.SDK_INT})",
            deviceModel = "${Build.BRAND} ${Build.MODEL}",
        )
    } catch (e: Throwable) {
        null
    }

    override fun setUser(user: User) {
        this.user = user
    }

    /**
     * Only forgets the user; the stored request file is left as it is.
     */
    override fun flush() {
        user = null
    }

    override fun logEvent(event: AppReport.Event) {
        val settings = remoteSettingsGetter.infoSettingsState.value.clickHouseAnalyticSettings
        // Nothing is recorded unless the remote ClickHouse settings report that they are available
        // for the current check params.
        if (!settings.isAvailable(KoinHelper.aCCheckParamsProvider.checkParams)) return
        // Messages carry a login, so only events of a signed-in user are recorded.
        val user = user ?: return
        val login = user.info.login
        // A blank or missing AppsFlyer id becomes null, so messages carry no device id rather than
        // an empty one.
        val deviceId = AppsFlyerLib.getInstance().getAppsFlyerUID(context)?.takeIf { it.isNotBlank() }
        // A missing country code is sent as "UNKNOWN".
        val countryCode = countryCodeProvider.countryCode ?: "UNKNOWN"
        val time = event.timestamp
        // Lazy, so event.parameters is computed only by the branches that read it: the click
        // message and the page visit message.
        val parameters by lazy { event.parameters }

        // The when sets at most one of these five variables; the rest stay null and are passed to
        // sendMessages as null.
        var bet: BetMessage? = null
        var card: CardMessage? = null
        var userMessage: UserMessage? = null
        var click: ClickMessage? = null
        var pageVisit: PageVisitMessage? = null
        // For a bet, isBonus is true when either bonusId or freebetName is present. User actions
        // take the event's own name as actionType. A click gets clickData only when "payment_id"
        // is a String. A screen view whose "pageType" is not a PageType returns with nothing sent,
        // and so does any event class not listed here.
        when (event) {
            is BasePlaceBetEvent -> bet = BetMessage(
                betId = event.betId,
                login = login,
                isBonus = event.bonusId != null || event.freebetName != null,
                currency = user.betCurrency.code,
                deviceId = deviceId,
                betAmount = event.sumBd,
                timestamp = time,
                countryCode = countryCode,
                outcomeData = event.entries.map { BetMessage.OutcomeDataItem(isLive = it.live, sportId = it.sportId) },
                betResultType = event.couponType.analyticsValue,
                deviceAdditionalProps = deviceAdditionalProps,
            )
            is AddToBasketEvent -> card = CardMessage(
                login = login,
                deviceId = deviceId,
                timestampMs = time,
                countryCode = countryCode,
                outcomeData = listOf(
                    CardMessage.OutcomeDataItem(
                        isLive = event.match.type.isLive(),
                        sportId = event.match.sport.id,
                        eventId = event.match.id.toString(),
                        matchDate = event.match.date,
                        eventName = event.match.name,
                    )
                ),
                balanceAmount = user.balance.value,
                deviceAdditionalProps = deviceAdditionalProps,
            )
            is LoginEvent, is LogOutEvent, is RegistrationCompletedEvent -> userMessage = UserMessage(
                login = login,
                deviceId = deviceId,
                actionType = event.name,
                timestampMs = time,
                countryCode = countryCode,
                deviceAdditionalProps = deviceAdditionalProps,
            )
            is ClickPaymentMethodEvent -> click = ClickMessage(
                login = login,
                deviceId = deviceId,
                clickType = event.name,
                clickData = (parameters["payment_id"] as? String)?.let { ClickMessage.ClickData(paymentId = it) },
                timestampMs = time,
                countryCode = countryCode,
                deviceAdditionalProps = deviceAdditionalProps,
            )
            is ScreenViewEvent -> pageVisit = PageVisitMessage(
                login = login,
                deviceId = deviceId,
                pageType = (parameters["pageType"] as? PageType ?: return).name.lowercase(),
                timestampMs = time,
                countryCode = countryCode,
                deviceAdditionalProps = deviceAdditionalProps,
            )
            else -> return
        }
        // Sending runs on IO, so logEvent returns before anything is stored or sent.
        launch {
            // No event tells a deposit from a withdrawal by amount and status, so neither is sent.
            sendMessages(bet, card, userMessage, click, null, null, pageVisit)
        }
    }

    /**
     * Read from the remote settings at each call, so a request built later picks up a changed
     * domain or platform.
     */
    internal fun dataSource() = remoteSettingsGetter.infoSettingsState.value.clickHouseAnalyticSettings.let {
        DataSource(domain = it.domain, platform = it.platform)
    }

    /** The pending request from the file, or an empty one when there is none or it can't be read. */
    internal fun buildRequest(): EventRequest = try {
        // A missing file, or one holding only whitespace, gives an empty request. Malformed JSON
        // throws inside the try, is logged under "ClickHouse" and also gives an empty request.
        storage.file.takeIf { it.exists() }?.readText()?.takeIf { it.isNotBlank() }
            ?.let { gson.fromJson(it, EventRequest::class.java) }
            ?: emptyRequest()
    } catch (e: Throwable) {
        logger.log(e, "ClickHouse")
        emptyRequest()
    }

    internal fun storeRequest(request: EventRequest) {
        // A failed write is logged and swallowed, so the caller gets no sign of it.
        runCatching { storage.file.writeText(gson.toJson(request)) }
            .onFailure { logger.log(it, "ClickHouse") }
    }

    /**
     * Only the data source is set; the seven remaining fields start as null.
     */
    private fun emptyRequest() = EventRequest(dataSource(), null, null, null, null, null, null, null)
}

/** A copy of the list with [message] appended; a null message leaves the list as it is. */
internal fun <T> List<T>?.mergeMessages(message: T?): List<T>? =
    if (message == null) this else orEmpty() + message
