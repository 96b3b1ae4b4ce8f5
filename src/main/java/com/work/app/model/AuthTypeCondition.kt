/*
 * Maps server condition keys to auth states, ignoring case, with ALL as default.
 */
package com.work.app.model

enum class AuthTypeCondition(val serverKey: String) {
    ALL("all"),
    AUTH("auth"),
    NOT_AUTH("not_auth");

    companion object {
        fun byServerKey(name: String?): AuthTypeCondition? {
            // Null or unknown keys return null rather than default.
            return entries.find { it.serverKey.equals(name, ignoreCase = true) }
        }

        val default = ALL
    }
}
