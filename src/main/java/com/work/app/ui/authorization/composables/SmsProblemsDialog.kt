/*
 * Shows a modal bottom sheet explaining why an SMS code may not arrive, with a header that has a
 * close action and a bulleted list built from a string array. Closing from the header first hides
 * the sheet with an animation in the composition's coroutine scope and only afterwards calls
 * onDismiss. The same onDismiss is also given to the sheet as its onDismissed callback.
 */
package com.work.app.ui.authorization.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Regular
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SmsProblemsDialog(onDismiss: () -> Unit) {
    // The sheet state and scope are shared with the header's close lambda, so that it animates the
    // same sheet the container shows.
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    BaseModalBottomSheet(
        onDismissed = onDismiss,
        state = sheetState,
        scope = scope
    ) {
        // The close lambda is remembered with scope, sheet state and onDismiss as keys, so a new
        // lambda is built only when one of them changes.
        DialogHeader(
            title = stringResource(id = R.string.sms_not_delivered),
            onClose = remember<() -> Unit>(scope, sheetState, onDismiss) {
                {
                    // Hide the sheet, then report the dismissal
                    scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
                }
            }
        )
        val stringArray = stringArrayResource(R.array.sms_not_delivered_options)
        // Each array item becomes one line of a single annotated string: a bullet, two tabs, the
        // item, then a newline. Two items give two lines plus a trailing newline, and an empty
        // array gives empty text.
        val bulletAnnotatedString = buildAnnotatedString {
            stringArray.forEach { item ->
                append("•")
                append("\t\t")
                append(item)
                append('\n')
            }
        }
        // The whole list is one Text, so it wraps and is styled as a single block, and the larger
        // bottom padding ends the sheet.
        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
                .fillMaxWidth(),
            style = title20Regular,
            color = AppTheme.appColorScheme.textPrimary,
            text = bulletAnnotatedString
        )
    }
}
