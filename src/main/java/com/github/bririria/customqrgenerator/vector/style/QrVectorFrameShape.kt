package com.github.bririria.customqrgenerator.vector.style

import android.graphics.Path
import com.github.bririria.customqrgenerator.style.Neighbors

/** Draws the outer ring of a finder pattern in a cell of the given size. */
interface QrVectorFrameShape {
    fun pathForSize(darkPixelSize: Float, neighbors: Neighbors): Path
}
