/*
 * Draws one event of a placed bet in the history details list as an island card: a sport icon with
 * a date or live badge, a result status chip, the event name with its coefficient, and the match
 * name. The HistoryEventItem class adapts this to the flexible list. It takes the island shape and
 * divider from the item's list position and tints the card with the result colour. On click, it
 * passes the event's match to a HistoryDetailsCallback. The internal HistoryEventItem composable
 * does the layout and maps BetResult to the chip's label and colour.
 */
package com.work.app.ui.historyDetailsFlow.item

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind

import com.work.api.model.PlacedBet
import com.work.app.uiCoreCompose.components.betting.placedBet.common.resultColor
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.dividerFor
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.theme.contentHorizontalPadding
import com.work.app.uiCoreCompose.theme.contentVerticalPadding
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.olimp.app.R
import com.work.api.model.BetResult
import com.work.api.model.MatchType
import com.work.app.model.uiValue
import com.work.app.ui.historyDetailsFlow.HistoryDetailsCallback
import com.work.app.model.rememberSportUIModel
import com.work.app.ui.common.other.CouponDateBinder
import com.work.app.uiCoreCompose.components.live.LiveBadge
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.iconSize
import com.work.app.uiCoreCompose.theme.colors.colorRefund
import com.work.app.uiCoreCompose.theme.textPadding
import com.work.app.uiCoreCompose.theme.spacing
import com.work.app.uiCoreCompose.theme.title20Bold
import com.work.app.uiCoreCompose.theme.colors.colorLose
import com.work.app.uiCoreCompose.theme.colors.colorWon
import java.math.BigDecimal

data class HistoryEventItem(
    val event: PlacedBet.Event,
    val isLast: Boolean,
    val isFirst: Boolean,
    val isClickable: Boolean,
) : FlexibleComposeItem {
    private val eventKey = event

    /**
     * The key is the event object itself, so list identity follows PlacedBet.Event equality. Two
     * items with equal events share a key.
     */
    override val itemId: Any
        get() = eventKey

    override fun isSelectable(): Boolean = false
    /**
     * Like the header item, the index is the class hash and is the same for every instance.
     */
    override fun getIndex(): Int = this::class.hashCode()
    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // Both the card shape and its divider are derived from the same position value.
        val islandType = position.islandTypeForPosition()

        // The result colour is computed once here and drives the background tint drawn below.
        val resultColor = event.betResult.resultColor()
        IslandCard(
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            type = islandType,
            divider = islandType.dividerFor(),
            enabled = isClickable,
            onClick = remember(callback, this) { { (callback as? HistoryDetailsCallback)?.onSeeMatch(event.match) } },
        ) {
            HistoryEventItem(
                event = event,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .drawBehind(remember(resultColor) { { drawRect(color = resultColor) } })
                    .padding(horizontal = contentHorizontalPadding, vertical = contentVerticalPadding),
            )
        }
    }
}

@Composable
internal fun HistoryEventItem(
    event: PlacedBet.Event,
    modifier: Modifier,
) {
    // The sport's icon is looked up by the match's sport id.
    val sportUIModel = rememberSportUIModel(event.match.sport.id)
    // This exhaustive mapping gives the chip its label and background. UNKNOWN and NOT_CALCULATED
    // share the theme's muted colour. Both refund-mixed results reuse the won or lose colour.
    val (stringId, color) = when (event.betResult) {
        BetResult.WON -> R.string.history_status_won to colorWon
        BetResult.LOSE -> R.string.history_status_lose to colorLose
        BetResult.SOLD -> R.string.history_status_sold to colorRefund
        BetResult.REFUND -> R.string.history_status_refund to colorRefund
        BetResult.UNKNOWN -> R.string.history_status_unknown to AppTheme.appColorScheme.mutedColor
        BetResult.NOT_CALCULATED -> R.string.history_status_not_calculated to
                AppTheme.appColorScheme.mutedColor
        BetResult.WON_WITH_REFUND -> R.string.history_status_won_with_refund to colorWon
        BetResult.LOSE_WITH_REFUND -> R.string.history_status_lose_with_refund to colorLose
    }
    val isLiveMatch = event.match.type == MatchType.LIVE
    // The binder is used only for the date text of non-live matches.
    val binder = CouponDateBinder()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    modifier = Modifier.size(iconSize),
                    painter = painterResource(sportUIModel.iconResId),
                    contentDescription = null,
                    tint = AppTheme.appColorScheme.secondaryColor
                )
                // A live match shows the badge in place of its start date.
                if (isLiveMatch) {
                    LiveBadge()
                } else {
                    Text(
                        text = binder.formatCouponDate(event.match.date),
                        color = AppTheme.appColorScheme.secondaryColor,
                        style = body16Medium
                    )
                }
            }
            // Color.Unspecified means the text colour comes from body16Medium or, failing that,
            // the local content colour. The background colour marks the result.
            Text(
                modifier = Modifier
                    .background(
                        color = color,
                        shape = RoundedCornerShape(10)
                    )
                    .padding(
                        horizontal = textPadding,
                        vertical = spacing
                    )
                    .wrapContentSize()
                ,
                text = stringResource(stringId),
                color = Color.Unspecified,
                style = body16Medium
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = textPadding),
                text = event.name,
                color = AppTheme.appColorScheme.brand,
                style = title20Bold,
            )
            // The comparison goes through BigDecimal.compareTo, so scale is ignored. A coefficient
            // of 1 or 1.00 is hidden, and 1.85 is shown.
            if (event.coefficient.value > BigDecimal.ONE) {
                Text(
                    text = event.coefficient.uiValue,
                    color = AppTheme.appColorScheme.brand,
                    style = display20Bold,
                )
            }
        }
        // The match name sits under the event name, in the same secondary colour as the date.
        Text(
            text = event.match.name,
            color = AppTheme.appColorScheme.secondaryColor,
            style = body16Medium
        )
    }
}
