/*
 * Declares the mapping from a deep link example and an optional selected tag to dialog content
 * state.
 */
package com.work.app.ui.deepLinksExampleFlow.nested.infoDialog

import com.work.app.deepLink.DeepLinkExample
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.model.ContentUiState

internal interface InfoDialogContentMapper {

    fun map(example: DeepLinkExample, currentSelectedTag: String?): ContentUiState

}
