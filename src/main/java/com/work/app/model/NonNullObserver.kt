/*
 * An Observer that passes only non-null values to onChangedNonNull and drops nulls.
 */
package com.work.app.model

import androidx.lifecycle.Observer

abstract class NonNullObserver<T> : Observer<T> {
    final override fun onChanged(value: T) = value?.also(::onChangedNonNull).let { }
    abstract fun onChangedNonNull(value: T)
}
