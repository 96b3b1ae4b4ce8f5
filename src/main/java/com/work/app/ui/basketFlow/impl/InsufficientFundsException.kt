/*
 * Singleton throwable for insufficient funds; every throw reuses one instance.
 */
package com.work.app.ui.basketFlow.impl

object InsufficientFundsException :
    Throwable("Insufficient funds")
