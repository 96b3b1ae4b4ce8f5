/*
 * Hides a bottom sheet in a coroutine, then passes the id and match details to the callback.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.work.app.ui.mainMatchesFlow

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class SheetHideAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val callback: (String, String?) -> Unit
) : Function2<String, String?, Unit> {
    override fun invoke(id: String, matchDetails: String?) {
        val job = this.scope.launch {
            sheetState.hide()
        }
        // Forward the selection only after the sheet has been hidden
        job.invokeOnCompletion {
            callback(id, matchDetails)
        }
    }
}
