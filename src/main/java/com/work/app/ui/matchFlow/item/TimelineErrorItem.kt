/*
 * Renders an error row for a flexible list from an ErrorUiState. It stacks an optional QR code, a
 * subtitle and an optional action button, centered in a fixed-height column. The item is neither
 * selectable nor enabled, so the button is its only interactive part. A button click forwards its
 * action to the list callback only when that callback is an ActionListener.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.composables.QrCode
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.topPadding
import com.work.app.uiCore.widget.errorView.ActionListener

data class TimelineErrorItem(
    val errorUiState: ErrorUiState
) : FlexibleComposeItem {
    /**
     * The id comes from errorUiState.errorId, so it changes only when that id changes, not when
     * other error fields do.
     */
    override val itemId: Any = errorUiState.errorId

    override fun isSelectable(): Boolean = false

    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // The 240.dp height matches TimelineLoadItem, so swapping the loader for this error keeps
        // the row size. spacedBy with CenterVertically puts 8.dp between children and centers the
        // group whether it holds one, two or three of them.
        Column(
            modifier = modifier
                .fillMaxWidth(
                    fraction = 1f,
                )
                .height(
                    height = 240.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This is skipped when qrContent is null. The 8.dp bottom padding adds to the 8.dp
            // column spacing, giving 16.dp between the QR code and the subtitle.
            errorUiState.qrContent?.let { QrCode(
                text = it,
                modifier = Modifier
                    .padding(
                        bottom = 8.dp,
                    )
                    .size(
                        size = 80.dp,
                    ),
                primaryColor = Color.White,
                secondaryColor = Color.Black,
            ) }

            // The subtitle is always present and is cut off after two lines.
            Text(
                text = errorUiState.subtitle.unwrapAsString(),
                color = Color.White,
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = body16Medium,
            )

            // When primaryButton is null, no button is drawn and the row offers nothing to click.
            errorUiState.primaryButton?.let {
                // The click lambda is remembered with this item and the callback as keys. Because
                // the item is a data class, a new item with an equal errorUiState keeps the same
                // lambda. If the callback is null or not an ActionListener, the as? cast yields
                // null and the click does nothing.
                BaseButtonWithText(
                    text = it.text.unwrapAsString(),
                    modifier = Modifier
                        .padding(
                            top = topPadding,
                        ),
                    type = ButtonType.ConstantTransparent,
                    height = ButtonHeight.M,
                    onClick = remember(this@TimelineErrorItem, callback) {
                        { (callback as? ActionListener)?.onActionSelected(it.action) }
                    }
                )
            }
        }
    }

    // Items of the same class share one content type
    override fun getIndex(): Int {
        // Every TimelineErrorItem returns this one value, whatever its errorUiState.
        return javaClass.hashCode()
    }
}
