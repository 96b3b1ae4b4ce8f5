/*
 * Suspends for delay milliseconds on the first tryDelay call only; later calls return at once.
 */
package com.work.app.model

import kotlinx.coroutines.delay

class FirstCall(private var delay: Long = 300) {
    private var flag = true

    suspend fun tryDelay() {
        if (flag) {
            flag = false
            delay(delay)
        }
    }
}
