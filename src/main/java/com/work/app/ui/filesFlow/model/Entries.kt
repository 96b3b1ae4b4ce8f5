/*
 * Splits entries into cache and files blocks, each carrying a title, its entries and stored
 * totals.
 */
package com.work.app.ui.filesFlow.model

import com.work.app.model.textWrapper.TextWrapper

data class Entries(
    val cacheBlock: Block,
    val filesBlock: Block
) {
    data class Block(
        val title: TextWrapper,
        val entries: List<Entry>,
        val totalSize: Long,
        val totalFilesCount: Int
    )
}
