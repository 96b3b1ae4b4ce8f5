/*
 * Permission kinds, each with the string value used for analytics.
 */
package com.work.app.model

enum class AppPermissionsType(val analyticsValue: String) {
    PUSH("push")
}
