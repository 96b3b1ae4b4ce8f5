package com.work.app.remote.model

/**
 * Who may use the app: the user segments that grant access (none listed: everyone) and whether
 * the app opens only after login.
 */
class AppAccessSettings(
    val segments: List<String>,
    val isLoginRequired: Boolean
) {
    companion object {
        val EMPTY = AppAccessSettings(
            segments = emptyList(),
            isLoginRequired = false
        )
    }
}
