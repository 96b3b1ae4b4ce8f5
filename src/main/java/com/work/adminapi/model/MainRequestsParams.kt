package com.work.adminapi.model

/**
 * Private so callers cannot choose bundleId; the public constructor always supplies it.
 */
data class MainRequestsParams private constructor(
    val login: String?,
    val langId: Int,
    val bundleId: String,
    val isNewUser: String,
    val isAuthorized: String
) {
    // The bundle id is always the same fixed value.
    constructor(
        login: String?,
        langId: Int,
        isNewUser: String,
        isAuthorized: String
    ) : this(login, langId, "com.example.app", isNewUser, isAuthorized)
}
