/*
 * Builds the path of one cell drawn as a hollow square outline. Four bars, each one fifth of the
 * cell size thick, run along the top, left, right and bottom edges. They overlap at the corners.
 * The neighbors argument is ignored, so every cell gets the same frame.
 */
package com.github.bririria.customqrgenerator.vector

import android.graphics.Path
import com.github.bririria.customqrgenerator.style.Neighbors
import com.github.bririria.customqrgenerator.vector.style.QrVectorFrameShape

private object DefaultVersionFrame : QrVectorFrameShape {

    override fun pathForSize(darkPixelSize: Float, neighbors: Neighbors): Path = Path().apply {

        // For a 10f cell the bars are 2f thick, which leaves an open 6f by 6f square from 2f to 8f
        // in the middle.
        val frameSize = darkPixelSize / 5f

        addRect(
            0f,
            0f,
            darkPixelSize,
            frameSize,
            Path.Direction.CW
        )

        addRect(
            0f,
            0f,
            frameSize,
            darkPixelSize,
            Path.Direction.CW
        )

        addRect(
            darkPixelSize - frameSize,
            0f,
            darkPixelSize,
            darkPixelSize,
            Path.Direction.CW
        )

        addRect(
            0f,
            darkPixelSize - frameSize,
            darkPixelSize,
            darkPixelSize,
            Path.Direction.CW
        )
    }
}
