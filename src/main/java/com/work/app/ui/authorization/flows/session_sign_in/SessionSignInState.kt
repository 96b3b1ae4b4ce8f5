/*
 * Immutable screen snapshot: the typed text, an optional error string resource id and a loading
 * flag; the initial state is empty, error-free and idle.
 */
package com.work.app.ui.authorization.flows.session_sign_in

data class SessionSignInState(
    val sessionText: String,
    val sessionError: Int?,
    val isLoading: Boolean
) {
    companion object {
        fun initial() = SessionSignInState(
            sessionText = "",
            sessionError = null,
            isLoading = false
        )
    }
}
