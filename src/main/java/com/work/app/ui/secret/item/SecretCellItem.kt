/*
 * Renders one secret as a list row: a pin toggle, then a column with the label and, when the value
 * is not blank, an expandable value line. Equality and hashing cover label, value, pin state and
 * secretId, while the list identity is secretId alone. The callback given to the compose and click
 * methods is treated as a SecretContract, which receives pin changes and clipboard navigation.
 * Search goes through matchesQuery, which checks the label and then the value.
 */
package com.work.app.ui.secret.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.work.app.model.SecretId
import com.work.app.model.navCmd.CopyToClipboardNavCmd
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.secret.SecretContract
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.model.Clicks
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.title20Regular
import com.work.app.uiCoreCompose.theme.rowHeight
import com.work.app.uiCoreCompose.theme.columnSpacing
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.verticalPadding

internal class SecretCellItem(
    private val labelTW: TextWrapper,
    private val valueTW: TextWrapper,
    val isPinned: Boolean,
    override val secretId: SecretId,
) : SecretItem() {

    /**
     * The label's string form. The list id comes from secretId instead, so two cells whose labels
     * print the same keep distinct ids in the list.
     */
    private val labelId = labelTW.toString()

    /**
     * Compares all four constructor values in the same order hashCode folds them, so equal cells
     * hash equal. Two cells for one secretId that differ only in pin state are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecretCellItem) return false

        if (labelTW != other.labelTW) return false
        if (valueTW != other.valueTW) return false
        if (isPinned != other.isPinned) return false
        if (secretId != other.secretId) return false

        return true
    }

    @Composable
    override fun ComposeContent(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        val labelText = labelTW.unwrapCompose()
        val valueText = valueTW.unwrapCompose()
        // Hard cast: a null or non-SecretContract callback throws here, whereas getClicks uses a
        // safe cast and returns null instead.
        val contract = callback as SecretContract

        // Held as locals so the label and the value's fading edge share the same start and end
        // insets.
        val startPadding = horizontalPadding
        val endPadding = verticalPadding

        Row(
            modifier = modifier
                .defaultMinSize(minHeight = rowHeight)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The pin lambda receives (id, pin), but setSecretPinned takes the pin first, hence
            // the swapped argument order.
            pinButton(
                modifier = Modifier,
                isActive = isPinned,
                secretId = secretId,
                changePin = { id, pin -> contract.setSecretPinned(pin, id) }
            )

            Column(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
                    .defaultMinSize(minHeight = rowHeight),
                verticalArrangement = Arrangement.spacedBy(space = columnSpacing),
                horizontalAlignment = Alignment.Start,
            ) {

                Text(
                    text = labelText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            start = startPadding,
                            top = horizontalPadding,
                            end = endPadding,
                        ),
                    color = AppTheme.appColorScheme.grayC1,
                    style = display20Regular,
                )

                // An empty or whitespace-only value renders no value line, leaving only the label
                // in the column.
                if (valueText.isNotBlank()) {
                    // Passed as shadowColor, with fading-edge padding that repeats the label's
                    // start and end insets and adds a bottom inset.
                    val bgColor = AppTheme.appColorScheme.container

                    expandableText(
                        modifier = Modifier,
                        text = valueText,
                        color = AppTheme.appColorScheme.grayC3,
                        style = title20Regular,
                        shadowColor = bgColor,
                        fadingEdgePadding = PaddingValues(
                            start = startPadding,
                            end = endPadding,
                            bottom = horizontalPadding,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Accepts any SecretItem, not only SecretCellItem, so all SecretItem kinds count as one type;
     * null never does.
     */
    override fun isSameType(item: FlexibleComposeItem?): Boolean {
        return when {
            item == null -> false
            else -> item is SecretItem
        }
    }

    /**
     * Identity is secretId only, so the id stays the same when the label, value or pin state
     * changes.
     */
    override val itemId: Any get() {
        return secretId
    }

    /**
     * Only a secondary click is set, and only when valueTW is not blank; it navigates with a
     * CopyToClipboardNavCmd carrying the value wrapper. Without a SecretContract no Clicks are
     * returned.
     */
    override fun getClicks(callback: FlexibleCallback?): Clicks? {
        val contract = callback as? SecretContract ?: return null

        return Clicks(
            secondaryClick = if (valueTW.isNotBlank()) {
                { contract.navigate(navCmd = CopyToClipboardNavCmd(valueTW)) }
            } else {
                null
            }
        )
    }

    /**
     * Folds the fields with multiplier 31 in equals' order; for example, hashes 1, 2, 3 and 4 give
     * ((1*31+2)*31+3)*31+4 = 31810.
     */
    override fun hashCode(): Int {
        var result: Int = labelTW.hashCode()

        result = 31 * result + valueTW.hashCode()

        result = 31 * result + isPinned.hashCode()

        result = 31 * result + secretId.hashCode()

        return result
    }

    override fun matchesQuery(query: String): Boolean {
        // A query that isValidQuery rejects matches every cell, so every cell passes the filter.
        if (isValidQuery(query).not()) return true
        // Case-insensitive substring match on the unwrapped label first, then on the value; for
        // example, the query "pin" matches the label "PIN code".
        if (labelTW.unwrap().contains(query, ignoreCase = true)) return true
        return valueTW.unwrap().contains(query, ignoreCase = true)
    }

    /**
     * Produces output like SecretCellItem(labelTW=..., valueTW=..., isPinned=true, secretId=...),
     * relying on each value's own toString.
     */
    override fun toString(): String {
        return buildString {
            append("SecretCellItem")
            append("(")

            append("labelTW=")
            append(labelTW)
            append(", ")

            append("valueTW=")
            append(valueTW)
            append(", ")

            append("isPinned=")
            append(isPinned)
            append(", ")

            append("secretId=")
            append(secretId)

            append(")")
        }
    }
}
