package com.github.bririria.customqrgenerator.vector

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.github.bririria.customqrgenerator.vector.dsl.InternalQrVectorOptionsBuilderScope
import com.github.bririria.customqrgenerator.vector.dsl.QrVectorOptionsBuilderScope
import com.github.bririria.customqrgenerator.vector.style.QrVectorColor
import com.github.bririria.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.bririria.customqrgenerator.vector.style.QrVectorLogoShape

/**
 * How QrCodeDrawable paints a code: colours, background, logo and how round the finder patterns
 * are (a fraction of the code's side).
 */
data class QrVectorOptions(
    val colors: QrVectorColors,
    val background: QrVectorBackground,
    val logo: QrVectorLogo,
    val finderPatternRoundness: Float,
) {
    class Builder {
        var colors = QrVectorColors()
        var background = QrVectorBackground()
        var logo = QrVectorLogo()
        var finderPatternRoundness = 0f

        fun build() = QrVectorOptions(colors, background, logo, finderPatternRoundness)
    }
}

data class QrVectorColors(val dark: QrVectorColor.Solid = QrVectorColor.Solid(Color.BLACK))

data class QrVectorBackground(val color: QrVectorColor.Solid = QrVectorColor.Solid(Color.WHITE))

/** A logo in the middle of the code; size is a fraction of the code's side. */
data class QrVectorLogo(
    val drawable: Drawable? = null,
    val size: Float = 0.2f,
    val padding: QrVectorLogoPadding = QrVectorLogoPadding.Empty,
    val shape: QrVectorLogoShape = QrVectorLogoShape.Default,
)

fun createQrVectorOptions(block: QrVectorOptionsBuilderScope.() -> Unit): QrVectorOptions {
    val builder = QrVectorOptions.Builder()
    InternalQrVectorOptionsBuilderScope(builder).block()
    return builder.build()
}
