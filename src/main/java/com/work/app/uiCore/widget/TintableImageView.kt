/*
 * An image view that tints its drawable with a color filter taken from a ColorStateList. The list
 * is read from the TintableImageView styleable at inflation or passed in through setColorFilter.
 * When the drawable state changes and the list is stateful, the filter is picked again for the new
 * state.
 */
package com.work.app.uiCore.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.work.app.R

class TintableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Null means this class applies no tint.
     */
    private var tint: ColorStateList? = null

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // A list that is not stateful has one color, which was already applied when the list was
        // set.
        if (tint?.isStateful == true) {
            this.tint?.also {
                setColorFilter(it.getColorForState(drawableState, 0))
            }
        }
    }

    fun setColorFilter(tint: ColorStateList) {
        this.tint = tint
        // The color for the current state falls back to 0 when no entry of the list matches.
        setColorFilter(tint.getColorForState(drawableState, 0))

    }

    init {

        attrs?.let {
            val styledAttrs = context.obtainStyledAttributes(
                it,
                R.styleable.TintableImageView, defStyleAttr, 0
            )
            // Index 0 is the first attribute declared in the TintableImageView styleable.
            tint = styledAttrs.getColorStateList(0)
            tint?.let { setColorFilter(it) }
            styledAttrs.recycle()
        }
    }
}
