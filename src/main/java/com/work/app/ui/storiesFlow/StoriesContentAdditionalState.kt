/*
 * Sets the produced state to !reverse, waiting 50 ms first only when reverse is true.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.delay

internal suspend fun ProduceStateScope<Boolean>.updateAdditionalContentState(reverse: Boolean) {
    if (reverse) {
        delay(50)
    }
    this.value = !reverse
}
