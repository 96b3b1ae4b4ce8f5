package helpers

import coroutines.createJobContext
import kotlin.coroutines.CoroutineContext

/** The same job context as [coroutines.createJobContext], under the name StoriesComponentController calls. */
object CoroutineContexts {
    fun create(first: CoroutineContext, dispatcher: CoroutineContext): CoroutineContext =
        createJobContext(first, dispatcher)
}
