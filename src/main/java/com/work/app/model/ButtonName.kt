/*
 * Wraps the value a button reports to analytics; PLACE_BET reports "bet".
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class ButtonName(val analyticsValue: String) : java.io.Serializable {
    companion object {
        val PLACE_BET = ButtonName("bet")
    }
}
