/*
 * Holds the screen value the balance flow uses, exposed as a static Java field.
 */
package com.work.app.ui.balanceFlow.model

import com.work.app.model.Screen

object BalanceConstants {
    @JvmField
    val balanceScreen = Screen.BALANCE
}
