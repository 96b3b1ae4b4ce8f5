package com.github.bririria.customqrgenerator.vector.style

/** The outline the logo is clipped to. */
sealed interface QrVectorLogoShape {
    data object Default : QrVectorLogoShape
    data object Circle : QrVectorLogoShape
}
