/*
 * Receiver interfaces for the createQrVectorOptions block. The top scope opens one nested scope
 * for each part of QrVectorOptions: colours, background and logo.
 */
package com.github.bririria.customqrgenerator.vector.dsl

import android.graphics.drawable.Drawable
import com.github.bririria.customqrgenerator.vector.style.QrVectorColor
import com.github.bririria.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.bririria.customqrgenerator.vector.style.QrVectorLogoShape

/** The block of createQrVectorOptions: colours, background, logo and rounded finder patterns. */
interface QrVectorOptionsBuilderScope {
    fun colors(block: QrVectorColorsBuilderScope.() -> Unit)
    fun background(block: QrVectorBackgroundBuilderScope.() -> Unit)
    fun logo(block: QrVectorLogoBuilderScope.() -> Unit)

    /** Rounds the corners of the three finder patterns. */
    fun c()
}

interface QrVectorColorsBuilderScope {
    fun dark(value: QrVectorColor.Solid)
}

interface QrVectorBackgroundBuilderScope {
    fun color(value: QrVectorColor.Solid)
}

interface QrVectorLogoBuilderScope {
    /**
     * Only Circle is accepted, so this scope cannot set the shape back to Default.
     */
    fun shape(value: QrVectorLogoShape.Circle)
    fun drawable(drawable: Drawable?)
    /**
     * The size is a fraction of the code's side; QrCodeDrawable multiplies the side by it.
     */
    fun size(size: Float)
    /**
     * Only Natural padding widens the area of modules that QrCodeDrawable leaves out around the
     * logo.
     */
    fun padding(value: QrVectorLogoPadding.Natural)
}
