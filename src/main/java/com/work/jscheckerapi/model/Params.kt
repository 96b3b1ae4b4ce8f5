/*
 * Serializable set of check inputs with an optional uid and target URL and required bundle id,
 * platform and section. equals compares all five fields, and hashCode folds the same fields with
 * multiplier 31, so equal objects always get equal hashes.
 */
package com.work.jscheckerapi.model

import java.io.Serializable

class Params(
    val uid: String?,
    val bundleId: String,
    val platform: String,
    val targetUrl: String?,
    val targetSection: String
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Params) return false

        return uid == other.uid
                && bundleId == other.bundleId
                && platform == other.platform
                && targetUrl == other.targetUrl
                && targetSection == other.targetSection
    }

    override fun hashCode(): Int {
        // Example: a null uid starts the fold at 0, so the result then depends only on the
        // remaining four fields.
        var result = uid?.hashCode() ?: 0
        result = 31 * result + bundleId.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + (targetUrl?.hashCode() ?: 0)
        result = 31 * result + targetSection.hashCode()
        return result
    }

    override fun toString(): String {
        return "Params(uid=$uid, bundleId=$bundleId, platform=$platform, targetUrl=$targetUrl, targetSection=$targetSection)"
    }
}
