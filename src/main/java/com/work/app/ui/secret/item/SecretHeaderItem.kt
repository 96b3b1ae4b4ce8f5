/*
 * Draws a section header as a full-width tinted row with the label and, only when canToggle is
 * true, a chevron that animates between 90 and -90 degrees as isCollapsed changes. The item is
 * disabled and not selectable. A tap anywhere on the row calls showMessage2 with the unwrapped
 * label through the SecretContract callback. The row id is the label's toString(), so headers are
 * told apart only by their text.
 */
package com.work.app.ui.secret.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.secret.SecretContract
import com.work.app.uiCoreCompose.components.click.clickableNoRipple
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.edgePadding
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.headerBottomPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

data class SecretHeaderItem(
    val labelTW: TextWrapper,
    val canToggle: Boolean,
    val isCollapsed: Boolean,
) : FlexibleComposeItem {

    /**
     * Every header returns the same index, the hash of the class object, whatever its label.
     */
    override fun getIndex(): Int = SecretHeaderItem::class.java.hashCode()
    override fun isEnabled(): Boolean = false
    override fun isSelectable(): Boolean = false

    private val id: String = labelTW.toString()

    @Composable
    override fun Content(modifier: Modifier, callback: FlexibleCallback?, position: FlexibleItemPosition) {
        // As in the cell items, a null or non-SecretContract callback makes this cast throw.
        callback as SecretContract
        val label = labelTW.unwrapCompose()

        // Eases from the current angle to the new target whenever isCollapsed flips instead of
        // jumping. For example, going from expanded to collapsed animates -90f up to 90f, a half
        // turn.
        val chevronPointing by animateFloatAsState(
            targetValue = if (isCollapsed) 90f else -90f,
            label = "chevron rotate animation"
        )
        // clickableNoRipple comes first in the chain, so the tap area includes the background and
        // padding that follow, covering the whole row.
        Row(
            modifier = modifier.clickableNoRipple {
                callback.showMessage2(label)
            }
                .background(color = AppTheme.appColorScheme.backgroundSecondary, shape = RectangleShape)
                .fillMaxWidth()
                .padding(start = edgePadding, end = contentPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            // weight(1f) lets the label take all the width the chevron leaves, which pushes the
            // chevron to the end of the row.
            Text(
                text = label,
                modifier = Modifier
                    .padding(top = edgePadding, bottom = headerBottomPadding)
                    .weight(1f)
                    .wrapContentHeight(),
                style = display20Medium,
                color = AppTheme.appColorScheme.textPrimary
            )

            // When canToggle turns false, the chevron animates out and gives up its space, so the
            // label widens to fill the row.
            AnimatedVisibility(canToggle) {
                // The 8.dp start padding adds to the row's 8.dp spacing, so the gap before the
                // chevron is 16.dp.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(24.dp)
                        .rotate(chevronPointing),
                    tint = AppTheme.appColorScheme.iconPrimary,
                )
            }
        }
    }

    override val itemId: Any get() = id
}
