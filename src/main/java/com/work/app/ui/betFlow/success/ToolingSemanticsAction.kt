package com.work.app.ui.betFlow.success

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class ToolingSemanticsAction(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Used as a semantics block; every invocation sets measurer as the design info provider.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }

}
