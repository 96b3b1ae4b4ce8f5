package com.work.app.model

/**
 * What availability conditions are checked against: the current user, the A/B test group, the
 * install id (regionKey), the app language's server id, the device UUID, the location country code
 * and the user's segments.
 */
data class ACCheckParams(
    val userProfile: User?,
    val testGroup: Int,
    val regionKey: String,
    val languageId: Int,
    val deviceUUID: String,
    val countryCode: String?,
    val userSegments: List<String>?,
) {
    val user: User? get() = userProfile
    val abGroup: Int get() = testGroup
    val installId: String get() = regionKey
    val segments: List<String>? get() = userSegments
}
