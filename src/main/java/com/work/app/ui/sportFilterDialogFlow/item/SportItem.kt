/*
 * Shows one row of a sport filter list as a flexible list item: a sport icon tinted with the
 * sport's colour, the sport's name, a check mark when the row is selected, and a divider unless it
 * is the last row. A tap on the row is passed to the callback, but only when that callback is a
 * SportFilterDialogContract. Equality and hashing cover the sport, isLast and isSelected, so two
 * items differ as soon as any of these changes.
 */
package com.work.app.ui.sportFilterDialogFlow.item

import com.work.app.ui.sportFilterDialogFlow.SportFilterDialogContract
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.api.model.Sport
import com.work.app.model.iconTintColor
import com.work.app.model.rememberSportUIModel
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.common.other.SportNameBinder
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.extensions.scaleByFontScale
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.colors.accentColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

internal class SportItem(
    val sport: Sport,
    val isLast: Boolean,
    val isSelected: Boolean,
) : FlexibleComposeItem {

    /**
     * The id is the sport id, so two items built for the same sport share an id even if their
     * selection or position differ.
     */
    override val itemId: Any = sport.id

    /**
     * This is the class's hash, so every SportItem returns the same index whatever sport it holds.
     */
    override fun getIndex() = this::class.java.hashCode()

    override fun isSelectable(): Boolean = false

    /**
     * Even though this reports false, the row still reacts to taps through smartClickable in
     * Content.
     */
    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // smartClickable comes before padding, so the horizontal padding and the divider area also
        // respond to taps.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .smartClickable {
                    (callback as? SportFilterDialogContract)?.onSportClick(sport)
                }
                .padding(horizontal = 16.dp),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val sportUiModel = rememberSportUIModel(sportId = sport.id)
                // remember keeps one binder across recompositions instead of creating a new one
                // each time.
                val sportNameBinder = remember { SportNameBinder() }

                Icon(
                    painter = painterResource(id = sportUiModel.iconResId),
                    contentDescription = null,
                    tint = sportUiModel.sportColor.iconTintColor(),
                    modifier = Modifier.size(20.dp).scaleByFontScale(),
                )

                // weight(1f) gives the text all remaining width, which pushes the optional check
                // icon to the row's end.
                Text(
                    text = when (sport.id) {
                        // Reserved sport ids take fixed names from the binder
                        -20199 -> sportNameBinder.otherText
                        // For example, a Sport with id 0 shows allText no matter what its name
                        // holds; every other id besides the two reserved ones shows sport.name.
                        0 -> sportNameBinder.allText
                        else -> sport.name.toTextWrapper()
                    }.unwrapCompose(),
                    color = AppTheme.appColorScheme.textPrimary,
                    modifier = Modifier
                        .weight(1f),
                    style = body16Regular,
                )

                if (isSelected) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_done),
                        contentDescription = null,
                        tint = accentColor,
                        modifier = Modifier.size(24.dp),
                    )
                }
            }

            // Leaving out the divider on the last row avoids a line under the final entry.
            if (!isLast) {
                AppDivider()
            }
        }
    }

    /**
     * itemId is not compared separately because it is derived from sport.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SportItem) return false

        if (sport != other.sport) return false
        if (isLast != other.isLast) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    /**
     * Combines the same three fields as equals with the usual factor of 31, so items that are
     * equal also hash equally.
     */
    override fun hashCode(): Int {
        var result = sport.hashCode()
        result = 31 * result + isLast.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "SportItem(sport=$sport, isLast=$isLast, isSelected=$isSelected)"
    }
}
