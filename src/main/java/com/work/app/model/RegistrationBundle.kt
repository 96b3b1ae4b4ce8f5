/*
 * Data class carrying code, phone, uiPhone and messageId strings, serializable through both
 * kotlinx and Java.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationBundle(
    val code: String,
    val phone: String,
    val uiPhone: String,
    val messageId: String,
) : java.io.Serializable {

    companion object {
        /**
         * Shared placeholder instance with every field blank.
         */
        val empty: RegistrationBundle = RegistrationBundle("", "", "", "")
    }
}
