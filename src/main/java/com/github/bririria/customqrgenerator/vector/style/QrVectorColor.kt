package com.github.bririria.customqrgenerator.vector.style

import android.graphics.Color

/** A colour the code is painted with. */
sealed interface QrVectorColor {

    /** One ARGB colour. */
    data class Solid(val color: Int) : QrVectorColor

    companion object {
        val Transparent = Solid(Color.TRANSPARENT)
    }
}
