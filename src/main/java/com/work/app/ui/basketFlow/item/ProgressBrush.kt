/*
 * Paints a horizontal gradient whose length follows a progress value read from Compose state each
 * time a shader is built.
 */
package com.work.app.ui.basketFlow.item

import android.graphics.Shader

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode

internal class ProgressBrush(
    private val progressState: State<Float>
) : ShaderBrush() {
    override fun createShader(size: Size): Shader {
        // The end is progress times width, never below the height: height 40, width 300, progress
        // 0.5 gives 150, progress 0.1 gives 40.
        val biggerDimension = size.height.coerceAtLeast(
            (progressState.value) * size.width
        )
        // Clamp holds the last color past the end point.
        return LinearGradientShader(
            colors = bonusColors,
            from = Offset.Zero,
            to = Offset(biggerDimension, 0f),
            tileMode = TileMode.Clamp
        )
    }
}
