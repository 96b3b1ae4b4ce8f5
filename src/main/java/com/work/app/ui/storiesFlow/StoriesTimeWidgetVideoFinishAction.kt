/*
 * Watches the current video's progress and calls onFinished when it reaches 1.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import app.stories.CurrentVideoProgressGetter
import kotlin.ranges.coerceAtMost

internal class StoriesTimeWidgetVideoFinishAction(
    private val video: StoriesVariant.CurrentVideo,
    private val onFinished: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { CurrentVideoProgressGetter(video, 1).invoke() as Float }
            .collect {
                // Values above 1 are clamped, so 1.05 also triggers; NaN is not filtered here and
                // exceptions are not caught.
                if (it.coerceAtMost(1f) == 1f) {
                    onFinished()
                }
            }
    }
}
