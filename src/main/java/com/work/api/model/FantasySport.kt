/*
 * Carries an optional URL string together with an HTML string and compares by both. A null url
 * equals only another null url and hashes as 0, so hashCode stays consistent with equals, and
 * toString prints the whole HTML text.
 */
package com.work.api.model

import java.io.Serializable

class FantasySport(
    val url: String?,
    val html: String
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FantasySport) return false

        if (url != other.url) return false
        if (html != other.html) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + html.hashCode()
        return result
    }

    override fun toString(): String {
        return "FantasySport(url=$url, html=$html)"
    }
}
