/*
 * Adapts callbacks to the shapes other code expects. The first drops the throwable and value,
 * passing on only its element and the context. The second ties back-callback enablement to whether
 * the stack is active.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.backhandler2

import com.arkivanov.decompose.router.children.NavState
import com.arkivanov.essenty.backhandler.BackCallback

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.internal.callUndeliveredElement

fun <E> ((E) -> Unit).undeliveredElementHandler(element: E): (Throwable, Any?, CoroutineContext) -> Unit =
    { _, _, context ->
        callUndeliveredElement(element, context)
    }

/**
 * isEnabled changes before onStateChanged runs, so the listener already sees the callback matching
 * isActiveStack.
 */
fun BackCallback.handler(
    onStateChanged: (NavState<*>, NavState<*>?) -> Unit
): (NavState<*>, NavState<*>?, Boolean) -> Unit =
    { newState, oldState, isActiveStack ->
        this.isEnabled = isActiveStack
        onStateChanged.invoke(newState, oldState)
    }
