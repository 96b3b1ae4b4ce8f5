/*
 * Typeface span built with a null family whose draw and measure overrides only delegate to the
 * parent, and its constructor is protected.
 */
package com.work.app.uiCore

import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan protected constructor() : TypefaceSpan(null as String?) {
    final override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
    }

    final override fun updateMeasureState(paint: TextPaint) {
        super.updateMeasureState(paint)
    }

    companion object
}
