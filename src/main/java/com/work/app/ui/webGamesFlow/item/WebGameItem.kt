/*
 * Draws one web game as a square card, with the cover image above the name, and reports taps to
 * whichever callback implements WebGameListener. The image and the name share the card's height in
 * a fixed 76/24 split. The name shrinks to fit two lines, and its line height is compensated for
 * the system font scale. Equality and hashCode depend only on model, while itemId is the game id.
 */
package com.work.app.ui.webGamesFlow.item

import com.work.app.ui.webGamesFlow.event.WebGameListener
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.work.api.model.WebGame
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.composables.DefaultCard
import com.work.app.uiCoreCompose.composables.defaultCardElevation
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlin.ranges.coerceAtMost

class WebGameItem(
    val model: WebGame,
) : FlexibleComposeItem {

    /**
     * Copied once from the model when the item is created.
     */
    val id: String = model.id

    val isFullSpan: Boolean
        get() = false

    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // Padding is applied before fillMaxWidth and aspectRatio, so the card itself is square
        // inside an 8 dp margin. A null callback, or one that is not a WebGameListener, makes a
        // tap do nothing.
        DefaultCard(
            modifier = modifier
                .padding(8.dp)
                .fillMaxWidth()
                .aspectRatio(1f),
            elevation = defaultCardElevation(),
            onClick = { (callback as? WebGameListener)?.onGameClick(model) },
            shape = RoundedCornerShape(8.dp),
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val colorPrimary = AppTheme.appColorScheme.brand

                // The request is rebuilt on each recomposition from the current context, and it
                // crossfades the image in when it loads.
                val gameImage = ImageRequest.Builder(LocalContext.current)
                    .data(model.imageUrl)
                    .crossfade(true)
                    .build()

                val gameName = model.name

                // The weights split the column's height. For a 200 dp tall card, the image gets
                // 152 dp, cropped to fill that area, and the text gets 48 dp.
                AsyncImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.76f),
                    model = gameImage,
                    contentDescription = gameName,
                    contentScale = ContentScale.Crop,
                )

                // The font size is tried from display20Bold's size down to 10 sp in 1 sp steps,
                // until the name fits within two lines in its box.
                BasicText(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .fillMaxWidth()
                        .weight(0.24f)
                        .wrapContentHeight(),
                    text = gameName,
                    maxLines = 2,
                    // Line height is divided by the system font scale
                    style = display20Bold.copy(
                        lineHeight = 20.sp / LocalConfiguration.current.fontScale.coerceAtMost(1.6f),
                    ),
                    autoSize = TextAutoSize.StepBased(
                        minFontSize = 10.sp,
                        maxFontSize = display20Bold.fontSize,
                        stepSize = 1.sp,
                    ),
                    color = { colorPrimary },
                )
            }
        }
    }

    /**
     * The class's identity hash is the same for every WebGameItem in a process, so all instances
     * return one shared value.
     */
    override fun getIndex(): Int = WebGameItem::class.java.hashCode()

    override val itemId: Any
        get() = id

    /**
     * Two items are equal whenever their models are equal, regardless of identity, and hashCode
     * below uses the same model to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebGameItem) return false

        return model == other.model
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun toString(): String {
        return "WebGameItem(model=$model)"
    }
}
