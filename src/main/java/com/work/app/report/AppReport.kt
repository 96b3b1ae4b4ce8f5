package com.work.app.report

import android.os.Bundle
import com.work.app.model.User

interface AppReport {

    fun setUser(user: User)

    fun logEvent(event: Event)

    fun flush()

    interface Event {
        val name: String
        val category: String
        val timestamp: Long
        // Star-projected, so readers see keys and values only as Any?.
        val parameters: HashMap<*, *>

        fun toBundle(): Bundle
    }
}
