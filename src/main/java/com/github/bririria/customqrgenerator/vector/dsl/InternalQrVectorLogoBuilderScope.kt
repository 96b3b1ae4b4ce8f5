/*
 * Each setter copies the builder's current logo and changes one field, so the calls can come in
 * any order. A later call for the same field overwrites the earlier value.
 */
package com.github.bririria.customqrgenerator.vector.dsl

import android.graphics.drawable.Drawable
import com.github.bririria.customqrgenerator.vector.QrVectorOptions
import com.github.bririria.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.bririria.customqrgenerator.vector.style.QrVectorLogoShape

internal class InternalQrVectorLogoBuilderScope(
    private val builder: QrVectorOptions.Builder
) : QrVectorLogoBuilderScope {


    override fun shape(value: QrVectorLogoShape.Circle) {
        builder.logo = builder.logo.copy(shape = value)
    }

    /**
     * Null is stored as is, which clears a drawable that was set earlier.
     */
    override fun drawable(
        drawable: Drawable?,
    ) {
        builder.logo = builder.logo.copy(drawable = drawable)
    }

    /**
     * The value is stored without a range check.
     */
    override fun size(size: Float) {
        builder.logo = builder.logo.copy(size = size)
    }


    override fun padding(value: QrVectorLogoPadding.Natural) {
        builder.logo = builder.logo.copy(padding = value)
    }
}
