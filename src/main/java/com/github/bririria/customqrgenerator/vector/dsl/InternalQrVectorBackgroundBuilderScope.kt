/*
 * Writes the background color into the shared QrVectorOptions.Builder, copying the current
 * background so its other settings stay as they were.
 */
package com.github.bririria.customqrgenerator.vector.dsl

import com.github.bririria.customqrgenerator.vector.QrVectorOptions
import com.github.bririria.customqrgenerator.vector.style.QrVectorColor

internal class InternalQrVectorBackgroundBuilderScope(
    private val builder: QrVectorOptions.Builder
) : QrVectorBackgroundBuilderScope {
    override fun color(value: QrVectorColor.Solid) {
        builder.background = builder.background.copy(color = value)
    }
}
