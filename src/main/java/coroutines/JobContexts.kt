package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/**
 * The context of a contract's own scope: [dispatcher] plus a new Job, as the app's merged helper
 * MixedProviderHandler.newJobContext builds it ([first] is only required to be non-null).
 */
fun createJobContext(first: CoroutineContext, dispatcher: CoroutineContext): CoroutineContext =
    dispatcher + Job()
