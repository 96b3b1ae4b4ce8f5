/*
 * Holds the host and path that KtorNetworkClient joins into the config URL. equals returns true
 * for any two BuildInfo instances whatever their fields, and hashCode returns a constant to match.
 */
package com.sellanor.chatsdk.src.domain.models

internal class BuildInfo(
    val mobileConfigHost: String = "https://cdn.widgetvendor.example/",
    val mobileConfigPath: String = "app/mobile/urls.json"
) {
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is BuildInfo -> true
            else -> false
        }
    }

    override fun hashCode(): Int = 494258401

    override fun toString(): String =
        "BuildInfo(mobileConfigHost=$mobileConfigHost, mobileConfigPath=$mobileConfigPath)"


}
