/*
 * Entries form a tree: directories hold mutable child lists and totals, files wrap a File with its
 * size.
 */
package com.work.app.ui.filesFlow.model

import java.io.File

sealed class Entry {
    data class EDirectory(
        val name: String,
        val entries: ArrayList<Entry>,
        val totalSize: Long,
        val filesCount: Int
    ) : Entry()

    data class EFile(
        val name: String,
        val file: File,
        val size: Long
    ) : Entry()
}
