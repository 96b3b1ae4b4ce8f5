/*
 * Renders one secret as a row with a pin control, a label with an optional value beneath it, and a
 * trailing icon turned by imageRotation. Clicks and search queries are worked out from the same
 * fields. The callback is expected to be a SecretContract: ComposeContent casts it and fails
 * otherwise, while getClicks just returns null. Pinning, opening navCmd and copying the value all
 * go through that contract, and the row identity comes from secretId rather than from the text.
 */
package com.work.app.ui.secret.item

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import com.olimp.app.R
import com.work.app.model.SecretId
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.secret.SecretContract
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.model.navCmd.CopyToClipboardNavCmd
import com.work.app.uiCoreCompose.components.island.model.Clicks
import com.work.app.uiCoreCompose.theme.rowHeight
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.edgePadding
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.LabelTextStyle
import com.work.app.uiCoreCompose.theme.ValueTextStyle
import com.work.app.uiCoreCompose.theme.theme.AppTheme

data class SecretCellNavigableItem(
    val navCmd: NavCmd,
    val labelTW: TextWrapper,
    val valueTW: TextWrapper = EmptyTextWrapper,
    @DrawableRes val imageResId: Int = R.drawable.ic_chevron,
    val imageRotation: Float = -90f,
    val isPinned: Boolean,
    override val secretId: SecretId,
) : SecretItem() {

    /**
     * The item id is taken once from secretId.toString(), so cells for different secrets keep
     * distinct ids even when their labels match.
     */
    private val id: String = secretId.toString()

    /**
     * Returns true for every SecretItem, not only another navigable cell, so other SecretItem
     * kinds count as the same type.
     */
    override fun isSameType(item: FlexibleComposeItem?): Boolean = item is SecretItem

    @Composable
    override fun ComposeContent(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // The cast throws ClassCastException if callback is null or of another type. After it,
        // callback is smart-cast to SecretContract for the lambdas below.
        callback as SecretContract
        // Unwrapped once here so the blank check and the value Text below read the same string.
        val value = valueTW.unwrapCompose()

        Row(
            modifier = modifier
                .defaultMinSize(minHeight = rowHeight)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {

            // The pin control hands back (id, pin) while setSecretPinned takes (pin, id), so the
            // lambda swaps the order; the arguments must stay crossed like this.
            pinButton(
                Modifier,
                isPinned,
                secretId,
                { id, pin -> callback.setSecretPinned(pin, id) }
            )

            // weight(1f) gives this inner row all the width left after the pin control has been
            // measured.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
                    .defaultMinSize(minHeight = rowHeight),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // A second weight(1f) lets the text column take what remains after the icon is
                // measured at its own size, so long text wraps instead of squeezing the icon.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = contentPadding,
                            top = contentPadding,
                            end = itemSpacing,
                            bottom = contentPadding
                        ),
                    verticalArrangement = Arrangement.spacedBy(itemSpacing),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val label = labelTW.unwrapCompose()
                    Text(
                        text = label,
                        style = LabelTextStyle,
                        color = AppTheme.appColorScheme.textPrimary
                    )

                    // A blank value leaves only the label, so the cell keeps its minimum height of
                    // rowHeight.
                    if (value.isNotBlank()) {
                        Text(
                            text = value,
                            style = ValueTextStyle,
                            color = AppTheme.appColorScheme.textSecondary
                        )
                    }
                }

                // contentDescription is null, so accessibility services skip the icon. With the
                // default -90f, the drawable is turned a quarter turn counterclockwise.
                Icon(
                    painter = painterResource(id = imageResId),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = edgePadding)
                        .rotate(imageRotation),
                    tint = AppTheme.appColorScheme.iconSecondary
                )
            }
        }
    }

    /**
     * Returns the id cached at construction instead of recomputing secretId.toString() on each
     * read.
     */
    override val itemId: Any get() = id

    /**
     * Without a SecretContract no clicks are offered at all. The first action opens navCmd. The
     * second copies the value through CopyToClipboardNavCmd and is null when the value is blank,
     * so a label-only cell gets no copy action.
     */
    override fun getClicks(callback: FlexibleCallback?): Clicks? {
        if (callback !is SecretContract) return null
        return Clicks(
            { callback.navigate(navCmd = navCmd) },
            if (valueTW.isNotBlank()) {
                { callback.navigate(navCmd = CopyToClipboardNavCmd(valueTW)) }
            } else null
        )
    }

    // A query that does not apply lets every item through.
    override fun matchesQuery(query: String): Boolean =
        !SecretItem.isValidQuery(query) ||
            labelTW.unwrap().contains(query, ignoreCase = true) ||
            valueTW.unwrap().contains(query, ignoreCase = true)
}
