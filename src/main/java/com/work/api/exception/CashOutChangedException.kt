/*
 * Thrown when a cash-out sum changed; carries the new intent.
 */
package com.work.api.exception

import com.work.api.model.CashOutIntent

class CashOutChangedException(
    val newCashOutIntent: CashOutIntent,
) : Throwable("Cash out sum has been changed")
