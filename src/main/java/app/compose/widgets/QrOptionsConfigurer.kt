package app.compose.widgets

import android.content.Context
import qr.ColorOption
import com.github.bririria.customqrgenerator.vector.dsl.QrVectorOptionsBuilderScope

class QrOptionsConfigurer(
    private val logoRes: Int?,
    private val pinPattern: Boolean,
    private val context: Context,
    private val logoSize: Float,
    private val logoPadding: Float,
    private val lightColor: Long,
    private val darkColor: Long
): Function1<Any, Any> {


    override fun invoke(it: Any): Any {
        it as QrVectorOptionsBuilderScope
        // Inside let, it is still the builder scope and logo is the resource. With no logo,
        // QrLogoConfigurer is never built.
        logoRes?.let {logo->
            it.b(QrLogoConfigurer(context, logo, logoSize, logoPadding))
        }
        it.a(ColorOption(2, lightColor))
        it.d(ColorOption(3, darkColor))
        if(pinPattern) {
            it.c()
        }
        return Unit
    }
}
