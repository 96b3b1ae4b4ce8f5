package com.work.app.ui.historyDetailsFlow.item

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind

import com.work.api.model.PlacedBet
import com.work.app.uiCoreCompose.components.betting.galraNor.common.resultColor
import com.work.app.uiCoreCompose.components.valsaDex.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback
import com.work.app.uiCoreCompose.components.valsaDex.model.ValsaDexItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.dividerFor
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.theme.contentPaddingHorizontal
import com.work.app.uiCoreCompose.theme.contentPaddingVertical

/**
 * One event row of a placed bet, drawn as an IslandCard whose shape and divider follow its list
 * position.
 */
data class HistoryEventItem(
    val event: PlacedBet.Event,
    val isLast: Boolean,
    val isFirst: Boolean,
    val isClickable: Boolean,
) : FlexibleComposeItem {
    /**
     * The id is the event itself, so two equal events would share one id.
     */
    private val eventKey = event

    override val itemId: Any
        get() = eventKey

    override fun isSelectable(): Boolean = false
    override fun getIndex(): Int = this::class.hashCode()
    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: ValsaDexCallback?,
        position: ValsaDexItemPosition,
    ) {
        val islandType = islandTypeForPosition(position)

        val resultColor = resultColor(event.betResult)
        // Remembered per callback and item, so recomposition keeps the same click lambda. A null
        // callback makes the click do nothing.
        IslandCard(
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            islandType = islandType,
            divider = islandType.dividerFor(),
            isClickable = isClickable,
            onClick = remember(callback, this) { { callback?.onItemClick(this) } },
        ) {
            // Resolves to the composable function of this name, since the class constructor has no
            // modifier parameter. The result color is drawn before padding, so it fills the padded
            // area too.
            HistoryEventItem(
                event = event,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .drawBehind(remember(resultColor) { { drawRect(color = resultColor) } })
                    .padding(horizontal = contentPaddingHorizontal, vertical = contentPaddingVertical),
            )
        }
    }
}
