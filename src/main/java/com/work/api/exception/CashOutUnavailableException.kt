/*
 * Thrown, with a fixed message, when cash out is unavailable.
 */
package com.work.api.exception

class CashOutUnavailableException : Throwable("Cash out unavailable")
