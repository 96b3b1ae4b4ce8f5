/*
 * Draws one loading placeholder tile for the gif list: a rounded box filled with the theme's
 * placeholder color, with a shimmer passing over it. The constructor number becomes both itemId
 * and type name, so several placeholders can sit side by side with distinct keys. For example,
 * GifLoadItem(0) and GifLoadItem(1) get the ids "0" and "1". The view path inflates its own
 * binding and hands it to GifLoadVH.
 */
package com.work.app.ui.shareBetFlow.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.viewbinding.ViewBinding
import com.work.app.databinding.ItemShareBetGifLoadBinding
import com.work.app.ui.shareBetFlow.viewHolder.GifLoadVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.shimmer.ShimmerBounds
import com.work.app.uiCoreCompose.components.shimmer.LocalShimmerTheme
import com.work.app.uiCoreCompose.components.shimmer.rememberShimmer
import com.work.app.uiCoreCompose.components.shimmer.shimmer
import com.work.app.uiCoreCompose.theme.theme.AppTheme

class GifLoadItem(i : Int) : FlexibleItem<ItemShareBetGifLoadBinding>() {

    /**
     * This is computed once from the constructor argument, so two items built with the same number
     * share an id and a type name.
     */
    private val typeName = i.toString()

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // The theme is copied from LocalShimmerTheme with only the shader colors replaced, so
        // other shimmer settings come from the surrounding theme. The colors run placeholder, 30%
        // white, placeholder, which gives a light band between two placeholder-colored edges.
        val shimmer = rememberShimmer(
            shimmerBounds = ShimmerBounds.View,
            theme = LocalShimmerTheme.current.copy(
                shaderColors = listOf(
                    AppTheme.appColorScheme.placeholder,
                    Color.White.copy(alpha = 0.3f),
                    AppTheme.appColorScheme.placeholder,
                )
            )
        )
        // clip comes before shimmer and background, so both are rounded at 4dp even though
        // background asks for RectangleShape.
        Box(modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .shimmer(shimmer)
            .background(shape = RectangleShape, color = AppTheme.appColorScheme.placeholder)
        )
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemShareBetGifLoadBinding {
        return ItemShareBetGifLoadBinding.inflate(inflater, parent, false)
    }



    /**
     * The key is the decimal string of the constructor argument, the same value that getTypeName
     * returns.
     */
    override val itemId: Any get() = typeName

    override fun createViewHolder(binding: ItemShareBetGifLoadBinding): FlexibleViewHolder<*, ItemShareBetGifLoadBinding> {
        return GifLoadVH(binding)
    }

    override fun getTypeName(): String {
        return typeName
    }
}
