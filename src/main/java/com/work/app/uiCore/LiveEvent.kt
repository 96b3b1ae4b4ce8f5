package com.work.app.uiCore

import androidx.annotation.MainThread
import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * A lifecycle-aware observable that emits only new/future events to active observers.
 *
 * [LiveEvent] doesn't guarantee only one observer will be notified -
 * it will notify all active observers at the moment an event is posted.
 *
 * Inactive observers will be notified of the latest new event once they become active again.
 *
 * This can be used for situations where multiple screens may be interested in an event only if
 * they're visible to the user.
 */
open class LiveEvent<T> : MediatorLiveData<T>() {

    /**
     * One wrapper is made per observe call, so an observer registered twice holds two wrappers.
     */
    private val observerWrappers = ArraySet<ObserverWrapper<in T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = ObserverWrapper(observer)
        observerWrappers.add(wrapper)
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val wrapper = ObserverWrapper(observer)
        observerWrappers.add(wrapper)
        super.observeForever(wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // If the wrapper itself is passed, it is removed directly. Otherwise only the first
        // wrapper holding this observer is removed.
        if (observer is ObserverWrapper<in T> && observerWrappers.remove(observer)) {
            super.removeObserver(observer)
            return
        }

        val iterator = observerWrappers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()

            if (wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    @MainThread
    override fun setValue(value: T) {
        // Every wrapper is marked pending before dispatch, so each delivers this value at most
        // once.
        observerWrappers.forEach { it.newEvent() }
        super.setValue(value)
    }

    private class ObserverWrapper<T>(val observer: Observer<T>) : Observer<T> {

        private var pending = false

        /**
         * Skips deliveries that no newEvent() preceded, such as the replay of the current value to
         * a new observer.
         */
        override fun onChanged(t: T) {
            if (pending) {
                pending = false
                observer.onChanged(t)
            }
        }

        fun newEvent() {
            pending = true
        }
    }
}
