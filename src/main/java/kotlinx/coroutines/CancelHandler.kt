/*
 * Defines cancellation callbacks invoked through b; UserSupplied forwards the cause, which may be
 * null, to a wrapped lambda.
 */
package kotlinx.coroutines

interface CancelHandler : NotCompleted {
    fun b(cause: Throwable?)

    class UserSupplied(@JvmField val a: (Throwable?) -> Unit) : CancelHandler {

        override fun b(cause: Throwable?) {
            a(cause)
        }

        override fun toString(): String {
            // Output is the lambda's simple class name, then '@' and DebugStringsKt.a(this),
            // inside brackets.
            return "CancelHandler.UserSupplied[" + a.javaClass.simpleName + '@' + DebugStringsKt.a(this) + ']'
        }
    }
}
