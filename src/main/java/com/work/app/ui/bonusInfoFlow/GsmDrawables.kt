// Placeholder art: the bonus rules PDF image is missing from the sources; one solid square stands in.
package com.work.app.ui.bonusInfoFlow

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.work.app.uiCoreCompose.icons.core.placeholderIcon

/**
 * Images of the bonus info screen.
 */
object GsmDrawables {
    /**
     * The toolbar's PDF button image, built on first access.
     */
    val pdfImg: ImageVector by lazy { placeholderIcon("GsmDrawables.pdfImg", Color.Red) }
}
