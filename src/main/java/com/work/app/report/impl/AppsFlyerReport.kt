/*
 * Forwards app analytics events to the AppsFlyer SDK. logEvent branches on the event type: login
 * and registration events get fixed event names and built parameter maps, screen views pass only
 * when their screen name is in the remotely configured AppsFlyer allow-list, identification events
 * are dropped, and all other events pass through under their own name and parameters. Each
 * reporting path first derives the customer user id from a login through updateCustomerUserId,
 * which setUser also uses, and attaches buildCustomData() as additional data before logging.
 * Events go straight to the SDK, so flush has nothing to do.
 */
package com.work.app.report.impl

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.work.app.model.User
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AnalyticsType
import com.work.app.report.AppReport
import com.work.app.report.buildCustomData
import com.work.app.report.event.IdentificationCompletedEvent
import com.work.app.report.event.LoginEvent
import com.work.app.report.event.RegistrationCompletedEvent
import com.work.app.report.event.ScreenViewEvent

class AppsFlyerReport(
    val application: Application,
    val remoteSettingsGetter: RemoteSettingsGetter,
) : AppReport {

    /**
     * Only the part of the login before the first underscore becomes the AppsFlyer customer id,
     * and a null or blank result leaves the SDK untouched.
     */
    override fun setUser(user: User) {
        updateCustomerUserId(user.info.login)
    }

    override fun logEvent(event: AppReport.Event) {
        when (event) {
            is LoginEvent -> {
                // A login that is blank, or whose part before the first underscore is blank,
                // aborts the event, so no login event is sent without a customer id.
                val login = updateCustomerUserId(event.login) ?: return

                val params = mapOf<String, Any?>(
                    "login" to login,
                    "af_currency" to event.currency,
                )
                val appsFlyer = AppsFlyerLib.getInstance()
                with(appsFlyer) {
                    // Additional data is set on the shared SDK instance right before each event so
                    // that the event carries the current custom data.
                    setAdditionalData(buildCustomData().toMap())
                    logEvent(
                        application,
                        "login",
                        params
                    )
                }
            }

            is ScreenViewEvent -> {
                val screenName = event.parameters["screen"]?.toString() ?: return
                // If remote settings hold no allowed-screens list for APPSFLYER, no screen view is
                // reported at all.
                val screens = remoteSettingsGetter.analyticsSettingsState.value
                    .allowedScreensSettings[AnalyticsType.APPSFLYER]
                    ?: return

                if (!screens.contains(screenName)) return

                // Unlike login and registration events, a missing or non-String login here only
                // skips the id update, and the screen view is still logged.
                val login = event.parameters["login"] as? String
                updateCustomerUserId(login)

                val appsFlyer = AppsFlyerLib.getInstance()
                with(appsFlyer) {
                    setAdditionalData(buildCustomData().toMap())
                    logEvent(
                        application,
                        event.name,
                        event.parameters.toMap()
                    )
                }
            }
            is RegistrationCompletedEvent -> {
                val login = updateCustomerUserId(event.login) ?: return

                // A mutable hash map is used because the type and the optional promo code are
                // added after construction.
                val params = hashMapOf<String, Any?>(
                    "login" to login,
                    "af_success" to "true",
                    "af_currency" to event.currency,
                )
                params["type"] = "phone"

                // The promo_code key is left out, rather than sent as null, when no promo code was
                // given.
                if (event.promoCode != null) {
                    params["promo_code"] = event.promoCode
                }

                val appsFlyer = AppsFlyerLib.getInstance()
                with(appsFlyer) {
                    setAdditionalData(buildCustomData().toMap())
                    logEvent(
                        application,
                        "af_complete_registration",
                        params.toMap()
                    )
                }
            }
            is IdentificationCompletedEvent -> {
                // not reported to AppsFlyer
            }
            else -> {
                // Any other event type is forwarded unchanged under its own name and parameters,
                // and a String login parameter only refreshes the customer id.
                val login = event.parameters["login"] as? String
                updateCustomerUserId(login)

                val appsFlyer = AppsFlyerLib.getInstance()
                with(appsFlyer) {
                    setAdditionalData(buildCustomData().toMap())
                    logEvent(
                        application,
                        event.name,
                        event.parameters.toMap()
                    )
                }
            }
        }
    }

    /**
     * Events are passed to the SDK directly in logEvent, so nothing is held here to flush.
     */
    override fun flush() {
        /* nothing */
    }

    companion object {

        // returns the customer user id taken from the login, updating AppsFlyer when it changed
        @JvmStatic
        fun updateCustomerUserId(login: String?): String? {
            // Example: "abc_123" splits into ["abc", "123"], so the id is "abc"; a login with no
            // underscore is used whole after trimming, while " _x" trims to blank and yields null.
            return if (login.isNullOrBlank()) {
                null
            } else {
                val currentCustomerUserId = AppsFlyerProperties
                    .getInstance()
                    .getString(AppsFlyerProperties.APP_USER_ID)

                val customerUserId = login
                    .split("_")
                    .getOrNull(0)
                    ?.trim()

                if (customerUserId.isNullOrBlank()) {
                    null
                } else {
                    // The SDK setter is called only when the id differs from the one stored under
                    // APP_USER_ID, so repeated events with the same login do not set it again.
                    if (currentCustomerUserId != customerUserId) {
                        AppsFlyerLib.getInstance().setCustomerUserId(customerUserId)
                    }
                    customerUserId
                }
            }
        }
    }
}
