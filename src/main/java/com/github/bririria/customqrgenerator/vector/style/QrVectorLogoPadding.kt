package com.github.bririria.customqrgenerator.vector.style

/**
 * Free room around the logo, as a fraction of the logo's size.
 */
sealed interface QrVectorLogoPadding {
    val value: Float

    data object Empty : QrVectorLogoPadding {
        override val value: Float = 0f
    }

    /** The cells under the logo and its padding are left out, so the logo sits on background. */
    data class Natural(override val value: Float) : QrVectorLogoPadding
}
