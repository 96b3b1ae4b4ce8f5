package com.work.app.model

import kotlinx.serialization.Serializable

/**
 * A null value and the literal "not set" display alike but compare unequal.
 */
@Serializable
data class ApiUrl(val id: String,
                  val label: String,
                  val value: String?,
                  val order: Int,
): java.io.Serializable {
    // Display text; kept out of equals, hashCode, toString and copy
    val uiValue: String = value ?: "not set"
}
