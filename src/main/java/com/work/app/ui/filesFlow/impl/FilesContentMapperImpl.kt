/*
 * Scans two directories into entry trees and combines them with a search query into the screen's
 * content state. buildEntries walks each directory through listEntries, which nests each
 * subdirectory as a directory entry carrying precomputed size and file totals, so block totals
 * only add up the top level. buildContentState then counts matching files recursively from those
 * entries, so a new query recomputes the state without touching disk.
 */
package com.work.app.ui.filesFlow.impl

import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.filesFlow.FilesContentMapper
import com.work.app.ui.filesFlow.model.ContentUiState
import com.work.app.ui.filesFlow.model.Entries
import com.work.app.ui.filesFlow.model.Entry
import com.work.app.ui.filesFlow.model.SearchUiState
import java.io.File

class FilesContentMapperImpl : FilesContentMapper {

  override fun buildEntries(cacheDir: File?, filesDir: File?): Entries {
    // A null directory yields an empty block, while a non-null path that is not a directory still
    // yields one file entry, with size 0 if it does not exist.
    val cacheEntries = cacheDir?.listEntries() ?: emptyList()
    val filesEntries = filesDir?.listEntries() ?: emptyList()
    return Entries(
      cacheBlock = Entries.Block(
        title = "cacheDir".toTextWrapper(),
        entries = cacheEntries,
        totalSize = cacheEntries.totalSize(),
        totalFilesCount = cacheEntries.countFiles(),
      ),
      filesBlock = Entries.Block(
        title = "filesDir".toTextWrapper(),
        entries = filesEntries,
        totalSize = filesEntries.totalSize(),
        totalFilesCount = filesEntries.countFiles(),
      ),
    )
  }

  override fun buildContentState(
    query: String,
    entries: Entries,
  ): ContentUiState =
    if (entries.cacheBlock.entries.isEmpty() && entries.filesBlock.entries.isEmpty()) {
      ContentUiState.Empty
    } else {
      val currentSearchUiState = if (query.isEmpty()) {
        SearchUiState.NoSearching
      } else {
        val foundCountCache = entries.cacheBlock
          .entries
          .countFilteredBy(query)
        val foundCountFiles = entries.filesBlock
          .entries
          .countFilteredBy(query)

        // Example: query "log" matching two files under cache and none under files gives
        // Found(count = 2), and zero in both gives NothingFound.
        if (foundCountCache == 0 && foundCountFiles == 0) {
          SearchUiState.NothingFound
        } else {
          SearchUiState.Found(
            count = foundCountCache + foundCountFiles,
          )
        }
      }
      ContentUiState.Success(
        query = query,
        entries = entries,
        searchUiState = currentSearchUiState,
      )
    }

  /**
   * Counts only files whose name contains the filter, ignoring case, and descends into
   * directories; directory names themselves are never matched.
   */
  private fun List<Entry>.countFilteredBy(filter: String): Int {
    var count = 0
    forEach { entry ->
      when (entry) {
        is Entry.EFile -> {
          if (entry.name.contains(filter, ignoreCase = true)) {
            count += 1
          }
        }

        is Entry.EDirectory -> {
          count += entry.entries.countFilteredBy(filter)
        }
      }
    }
    return count
  }

  /**
   * The top-level call returns the children flat, while each subdirectory becomes one EDirectory
   * wrapping its own children, because the recursion passes addRootDirectory = true.
   */
  private fun File.listEntries(
    addRootDirectory: Boolean = false,
  ): List<Entry> =
    if (isDirectory) {
      val entries = ArrayList<Entry>().apply {
        // listFiles() returns null for an unreadable directory, which leaves this list empty.
        listFiles()?.forEach { child ->
          if (child.isDirectory) {
            addAll(
              elements = child.listEntries(
                addRootDirectory = true,
              ),
            )
          } else {
            add(
              element = Entry.EFile(
                file = child,
                size = if (child.exists()) child.length() else 0L,
                name = child.name,
              ),
            )
          }
        }
      }
      if (addRootDirectory) {
        listOf(
          Entry.EDirectory(
            name = name,
            entries = entries,
            totalSize = entries.totalSize(),
            filesCount = entries.countFiles(),
          ),
        )
      } else {
        entries
      }
    } else {
      listOf(
        element = Entry.EFile(
          file = this,
          size = if (exists()) length() else 0L,
          name = name,
        ),
      )
    }

  // Вспомогательная функция для подсчета общего размера
  private fun List<Entry>.totalSize(): Long = sumOf { entry ->
    when (entry) {
      is Entry.EFile -> entry.size
      is Entry.EDirectory -> entry.totalSize
    }
  }

  // Вспомогательная функция для подсчета количества файлов
  private fun List<Entry>.countFiles(): Int = sumOf { entry ->
    when (entry) {
      is Entry.EFile -> 1
      is Entry.EDirectory -> entry.filesCount
    }
  }
}
