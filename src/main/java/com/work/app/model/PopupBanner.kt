/*
 * Pairs an admin-API popup banner with an optional preview file path, serializable through both
 * kotlinx.serialization and java.io.
 */
package com.work.app.model

import kotlinx.serialization.Serializable
import com.work.adminapi.model.PopupBanner as SourcePopupBanner

@Serializable
data class PopupBanner(
    val source: SourcePopupBanner,
    val previewFilePath: String?,
) : java.io.Serializable
