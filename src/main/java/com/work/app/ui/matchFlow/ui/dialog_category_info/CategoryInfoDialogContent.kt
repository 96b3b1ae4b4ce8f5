/*
 * Shows a category's name as a dialog header with a close button, above a scrolling body that
 * holds its linkified description. Closing calls onDismissRequest, so the caller decides how the
 * dialog is dismissed.
 */
package com.work.app.ui.matchFlow.ui.dialog_category_info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.work.app.model.CategoryInfoBundle
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.composeLinkify.rememberLinkifiedText
import com.work.app.uiCoreCompose.theme.title20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun CategoryInfoDialog(
    categoryInfoBundle: CategoryInfoBundle,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The test tag lets UI tests find the dialog's root.
    Column(
        modifier = Modifier
            .testTag("dialog:category_info"),
        verticalArrangement = Arrangement.Top
    ) {
        // The header title is the category name, and its close button calls the same dismiss
        // callback the dialog receives.
        DialogHeader(
            title = categoryInfoBundle.category.name,
            showCloseButton = true,
            onClose = onDismissRequest
        )

        // Only this inner column scrolls, so the header stays in place while a long description
        // moves under it, and fillMaxSize gives it the remaining space.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The description goes through rememberLinkifiedText, and the annotated string it
            // returns is what gets drawn.
            val annotatedString = rememberLinkifiedText(
                text = categoryInfoBundle.description,
            )

            Text(
                modifier = Modifier.padding(),
                text = annotatedString,
                color = AppTheme.appColorScheme.textPrimary,
                style = title20Regular
            )
        }
    }
}
