/*
 * Draws one bonus as a fixed-width card for a flexible list: a top row with the bonus balance and
 * an optional "New" badge, then the bonus name below it. The item holds its data in five
 * constructor properties, and Content reads only those, the local font scale and the theme.
 * Tapping the card calls showBonus only when the callback passed to Content is a BalanceContract.
 * The item compares and hashes by all five properties, so an item rebuilt with any changed value
 * is not equal to the old one.
 */
package com.work.app.ui.balanceFlow.item

import com.work.app.ui.balanceFlow.BalanceContract
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.work.api.model.Bonus
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.balance.BalanceText
import com.work.app.uiCoreCompose.components.balance.BalanceTextState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandStyle
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.theme.colors.AccentColor
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.innerPadding
import com.work.app.uiCoreCompose.theme.spacing
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.body14Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Implements FlexibleComposeItem with fixed answers for enabled, selectable and index, and with
 * value-style equality written out by hand.
 */
class BonusItem(
    val id: String,
    val bonus: Bonus,
    val isNew: Boolean,
    val bonusName: TextWrapper,
    val bonusBalanceTextState: BalanceTextState,
) : FlexibleComposeItem {
    /**
     * Uses the constructor id unchanged as the list key.
     */
    override val itemId = id

    override fun isEnabled(): Boolean = false

    /**
     * Hashes the Class object rather than any instance field, so every BonusItem returns the same
     * value within one running process, whatever its data.
     */
    override fun getIndex(): Int = BonusItem::class.java.hashCode()

    override fun isSelectable(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // Clamps the font scale from below at 1, so a user scale of 0.85 becomes 1 while 1.3 stays
        // 1.3; both the card width and the title height are computed from these clamped values.
        val fontScale = LocalConfiguration.current.fontScale.takeIf { it >= 1f } ?: 1f
        // The card width follows the font scale only up to 1.5x; the title height is not capped
        val cardScale = fontScale.takeIf { it <= 1.5f } ?: 1.5f

        // The width is 142dp times cardScale: 184.6dp at a scale of 1.3, and 213dp at any scale
        // from 1.5 upward. The click lambda is remembered per callback and item, and it does
        // nothing when the callback is null or of another type.
        IslandCard(
            modifier = modifier
                .width(142.dp * cardScale)
                .wrapContentHeight(),
            type = IslandType.ALL_ROUNDED,
            style = IslandStyle.Secondary,
            contentPadding = PaddingValues(
                vertical = horizontalPadding
            ),
            onClick = remember(callback, this) {
                {
                    (callback as? BalanceContract)?.showBonus(bonus)
                }
            },
            content = {
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(spacing),
                ) {
                    // Lays out the balance and the badge side by side, centred vertically; the
                    // badge has no weight, so it keeps the width of its text.
                    Row(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        horizontalArrangement = Arrangement.spacedBy(spacing),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weight gives the balance all width the badge leaves free, and a long
                        // amount is cut to one ellipsized line instead of pushing the badge out.
                        BalanceText(
                            modifier = Modifier
                                .padding(
                                    start = horizontalPadding,
                                )
                                .weight(1f, fill = true),
                            balanceTextState = bonusBalanceTextState,
                            textStyle = display20Bold,
                            color = AppTheme.appColorScheme.textPrimary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // The badge is drawn only for new bonuses; the card adds no horizontal
                        // content padding, and only the badge's start corners are rounded, so it
                        // sits against the card's end edge.
                        if (isNew) {
                            Text(
                                modifier = Modifier
                                    .background(
                                        color = AccentColor.copy(alpha = .2f),
                                        shape = RoundedCornerShape(
                                            topStart = 4.dp,
                                            bottomStart = 4.dp
                                        ),
                                    )
                                    .padding(
                                        horizontal = innerPadding,
                                        vertical = innerPadding / 2
                                    ),
                                text = "New",
                                color = AccentColor,
                                style = body14Regular,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                    // The name gets a fixed height of 36dp times fontScale, which is not capped
                    // like the width; at a scale of 2.0 it is 72dp. A one-line name therefore
                    // takes the same height as a two-line name, and longer text is ellipsized
                    // after two lines.
                    Text(
                        text = bonusName.unwrapCompose(),
                        modifier = Modifier
                            .padding(
                                start = horizontalPadding,
                                end = horizontalPadding
                            )
                            .fillMaxWidth(1f)
                            .height(36.dp * fontScale),
                        color = AppTheme.appColorScheme.textPrimary,
                        style = body16Medium.copy(
                            lineBreak = LineBreak.Heading
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        )
    }

    /**
     * Two items are equal only if they are both BonusItem and match in id, bonus, isNew, bonusName
     * and balance state; each value is compared with its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BonusItem) return false

        if (id != other.id) return false
        if (bonus != other.bonus) return false
        if (isNew != other.isNew) return false
        if (bonusName != other.bonusName) return false
        if (bonusBalanceTextState != other.bonusBalanceTextState) return false

        return true
    }

    /**
     * Folds the same five values that equals compares with the usual multiplier of 31, so equal
     * items always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + bonus.hashCode()
        result = 31 * result + isNew.hashCode()
        result = 31 * result + bonusName.hashCode()
        result = 31 * result + bonusBalanceTextState.hashCode()
        return result
    }

    /**
     * Lists every constructor property in declaration order, for logging and debugging.
     */
    override fun toString(): String {
        return "BonusItem(" +
            "id=$id, " +
            "bonus=$bonus, " +
            "isNew=$isNew, " +
            "bonusName=$bonusName, " +
            "bonusBalanceTextState=$bonusBalanceTextState" +
            ")"
    }
}
