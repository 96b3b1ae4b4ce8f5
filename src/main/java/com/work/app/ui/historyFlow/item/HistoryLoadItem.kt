package com.work.app.ui.historyFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.work.app.uiCoreCompose.components.valsaDex.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback
import com.work.app.uiCoreCompose.components.valsaDex.model.ValsaDexItemPosition
import com.work.app.uiCoreCompose.theme.DefaultSpacing

object HistoryLoadItem : FlexibleComposeItem {
    /**
     * A single object, so the id never changes and the list keeps this row stable across updates.
     */
    override val itemId = HistoryLoadItem

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: ValsaDexCallback?,
        position: ValsaDexItemPosition
    ) {
        // Same DefaultSpacing between the three placeholders and below the last one.
        Column(
            modifier = modifier
                .padding(bottom = DefaultSpacing),
            verticalArrangement = Arrangement.spacedBy(DefaultSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HistoryLoadPlaceholder()
            HistoryLoadPlaceholder()
            HistoryLoadPlaceholder()
        }
    }

    /**
     * One index per class, as in HistoryExpressItem.
     */
    override val index: Int
        get() = this.javaClass.hashCode()
    override val isSelectable: Boolean
        get() = false
    override val isEnabled: Boolean
        get() = false
}
