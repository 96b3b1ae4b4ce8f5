/*
 * Renders a modal alert from an AlertDialogModel: showAlertDialog wraps a fixed-width
 * BasicAlertDialog around AlertDialogCard, which lays out an optional title, an optional plain or
 * HTML message and up to two text buttons. The dialog's dismiss request and each button click all
 * call the one onDismissed callback, and a button click then also runs that button's action. The
 * model's cancellable flag decides whether back press or an outside tap can dismiss. Sections
 * whose text is blank are not composed, so if every text but the title is blank, the card shows
 * just the title.
 */
package com.work.app.uiCoreCompose.components.alertDialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.work.app.uiCoreCompose.components.alertDialog.model.AlertDialogModel
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.composables.DefaultCard
import com.work.app.uiCoreCompose.composables.Elevation
import com.work.app.uiCoreCompose.composables.HtmlText
import com.work.app.uiCoreCompose.theme.display20Bold2
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.title20Bold
import com.work.app.uiCoreCompose.theme.colors.primary
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * BasicAlertDialog is an experimental Material3 API, so callers compile only because of this
 * opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun showAlertDialog(onDismissed: () -> Unit, alertDialogModel: AlertDialogModel) {
    // Applied to both the dialog and the card so that their widths match. It takes effect only
    // because usePlatformDefaultWidth is false below; otherwise the platform's default dialog
    // width would be imposed.
    val width = 285.dp
    // onDismissRequest fires for back press and outside taps only when cancellable is true. With
    // cancellable false, the dialog can close only when a button click calls onDismissed.
    BasicAlertDialog(
        onDismissRequest = onDismissed,
        modifier = Modifier
            .semantics(mergeDescendants = false) {}
            .width(width)
            .wrapContentHeight(),
        properties = DialogProperties(
            dismissOnBackPress = alertDialogModel.cancellable,
            dismissOnClickOutside = alertDialogModel.cancellable,
            usePlatformDefaultWidth = false,
        ),
    ) { AlertDialogCard(Modifier.width(width).wrapContentHeight(), onDismissed, alertDialogModel) }
}

/**
 * Public so it can be composed without the dialog window. Its layout is a padded text column over
 * an end-aligned button row.
 */
@Composable
fun AlertDialogCard(
    modifier: Modifier, onDismissed: () -> Unit, alertDialogModel: AlertDialogModel,
) {
    // The card uses square corners and a custom 12.dp blur elevation rather than the card's
    // defaults.
    DefaultCard(
        modifier, false, elevation = Elevation.Custom(blurRadius = 12.dp), shape = RectangleShape
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 12.dp spacing applies only between composed children, so when the title or the
            // message is blank, no gap is left for it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // takeIf yields null for empty or whitespace-only text, which skips the Text
                // entirely instead of rendering an empty line.
                alertDialogModel.titleText.takeIf { it.isNotBlank() }?.let { text ->
                    Text(
                        text = text.unwrapCompose(),
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        color = AppTheme.appColorScheme.textPrimary,
                        style = display20Bold2
                    )
                }

                // messageAsHtml chooses the renderer. Both branches use the same style and
                // secondary color, so the choice changes only how the text is parsed.
                alertDialogModel.messageText.takeIf { it.isNotBlank() }?.let { text ->
                    if (alertDialogModel.messageAsHtml) {
                        // The color goes through the style copy here because HtmlText takes no
                        // separate color parameter in this call.
                        HtmlText(
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            text = text.unwrapCompose(),
                            style = display20Regular.copy(color = AppTheme.appColorScheme.textSecondary),
                        )
                    } else {
                        Text(
                            text = text.unwrapCompose(),
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            color = AppTheme.appColorScheme.textSecondary,
                            style = display20Regular
                        )
                    }
                }
            }
            // The row sizes to its content and is pushed to the end, so one or two buttons sit at
            // the trailing edge. Padding here is 8.dp, narrower than the 24.dp text insets.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(8.dp)
                    .align(Alignment.End),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The button is shown only when its textWrapper is not blank, so a model can drop
                // either button by leaving its text blank.
                alertDialogModel.negativeButton.takeIf { it.textWrapper.isNotBlank() }?.let {
                    // The minimum size of 56 by 36 dp keeps a short label tappable. The clip
                    // bounds the click ripple to 4.dp rounded corners, and the tag lets UI tests
                    // find this button.
                    Box(modifier = Modifier
                        .testTag("button:alert_negative")
                        .wrapContentSize()
                        .defaultMinSize(minWidth = 56.dp, minHeight = 36.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .smartClickable(onClick = {
                            onDismissed()
                            alertDialogModel.negativeButton.action()
                        })) {
                        // it is the button model that passed the blank check, so its resolved text
                        // is what gets shown.
                        Text(
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(8.dp)
                                .align(Alignment.Center),
                            text = it.resolveText(),
                            color = primary,
                            style = title20Bold.copy(textAlign = TextAlign.Center)
                        )
                    }
                }
                // Composed after the negative button, so the positive button sits nearest the
                // trailing edge.
                alertDialogModel.positiveButton.takeIf { it.textWrapper.isNotBlank() }?.let {
                    // onDismissed runs before action, so the dialog is asked to close before the
                    // positive handler does its work.
                    Box(modifier = Modifier
                        .testTag("button:alert_positive")
                        .wrapContentSize()
                        .defaultMinSize(minWidth = 56.dp, minHeight = 36.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .smartClickable(onClick = {
                            onDismissed()
                            alertDialogModel.positiveButton.action()
                        })) {
                        // Styled the same as the negative label, so the two buttons differ only in
                        // text and order.
                        Text(
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(8.dp)
                                .align(Alignment.Center),
                            text = it.resolveText(),
                            color = primary,
                            style = title20Bold.copy(textAlign = TextAlign.Center)
                        )
                    }
                }
            }
        }
    }
}
