/*
 * Serializable state label carrying an analytics value. EMPTY is the shared "empty_state"
 * instance.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class StateType(
    val analyticsValue: String
) : java.io.Serializable {
    companion object {
        val EMPTY = StateType(analyticsValue = "empty_state")
    }
}
