/*
 * Fills a vector QR options scope. It adds a logo only when a resource id is given, then sets a
 * solid background color and a solid dark color from Compose colors converted to ARGB ints.
 */
package app.compose.widgets

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.github.bririria.customqrgenerator.vector.style.QrVectorColor
import com.github.bririria.customqrgenerator.vector.dsl.QrVectorOptionsBuilderScope

class QrOptionsConfigurer(
    private val logoRes: Int?,
    private val pinPattern: Boolean,
    private val context: Context,
    private val logoSize: Float,
    private val logoPadding: Float,
    private val lightColor: Color,
    private val darkColor: Color
): (QrVectorOptionsBuilderScope) -> Unit {


    override fun invoke(it: QrVectorOptionsBuilderScope) {
        // A null logoRes skips the logo, so QrLogoConfigurer never gets a null id from here.
        // Inside this let, it still means the options scope.
        logoRes?.let {logo->
            it.logo(QrLogoConfigurer(context, logo, logoSize, logoPadding))
        }
        it.background { color(QrVectorColor.Solid(lightColor.toArgb())) }
        it.colors { dark(QrVectorColor.Solid(darkColor.toArgb())) }
        if(pinPattern) {
            it.c()
        }
    }
}
