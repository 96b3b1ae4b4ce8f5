package app.flags

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData
import androidx.work.`ConfigurationKt$createDefaultTracer$tracer$1`
import androidx.work.impl.utils.taskexecutor.SerialExecutor
import io.sentry.android.core.o_2

/** Resolves the future by running a job built from these values and the completer on [executor]. */
class TaskCompletionResolver(val executor: SerialExecutor, val tracer: `ConfigurationKt$createDefaultTracer$tracer$1`?, val tag: String?, val task: Function0<Any?>?, val liveData: MutableLiveData<Any?>?) : CallbackToFutureAdapter.Resolver<Any?> {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val job = o_2(tracer, tag, task, liveData, completer, 1)
        // SerialExecutor runs jobs one at a time in submission order.
        executor.execute(job)
        // The returned object only labels the future in its toString.
        return Unit
    }
}
