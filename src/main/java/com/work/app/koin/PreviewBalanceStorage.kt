/*
 * Provides a BalanceStorage that never holds a balance: hasBalance always returns false,
 * clearBalance does nothing, and isBalanceVisible stays false.
 */
package com.work.app.koin

import com.work.app.storage.BalanceStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class PreviewBalanceStorage : BalanceStorage {
    val isBalanceVisible: StateFlow<Boolean> = MutableStateFlow(false)
    override fun hasBalance(): Boolean = false
    override fun clearBalance() = Unit
}
