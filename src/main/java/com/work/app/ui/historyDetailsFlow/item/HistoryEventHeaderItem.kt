package com.work.app.ui.historyDetailsFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.work.api.model.PlacedBet
import com.work.app.model.PlacedBetUIBundle
import com.work.app.uiCoreCompose.components.valsaDex.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback
import com.work.app.uiCoreCompose.components.valsaDex.model.ValsaDexItemPosition
import com.work.app.uiCoreCompose.theme.contentPaddingHorizontal
import com.work.app.uiCoreCompose.theme.contentPaddingVertical
import com.work.app.uiCoreCompose.theme.contentSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * List header for one placed bet. Composing it throws unless the bet is Express or System.
 */
data class HistoryEventHeaderItem(
    val placedBet: PlacedBet,
    val placedBetUIBundle: PlacedBetUIBundle,
) : FlexibleComposeItem {
    /**
     * A class hash gives every header the same index value within one run.
     */
    override fun getIndex(): Int = this::class.hashCode()
    override fun isEnabled(): Boolean = false
    override fun isSelectable(): Boolean = false
    /**
     * Every header shares this id, so two headers in one list would collide.
     */
    override val itemId: Any = HistoryEventHeaderItem::class.java.simpleName

    @Composable
    override fun Content(modifier: Modifier, callback: ValsaDexCallback?, position: ValsaDexItemPosition) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(
                    shape = RectangleShape,
                    color = AppTheme.colors.cardBackground,
                )
                .padding(
                    horizontal = contentPaddingHorizontal,
                    vertical = contentPaddingVertical,
                ),
            verticalArrangement = Arrangement.spacedBy(contentSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Any other PlacedBet subtype throws IllegalArgumentException during composition, so
            // only Express or System bets may be wrapped.
            when (placedBet) {
                is PlacedBet.Express -> {
                    ExpressBetSummary(betInfo = placedBet, placedBetUI = placedBetUIBundle)
                }

                is PlacedBet.System -> {
                    SystemBetSummary(systemBet = placedBet, placedBetUI = placedBetUIBundle)
                }

                else -> throw IllegalArgumentException("Only Express and System bets supported")
            }
        }
    }
}
