/*
 * A function reference whose invoke casts the stored receiver to BasketDialogContract and calls
 * onConfirm. A receiver of any other type fails with ClassCastException.
 */
package com.work.app.ui.basketFlow.component

import com.work.app.ui.basketFlow.BasketDialogContract
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ToolbarFunctionReference(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        return (this.receiver as BasketDialogContract).onConfirm()
    }
}
