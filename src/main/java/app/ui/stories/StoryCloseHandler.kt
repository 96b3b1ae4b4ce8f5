/*
 * Adapts a two-argument call to one of three handlers chosen by kind, using four stored values
 * whose types depend on that kind. Kinds 0 and 1 forward the stored references, a BufferedSource,
 * an Int and a Long to b or c. Any other kind reports a closed story to StoriesViewModelCompose
 * and then runs a stored callback.
 */
package app.ui.stories

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.work.app.report.event.stories.CloseStoryEvent
import com.work.app.ui.storiesFlow.StoriesViewModelCompose
import kotlin.jvm.internal.Ref
import okio.BufferedSource
import okio.internal.b
import okio.internal.c

class StoryCloseHandler(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fourth: Any,
    private val kind: Int
) : (Any, Any) -> Any? {

    /**
     * Takes the source as its second parameter but stores it as first, and always fixes kind to 1.
     */
    constructor(
        second: Ref.ObjectRef<*>,
        first: BufferedSource,
        third: Ref.ObjectRef<*>,
        fourth: Ref.ObjectRef<*>
    ) : this(first, second, third, fourth, 1)

    override fun invoke(value: Any, sourceId: Any): Any? =
        when (kind) {
            0 -> b(second as Ref.ObjectRef<*>, first as BufferedSource, third as Ref.ObjectRef<*>, fourth as Ref.ObjectRef<*>, value as Int, sourceId as Long)
            1 -> c(second as Ref.ObjectRef<*>, first as BufferedSource, third as Ref.ObjectRef<*>, fourth as Ref.ObjectRef<*>, value as Int, sourceId as Long)
            else -> {
                val type = value as CloseStoryEvent.Type
                val direction = sourceId as CloseStoryEvent.Direction
                // Time the story was shown, measured from its recorded start
                val elapsed: Long = System.currentTimeMillis() - (third as MutableLongState).longValue
                // The story id may be null, and it is passed on as it is.
                val storyId = (fourth as MutableState<*>).value as String?
                (first as StoriesViewModelCompose).reportCloseStory(elapsed, storyId, type, direction)
                (second as () -> Any?).invoke()
                // Returns Unit, so this branch never yields null.
                Unit
            }
        }
}
