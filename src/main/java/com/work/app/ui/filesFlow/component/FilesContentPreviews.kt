/*
 * Defines a composable lambda that draws a search status line for each SearchUiState. It also
 * defines a private preview that builds random sample entries, wraps them in a successful content
 * state and renders FilesContent through a preview contract. Because the sample list is created
 * inside remember, recompositions keep the same files instead of generating new ones.
 */
package com.work.app.ui.filesFlow.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.work.app.model.ToolbarIconFormat
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.filesFlow.impl.PreviewFilesContract
import com.work.app.ui.filesFlow.model.ContentUiState
import com.work.app.ui.filesFlow.model.Entries
import com.work.app.ui.filesFlow.model.Entry
import com.work.app.ui.filesFlow.model.SearchUiState
import com.work.app.uiCoreCompose.components.divider.FullWidthDivider
import com.work.app.uiCoreCompose.preview.PreviewObjects
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.topPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.util.loremIpsum
import java.io.File
import kotlin.random.Random

/**
 * The AnimatedContentScope receiver lets this serve as the content block of an AnimatedContent,
 * with each SearchUiState selecting one of three layouts.
 */
val filesContentLambda: @Composable AnimatedContentScope.(SearchUiState) -> Unit = { searchUiState ->
    when (searchUiState) {
        is SearchUiState.NoSearching -> {
            // With no search running, only a full-width divider is drawn.
            FullWidthDivider()
        }
        is SearchUiState.NothingFound -> {
            // An empty result shows a fixed, centered message below the top padding.
            Box(
                modifier = Modifier.padding(top = topPadding).fillMaxWidth().wrapContentHeight(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "No files found",
                    color = AppTheme.appColorScheme.textTertiary,
                    style = display20Bold
                )
            }
        }
        is SearchUiState.Found -> {
            // The label and the count sit side by side, spaced by itemSpacing and vertically
            // centered, so Found(3) reads as "Files found: 3".
            Row(
                modifier = Modifier.padding(top = topPadding).fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Files found:",
                    color = AppTheme.appColorScheme.textSecondary,
                    style = display20Regular
                )
                Text(
                    text = "${searchUiState.count}",
                    color = AppTheme.appColorScheme.textPrimary,
                    style = display20Bold
                )
            }
        }
    }
}

@Composable
private fun FilesContentPreview() {
    // Random.nextInt excludes its upper bound, so this creates between four and nine files, each
    // with an empty path.
    val files = remember { ArrayList<Entry.EFile>().also { files ->
    repeat(
        Random.nextInt(4, 10)
    ) {
        // Each name comes from loremIpsum on a random count from 1 to 9, and the size below is a
        // random value under 10,000,000.
        val name = Random.nextInt(1, 10).loremIpsum()
        files.add(
            Entry.EFile(
                name,
                File(""),
                Random.nextLong(10000000)
            )
        )
    }
    } }
    // These totals are reused by both blocks; for example, sizes 100 and 250 give filesSize 350
    // and filesCount 2.
    val filesSize = files.sumOf { it.size }
    val filesCount = files.size
    // The second block holds two directories that each copy the same file list, so its totals are
    // doubled: five files totalling 350 make it report 700 and 10.
    val entries = Entries(
        Entries.Block(
            "Cache directory".toTextWrapper(),
            files,
            filesSize,
            filesCount
        ),
        Entries.Block(
            "Files directory".toTextWrapper(),
            listOf(
                Entry.EDirectory(
                    "Directory 1",
                    ArrayList<Entry>(files),
                    filesSize,
                    files.size
                ),
                Entry.EDirectory(
                    "Directory 2",
                    ArrayList<Entry>(files),
                    filesSize,
                    files.size
                )
            ),
            filesSize * 2,
            filesCount * 2
        )
    )
    // The query "a" and Found(3) are fixed values, so the displayed count does not follow the
    // number of generated files.
    val filesContentUiState = ContentUiState.Success(
        "a",
        entries,
        SearchUiState.Found(3)
    )
    // The fixed state is served through PreviewFilesContract, which is given a coroutine scope
    // tied to this composition.
    val contract = PreviewFilesContract(filesContentUiState, rememberCoroutineScope())
    FilesContent(
        modifier = Modifier.fillMaxWidth(),
        filesContract = contract,
        topBarListener = PreviewObjects.topBarListener,
        toolbarIconFormat = ToolbarIconFormat.BACK_BUTTON,
        topBarBackgroundColorState = PreviewObjects.rememberColorState()
    )
}
