/*
 * Asks the app to show the single-bet (ordinar) dialog by posting a ShowOrdinar event to
 * GlobalEventsHolder; it does not navigate itself. The dialog's bet item, starting amount,
 * analytics data and coefficient changes are carried as constructor fields and copied into the
 * event unchanged. Both execute entry points ignore their context, arguments and activity and run
 * the same concreteExecute, which always reports true. As a data class, two commands are equal
 * when all four fields are equal.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.api.model.Championship
import com.work.api.ext.toCoefficient
import com.work.api.model.Match
import com.work.api.model.Stake
import com.work.api.model.StakeName
import com.work.app.model.CoefficientsChanges
import com.work.app.model.Defaults
import com.work.app.model.OrdinarAnalyticsBundle
import com.work.app.model.OrdinarItem
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.navigation.events.ShowHideOrdinarEvent
import java.math.BigDecimal

data class OrdinarShowNavCmd(
    private val ordinarItem: OrdinarItem,
    private val initialAmount: String?,
    private val ordinarAnalyticsBundle: OrdinarAnalyticsBundle,
    private val initialCoefficientsChanges: CoefficientsChanges?,
) : AbstractNavCmd() {

    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any {
        return concreteExecute()
    }

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any {
        return concreteExecute()
    }

    /**
     * DIALOG tells callers the result is an overlay rather than a screen change; AUTH places it in
     * the authorized zone.
     */
    override val showType: NavCmd.ShowType
        get() = NavCmd.ShowType.DIALOG

    override val flowLabel: String
        get() = "Betting group"

    override val zone: NavCmd.Zone
        get() = NavCmd.Zone.AUTH

    override val uniqueLabel: String
        get() = "Show ordinar view"

    private fun concreteExecute(): Boolean{
        // The field is read into a local before building the event; a null value is passed through
        // as null.
        val coefficientsChanges = initialCoefficientsChanges
        GlobalEventsHolder.sendShowHideOrdinarEvent(
            ShowHideOrdinarEvent.ShowOrdinar(ordinarItem, initialAmount, ordinarAnalyticsBundle, coefficientsChanges)
        )
        // True only means the event was sent, not that a dialog appeared.
        return true
    }

    companion object {
        /**
         * Sample command for createExample with placeholder text, no initial amount and no
         * coefficient changes.
         */
        private val EXAMPLE = OrdinarShowNavCmd(
            ordinarItem = OrdinarItem(
                StakeName(
                    "Тут типа название исхода",
                    "",
                    "",
                    "",
                    "",
                ).run {
                    // Stake built from positional arguments over the placeholder StakeName, with
                    // coefficient 12.34 parsed by toCoefficient.
                    Stake(
                        "apid",
                        this,
                        BigDecimal("123456"),
                        0L,
                        "eventId",
                        "marketId",
                        "marketData",
                        mapOf(),
                        "12.34".toCoefficient(),
                        "marketGroupId",
                        true,
                    )
                },
                Defaults.run {
                    // Starts from Defaults.match and replaces only its name and championship; all
                    // other match fields keep their default values.
                    match.copy(
                        name = "Словно тут название матча",
                        championship = Championship(
                            0L,
                            "А тут название чемпионата",
                            "",
                            null,
                        ),
                    )
                },
                1609416000000L,
                null,
            ),
            initialAmount = null,
            ordinarAnalyticsBundle = Defaults.ordinarAnalyticsBundle,
            initialCoefficientsChanges = null,
        )
    }
}
