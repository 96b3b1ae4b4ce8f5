/*
 * Puts the dark color into the shared builder, copying the current colors so any other color
 * entries keep their values.
 */
package com.github.bririria.customqrgenerator.vector.dsl

import com.github.bririria.customqrgenerator.vector.QrVectorOptions
import com.github.bririria.customqrgenerator.vector.style.QrVectorColor

internal class InternalQrVectorColorsBuilderScope (
    private val builder: QrVectorOptions.Builder
) : QrVectorColorsBuilderScope {
    override fun dark(value: QrVectorColor.Solid) {
        builder.colors = builder.colors.copy(dark = value)
    }
}
