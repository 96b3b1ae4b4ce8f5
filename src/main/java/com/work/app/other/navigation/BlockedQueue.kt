/*
 * Pairs a linked list, copied from the given initial items, with a coroutine mutex.
 */
package com.work.app.other.navigation

import java.util.LinkedList
import kotlinx.coroutines.sync.Mutex

class BlockedQueue<T>(initial: List<T> = emptyList()) {

    private val buffer: LinkedList<T> = LinkedList<T>(initial)

    private val mutex: Mutex = Mutex()
}
