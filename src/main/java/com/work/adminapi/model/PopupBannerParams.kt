package com.work.adminapi.model

import kotlinx.serialization.Serializable

/**
 * What a popup banner was requested with: the device, app, install, language and user state.
 */
@Serializable
data class PopupBannerParams(
    val deviceId: String?,
    val bundleId: String,
    val installId: String,
    val isNewUserInstall: Boolean,
    val languageId: Int,
    val isAuthorized: Boolean,
) : java.io.Serializable
