/*
 * Shows a modal dialog that explains the express bonus. It lays out a centred title, two detail
 * rows split by a divider, a closing line of text and a close button. ExtraDetailsDialog wraps
 * BasicAlertDialog and hands the layout work to DialogContent, which builds each row with
 * DetailRow. The dialog keeps no visibility state of its own, so it stays on screen until the
 * caller stops composing it. The caller should do that inside onDismissed, which is the only
 * signal it gets.
 */
package com.work.app.ui.basketFlow.nested.expressBonusExtraDetailsDialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

import com.olimp.app.R
import com.work.app.model.OnClosedWith
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.theme.body14Regular
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.spacingLarge
import com.work.app.uiCoreCompose.theme.spacingMedium
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.textSpacing
import com.work.app.uiCoreCompose.theme.ExtraLarge
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Bold
import com.work.app.uiCoreCompose.theme.title20Medium

/**
 * Each half of the row gets weight(1f), so the left part (icon and title) and the right part (two
 * stacked lines) share the width equally and long text wraps within its own half. Top alignment
 * keeps the title level with the first line when the right column grows taller.
 */
@Composable
private fun DetailRow(
    modifier: Modifier,
    title: String,
    firstLine: String,
    secondLine: String,
) {
    Row(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(spacingMedium),
        verticalAlignment = Alignment.Top,
    ) {
        Row(
            modifier = Modifier.weight(1f).wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(spacingSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The null contentDescription keeps this icon out of accessibility output.
            // Color.Unspecified makes it draw with the drawable's own colours instead of being
            // tinted with the current content colour.
            Icon(
                painter = painterResource(R.drawable.icc_present),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.Unspecified,
            )

            // Inside the inner row, weight(1f) gives the title only the width left after the 16dp
            // icon and the spacingSmall gap, so a long title wraps rather than overflowing its
            // half.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = AppTheme.appColorScheme.textPrimary,
                style = body14Regular,
            )
        }

        Column(
            modifier = Modifier.weight(1f).wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(spacingSmall),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = firstLine,
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                color = AppTheme.appColorScheme.textPrimary,
                style = title20Medium,
            )

            Text(
                text = secondLine,
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                color = AppTheme.appColorScheme.textSecondary,
                style = body16Regular,
            )
        }
    }
}

/**
 * The back-press and outside-tap path and the close-button path both pass OnClosedWith.nothing, so
 * the caller cannot tell which one closed the dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExtraDetailsDialog(onDismissed: (OnClosedWith) -> Unit) {
    // usePlatformDefaultWidth = false removes the platform's width cap on dialogs. fillMaxWidth
    // together with the horizontal spacingMedium padding then makes the dialog span the screen
    // minus that margin on each side.
    BasicAlertDialog(
        onDismissRequest = {
            onDismissed(OnClosedWith.nothing)
        },
        modifier = Modifier
            .semantics(mergeDescendants = false) {}
            .padding(horizontal = spacingMedium)
            .fillMaxWidth(),
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        ),
        content = {
            DialogContent(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                onClose = {
                    onDismissed(OnClosedWith.nothing)
                },
            )
        },
    )
}

@Composable
private fun DialogContent(
    modifier: Modifier,
    onClose: () -> Unit,
) {
    // The background is applied before the padding, so the rounded container fills the padded area
    // and the padding falls inside it. Reversing the order would leave the padding outside the
    // coloured shape.
    Column(
        modifier = modifier
            .background(AppTheme.appColorScheme.container, RoundedCornerShape(8.dp))
            .padding(vertical = spacingLarge, horizontal = spacingMedium),
        verticalArrangement = Arrangement.spacedBy(textSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The copy keeps title20Bold's weight and other settings and overrides only the font size,
        // raising it to 22.sp.
        Text(
            text = stringResource(id = R.string.coupon_express_bonus_dialog_title),
            modifier = Modifier,
            color = AppTheme.appColorScheme.textPrimary,
            style = title20Bold.copy(fontSize = 22.sp),
            textAlign = TextAlign.Center,
        )

        // This inner column spaces the two rows and the divider with ExtraLarge, separately from
        // the textSpacing gap the outer column uses between its own children.
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(ExtraLarge),
            horizontalAlignment = Alignment.Start,
        ) {
            DetailRow(
                modifier = Modifier,
                title = stringResource(R.string.coupon_express_bonus_dialog_1_description_1),
                firstLine = stringResource(R.string.coupon_express_bonus_dialog_1_description_2),
                secondLine = stringResource(R.string.coupon_express_bonus_dialog_1_description_3)
            )

            AppDivider()

            DetailRow(
                modifier = Modifier,
                title = stringResource(R.string.coupon_express_bonus_dialog_1_description_4),
                firstLine = stringResource(R.string.coupon_express_bonus_dialog_1_description_5),
                secondLine = stringResource(R.string.coupon_express_bonus_dialog_1_description_6)
            )
        }

        Text(
            text = stringResource(R.string.coupon_express_bonus_dialog_1_description_7),
            modifier = Modifier,
            color = AppTheme.appColorScheme.textPrimary,
            style = title20Medium,
            textAlign = TextAlign.Center,
        )

        // The button calls onClose, which ExtraDetailsDialog routes to onDismissed with
        // OnClosedWith.nothing, just like a back press or an outside tap.
        BaseButtonWithText(
            text = stringResource(id = R.string.close),
            type = ButtonType.Secondary,
            onClick = onClose,
        )
    }
}
