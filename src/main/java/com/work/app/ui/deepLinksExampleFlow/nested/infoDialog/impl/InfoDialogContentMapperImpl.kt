/*
 * Builds the info dialog's content state from a deep link example, passing its variants through
 * and attaching the id of a just-created link.
 */
package com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.impl

import com.work.app.deepLink.DeepLinkExample
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.InfoDialogContentMapper
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.model.ContentUiState

internal class InfoDialogContentMapperImpl : InfoDialogContentMapper {

    override fun map(deepLinkExample: DeepLinkExample, createdLinkModelId: String?): ContentUiState {
        return ContentUiState(
            items = deepLinkExample.variants,
            keyWords = deepLinkExample.keyWords.takeIf { it.isNotEmpty() },
            createdLinkModelId = createdLinkModelId
        )
    }

}
