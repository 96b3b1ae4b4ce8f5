/*
 * Supplies the logo settings for a vector QR code: it sets the drawable from a resource id, plus
 * the size, a natural padding and a circular shape.
 */
package app.compose.widgets

import android.content.Context
import androidx.annotation.DrawableRes
import com.github.bririria.customqrgenerator.vector.dsl.QrVectorLogoBuilderScope
import com.github.bririria.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.bririria.customqrgenerator.vector.style.QrVectorLogoShape

class QrLogoConfigurer(
    private val context: Context,
    @DrawableRes private val logoRes: Int?,
    private val size: Float,
    private val padding: Float): (QrVectorLogoBuilderScope) -> Unit {

    override fun invoke(it: QrVectorLogoBuilderScope) {
        // logoRes must not be null here, because the !! throws a NullPointerException otherwise.
        it.drawable(context.getDrawable(logoRes!!))
        it.size(size)
        it.padding(QrVectorLogoPadding.Natural(padding))
        it.shape(QrVectorLogoShape.Circle)
    }
}
