/*
 * Parameterless content that emits nothing. With changed = 2 it skips its group when allowed,
 * while 3 or 0 runs the empty body.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.runtime.Composer
import kotlin.Unit
import kotlin.jvm.functions.Function2

internal object EmptyContentLambda : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed: Int) {
        if (changed and 0b0011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
