package com.work.app.storage

import com.work.app.model.QuickLogin
import kotlinx.coroutines.flow.Flow

interface QuickLoginStorage {
    fun getQuickLogin(): QuickLogin?
    fun setQuickLogin(quickLogin: QuickLogin?)
    /**
     * Both reading and writing quick login accept null.
     */
    fun isQuickLoginEnabled(): Boolean

    val quickLoginFlow: Flow<QuickLogin?>
}
