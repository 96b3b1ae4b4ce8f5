/*
 * Serves as the dialog route's Java-serializable input, and both description fields may be null.
 */
package com.work.app.ui.updateFlow.descriptionDialog.model

import com.work.app.model.UpdateBy
import java.io.Serializable

data class UpdateDescriptionDialogModel(
    val updateBy: UpdateBy,
    val descriptionUrl: String?,
    val descriptionText: String?,
    val autoDownloadIfApk: Boolean,
) : Serializable
