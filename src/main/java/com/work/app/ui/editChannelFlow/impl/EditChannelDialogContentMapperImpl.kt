/*
 * Maps a loading flag to the edit-channel dialog's content state, which covers whether the dialog
 * can be dismissed and how the OK button renders.
 */
package com.work.app.ui.editChannelFlow.impl

import com.olimp.app.R
import com.work.app.ui.editChannelFlow.EditChannelDialogContentMapper
import com.work.app.ui.editChannelFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.button.fromResId

class EditChannelDialogContentMapperImpl: EditChannelDialogContentMapper {

    /**
     * Passing loading = true gives a dialog that cannot be dismissed and an OK button showing
     * loading, and false gives the reverse.
     */
    override fun createContentState(loading: Boolean): ContentUiState {
        return ContentUiState(
            isCancellable = !loading,
            okButtonUiState = fromResId(
                resId = R.string.ok,
                loading = loading,
            )
        )
    }
}
