package com.work.app.ui.matchFlow.callbacks

import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * List callback fired when the entry that selects all tags is chosen.
 */
internal interface AllCategoriesTagEvents : ValsaDexCallback {
    fun onAllTagsSelected()
}
