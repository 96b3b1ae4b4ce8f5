package com.zalmeza.android.fingerprint.tools.threading.safe

/**
 * Marks the threads that run a block under Safe's time limit.
 */
object Safe {
    val runningInsideSafeWithTimeout = ThreadLocal<Boolean>()
}
