/*
 * Sealed set of login identifiers (phone, email or login name), each exposing a uiValue string;
 * serializable by both kotlinx and Java.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
sealed class AuthCredential : java.io.Serializable {

    @Serializable
    data class PHONE(
        val phoneModel: PhoneModel
    ) : AuthCredential() {
        /**
         * Computed once at construction; as a body property it stays out of equals, hashCode and
         * copy.
         */
        val uiValue: String = phoneModel.formatted
    }

    @Serializable
    data class EMAIL(
        val email: String
    ) : AuthCredential() {
        val uiValue: String = email
    }

    @Serializable
    data class LOGIN(
        val login: String
    ) : AuthCredential() {
        val uiValue: String = login
    }
}
