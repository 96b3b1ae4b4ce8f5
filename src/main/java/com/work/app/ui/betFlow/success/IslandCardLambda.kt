/*
 * Box-scoped content with an empty body that can only skip its group.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import kotlin.Unit
import kotlin.jvm.functions.Function3

internal object IslandCardLambda : Function3<BoxScope, Composer, Int, Unit> {

    override operator fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // Skips for changed = 16 when the composer allows it; a set low bit, as in 17, always runs
        // the empty body.
        if (changed and 0b00010001 == 0b00010000 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
