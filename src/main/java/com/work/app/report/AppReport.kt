/*
 * Contract for a reporter that takes a user, logs Events and flushes; each Event exposes its
 * fields and builds an Android Bundle.
 */
package com.work.app.report

import android.os.Bundle
import com.work.app.model.User
import java.io.Serializable

interface AppReport {

    fun setUser(user: User)

    fun logEvent(event: Event)

    fun flush()

    interface Event {
        val name: String
        val category: String
        val timestamp: Long
        val parameters: HashMap<String, Serializable>

        fun toBundle(): Bundle
    }
}
