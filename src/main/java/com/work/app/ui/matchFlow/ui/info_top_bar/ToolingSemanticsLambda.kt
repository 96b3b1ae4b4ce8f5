/*
 * Semantics block that publishes the Measurer2 through the designInfoProvider property, so tooling
 * can read the constraint layout's design information.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class ToolingSemanticsLambda(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
