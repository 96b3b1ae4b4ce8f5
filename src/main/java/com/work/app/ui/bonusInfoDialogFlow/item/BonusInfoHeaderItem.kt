/*
 * Renders the top block of the bonus info list as a non-selectable FlexibleComposeItem. It shows a
 * 120 dp image, an optional left-time line, the bonus amount, a subtitle and a clickable title row
 * with a question icon. The constructor values feed only the image and text. The FlexibleCallback
 * passed to Content is used only by the title row, which forwards a click to
 * BonusInfoDialogContract.onNavigateBack when the callback implements that contract.
 */
package com.work.app.ui.bonusInfoDialogFlow.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.olimp.app.R
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.ui.bonusInfoDialogFlow.BonusInfoDialogContract
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.composables.verticalSpacerG
import com.work.app.uiCoreCompose.composables.verticalSpacerI
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.contentSpacing
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.textPadding
import com.work.app.uiCoreCompose.theme.title20Bold
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * amount is shown verbatim, so any formatting must happen before construction; imageResId must
 * name a drawable that painterResource can load.
 */
data class BonusInfoHeaderItem(
    val amount: String,
    val imageResId: Int,
    val leftTimeText: String?,
) : FlexibleComposeItem {
    /**
     * Built from the class name, so every header instance has the same itemId whatever its amount
     * or image.
     */
    override val itemId: String = BonusInfoHeaderItem::class.java.name

    override fun isSelectable(): Boolean = false

    val isSwipeable: Boolean
        get() = false

    /**
     * Hashes the Class object rather than the data, so all header items share one index; that
     * identity hash holds only within one running process.
     */
    override fun getIndex(): Int = BonusInfoHeaderItem::class.java.hashCode()

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        Column(
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                modifier = Modifier.size(size = 120.dp),
                painter = painterResource(id = imageResId),
                contentDescription = null
            )
            // With a null leftTimeText both this spacer and the line are skipped, leaving a single
            // spacer between the image and the amount.
            if (leftTimeText != null) {
                verticalSpacerG()
                // Joins the localized label, a space and the raw value, so a leftTimeText of "2 h"
                // appears as " 2 h" right after the label.
                Text(
                    text = stringResource(R.string.left_time) + " " + leftTimeText,
                    color = AppTheme.appColorScheme.textPrimary,
                    style = title20Bold,
                )
            }
            verticalSpacerG()
            // Keeps display20Bold's other attributes and only raises the font size to 26 sp.
            Text(
                text = amount,
                style = display20Bold.copy(fontSize = 26.sp),
                color = AppTheme.appColorScheme.textPrimary,
            )
            Text(
                text = stringResource(R.string.bonus_info_subtitle),
                style = body16Regular,
                color = AppTheme.appColorScheme.textSecondary,
            )
            verticalSpacerI()
            // Click handler is cached until the callback changes
            val onClick = remember<() -> Unit>(callback) { { (callback as? BonusInfoDialogContract)?.onNavigateBack() } }
            // The whole row is the click target; because the callback is cast with as?, a null
            // callback or one that does not implement BonusInfoDialogContract makes the click do
            // nothing.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .smartClickable(onClick = onClick),
                horizontalArrangement = Arrangement.spacedBy(contentSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title all width left after the icon and spacing, which
                // keeps the icon at the end of the row.
                Text(
                    modifier = Modifier
                        .padding(vertical = textPadding)
                        .weight(1f),
                    text = stringResource(R.string.bonus_info_list_title),
                    color = AppTheme.appColorScheme.textPrimary,
                    style = display20Bold,
                )
                Icon(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(R.drawable.ic_question),
                    contentDescription = null,
                    tint = AppTheme.appColorScheme.iconTint
                )
            }
        }
    }
}
