package app.threading

import com.zalmeza.android.fingerprint.tools.threading.safe.Safe
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference

/**
 * Выполняет [block] в текущем потоке, помечая его через [Safe] на время вызова
 * и сохраняя поток в [executionThread].
 */
class SafeBlockCallable<V>(
    private val executionThread: AtomicReference<Thread>,
    private val block: () -> V,
) : Callable<V> {

    override fun call(): V {
        Safe.runningInsideSafeWithTimeout.set(true)
        // The running thread is stored before block starts.
        executionThread.set(Thread.currentThread())
        try {
            return block()
        } finally {
            // Runs in finally, so it happens even when block throws.
            Safe.runningInsideSafeWithTimeout.remove()
        }
    }
}
