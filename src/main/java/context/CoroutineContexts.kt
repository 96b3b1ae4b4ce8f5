package context

import coroutines.createJobContext
import kotlin.coroutines.CoroutineContext

/** The same job context as [coroutines.createJobContext], under the name AmountDialogContractImpl calls. */
object CoroutineContexts {
    fun combine(first: CoroutineContext, dispatcher: CoroutineContext): CoroutineContext =
        createJobContext(first, dispatcher)
}
