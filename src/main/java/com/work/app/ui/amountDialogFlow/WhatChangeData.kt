/*
 * Access to an amount and to which setting it changes.
 */
package com.work.app.ui.amountDialogFlow

import java.math.BigDecimal

internal interface WhatChangeData {
    fun getChange(): WhatChange
    fun getAmount(): BigDecimal
    fun setAmount(newValue: BigDecimal)
}
