/*
 * Box-scoped content that draws nothing; its one method only decides whether to skip its group.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import kotlin.Unit
import kotlin.jvm.functions.Function3

internal object BoxPlaceholderLambda : Function3<BoxScope, Composer, Int, Unit> {

    override operator fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // changed = 16 skips when the composer allows it; 17 has the low bit set, so it falls
        // through and does nothing.
        if (changed and 0b00010001 == 0b00010000 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
