// Stand-in for Huawei's tasks (com.huawei.hmf:tasks, not served): a finished result or failure that
// listeners hear at once.
package com.huawei.hmf.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(exception: Exception)
}

class Task<T> internal constructor(private val result: T?, private val failure: Exception?) {

    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> {
        @Suppress("UNCHECKED_CAST")
        if (failure == null) listener.onSuccess(result as T)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        failure?.let(listener::onFailure)
        return this
    }
}
