/*
 * Adapts a Kotlin lambda to a Play services OnSuccessListener, passing each success result
 * straight to the lambda.
 */
package com.work.app.util

import com.google.android.gms.tasks.OnSuccessListener

class SamOnSuccessListener(private val function: (Any?) -> Unit): OnSuccessListener<Any?> {
    override fun onSuccess(value: Any?) = function(value)
}
