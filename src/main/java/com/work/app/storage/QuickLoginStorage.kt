package com.work.app.storage

import com.work.app.model.QuickLogin
import kotlinx.coroutines.flow.Flow

interface QuickLoginStorage {
    /**
     * Both reading and writing quick login accept null.
     */
    var quickLogin: QuickLogin?
    /** True when a file of the previous storage format was found (and removed) at start. */
    val isQuickLoginEnabled: Boolean

    val quickLoginFlow: Flow<QuickLogin?>
}
