/*
 * Process-wide scope whose coroutines run on the IO dispatcher and share no parent Job.
 */
package com.work.app.model.executable

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object BaseExecutableScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = (Dispatchers.IO as CoroutineContext) + Dispatchers.IO
}
