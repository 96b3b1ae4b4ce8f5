/*
 * Shows the usual express-bonus details as a full-width alert dialog: a title, three
 * label-and-value lines built from string resources, and a Close button.
 * ExpressBonusUsualDetailsDialog owns the dialog window and how it is dismissed. DetailsContent
 * draws the rounded card, and DescriptionLine renders each pair as a single annotated Text. Back
 * press, an outside tap and the button all call onDismissed with OnClosedWith.nothing, and nothing
 * here keeps state.
 */
package com.work.app.ui.basketFlow.nested.expressBonusUsualDetailsDialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.olimp.app.R
import com.work.app.model.OnClosedWith
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.title20Bold
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.sectionSpacing
import com.work.app.uiCoreCompose.theme.verticalPadding

// Title text followed by a highlighted description in one line.
@Composable
private fun DescriptionLine(
    modifier: Modifier,
    title: String,
    description: String
) {
    // The base color and display20Regular style cover the whole string. The span only changes the
    // description's color and weight, so its font size still comes from display20Regular.
    Text(
        text = buildAnnotatedString {
            append(title)
            // Title and description are separate resources, so this space keeps them from running
            // together.
            append(" ")
            // Only display20Bold's weight is copied, not its size or line height.
            withStyle(
                SpanStyle(
                    color = AppTheme.appColorScheme.textPrimary,
                    fontWeight = display20Bold.fontWeight
                )
            ) {
                append(description)
            }
        },
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        color = AppTheme.appColorScheme.textSecondary,
        style = display20Regular,
        textAlign = TextAlign.Start
    )
}

/**
 * The opt-ins cover the experimental APIs used below, such as testTagsAsResourceId.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
internal fun ExpressBonusUsualDetailsDialog(onDismissed: (OnClosedWith) -> Unit) {
    // usePlatformDefaultWidth = false drops the platform's width cap, so fillMaxWidth minus
    // horizontalPadding sets the width. Dismissing by back press or outside tap reports
    // OnClosedWith.nothing, the same reason the Close button reports, so callers cannot tell these
    // cases apart.
    AlertDialog(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .padding(horizontal = horizontalPadding)
            .fillMaxWidth(),
        onDismissRequest = { onDismissed(OnClosedWith.nothing) },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        ),
        content = {
            DetailsContent(Modifier.fillMaxWidth().wrapContentHeight()) {
                // The Close button's dismissal is routed through the same callback as the other
                // close paths.
                onDismissed.invoke(
                    OnClosedWith.nothing
                )
            }
        }
    )
}

@Composable
private fun DetailsContent(
    modifier: Modifier,
    onClose: () -> Unit,
) {
    // Padding comes after background, so it is inside the colored card. The Int argument of
    // RoundedCornerShape is a percent, so the corners are 8% of the shorter side.
    Column(
        modifier = modifier
            .background(
                color = AppTheme.appColorScheme.container,
                shape = RoundedCornerShape(8)
            )
            .padding(
                horizontal = horizontalPadding,
                vertical = verticalPadding
            ),
        verticalArrangement = Arrangement.spacedBy(sectionSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The parent column centers this Text. TextAlign.Start only takes effect when the title
        // wraps onto several lines. The font size is raised to 22.sp while keeping title20Bold's
        // other settings.
        Text(
            text = stringResource(R.string.coupon_express_bonus_dialog_title),
            color = AppTheme.appColorScheme.textPrimary,
            style = title20Bold.copy(fontSize = 22.sp),
            textAlign = TextAlign.Start,
        )
        // Description lines are spaced by itemSpacing, while the outer column separates the title,
        // this block and the button by sectionSpacing.
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(itemSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // Resources 1, 3 and 5 supply each line's plain label, and 2, 4 and 6 supply the
            // emphasized value.
            DescriptionLine(
                Modifier,
                stringResource(R.string.coupon_express_bonus_dialog_2_description_1) ,
                stringResource(R.string.coupon_express_bonus_dialog_2_description_2) ,
            )
            DescriptionLine(
                Modifier,
                stringResource(R.string.coupon_express_bonus_dialog_2_description_3) ,
                stringResource(R.string.coupon_express_bonus_dialog_2_description_4) ,
            )
            DescriptionLine(
                Modifier,
                stringResource(R.string.coupon_express_bonus_dialog_2_description_5) ,
                stringResource(R.string.coupon_express_bonus_dialog_2_description_6) ,
            )
        }
        // The button calls onClose, which reports OnClosedWith.nothing through onDismissed.
        BaseButtonWithText(
            text = stringResource(R.string.close),
            type = ButtonType.Secondary,
            onClick = onClose,
        )
    }
}
