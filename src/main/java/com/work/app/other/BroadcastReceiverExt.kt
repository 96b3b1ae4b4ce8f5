package com.work.app.other

import android.content.BroadcastReceiver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Выполняет заданный блок кода в корутине на [scope] с гарантированным вызовом
 * [BroadcastReceiver.PendingResult.finish], в том числе при ошибке.
 * @param block Блок кода для выполнения, принимающий [BroadcastReceiver.PendingResult] в качестве параметра.
 */
fun BroadcastReceiver.goAsync(
    scope: CoroutineScope,
    block: suspend CoroutineScope.(BroadcastReceiver.PendingResult) -> Unit
) {
    // goAsync() runs synchronously before launching; finish() sits in finally, so the broadcast is
    // released even when block throws.
    val pendingResult = goAsync()
    scope.launch {
        try {
            block(pendingResult)
        } finally {
            pendingResult.finish()
        }
    }
}
