/*
 * Reports whether a balance is stored and lets callers clear it.
 */
package com.work.app.storage

interface BalanceStorage {
    fun hasBalance(): Boolean
    fun clearBalance()
}
