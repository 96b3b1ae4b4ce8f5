/*
 * Suspending wrapper that runs the ordinar display call on the main dispatcher.
 */
package com.work.app.ui.common.bottomContent.ordinar.impl

import com.work.app.model.CoefficientsChanges
import com.work.app.ui.common.bottomContent.ordinar.model.CurrentOrdinar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Показать состояние одиночного пари на главном потоке.
 */
internal suspend fun OrdinarViewModel.showOrdinar2(
    id: String,
    ordinar: CurrentOrdinar,
    changes: CoefficientsChanges
) {
    // Execution returns to the caller's dispatcher afterwards, so callers may run anywhere.
    withContext(Dispatchers.Main) {
        showOrdinar2(id, ordinar, changes)
    }
}
