package com.work.app.ui.betFlow.success

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.a

class ToolingSemanticsAction(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Used as a semantics block; every invocation passes measurer to a.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.a(measurer)
    }

}
