/*
 * Treats a team as usable only when it exists and its logo url is not blank.
 */
package com.work.app.model

fun TeamsLogoUI.Team?.isValid(): Boolean {
    if (this == null) return false
    return url.isNotBlank()
}
