/*
 * Declares a two-step mapping: the cache and files directories become Entries, then Entries plus a
 * search query become the content state.
 */
package com.work.app.ui.filesFlow

import com.work.app.ui.filesFlow.model.ContentUiState
import com.work.app.ui.filesFlow.model.Entries
import java.io.File

interface FilesContentMapper {
    fun buildEntries(cacheDir: File?, filesDir: File?): Entries
    fun buildContentState(
        query: String,
        entries: Entries
    ): ContentUiState
}
