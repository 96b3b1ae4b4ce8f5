/*
 * Styles a text view as a livechat button entirely in its constructor. It sets a fixed background
 * drawable, a text appearance from the theme when the attribute resolves, a colour state list,
 * equal small padding and no font padding. Each step checks the current value first, so a style
 * that is already applied is not set again. The button property only stores a model; nothing here
 * reads it.
 */
package com.work.app.ui.livechatFlow

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.olimp.app.R
import com.work.app.model.UISpace
import com.work.app.model.livechat.LCButton
import com.work.app.ui.common.other.SpacesResolver
import com.work.app.util.resolveColorStateList
import com.work.app.util.setPaddingIfChanged

class LCButtonView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    var button: LCButton? = null

    init {
        // The resource id is remembered in a view tag, because an applied drawable cannot be
        // compared back to its resource id.
        if (getTag(R.id.current_background_res_id) != R.drawable.background_lc_button) {
            setTag(R.id.current_background_res_id, R.drawable.background_lc_button)
            setBackgroundResource(R.drawable.background_lc_button)
        }

        // Resolve the text appearance style from the current theme
        TypedValue().let { value ->
            if (context.theme.resolveAttribute(R.attr.medium1TextAppearance, value, true)) value.resourceId else null
        }?.run(::setTextAppearance)

        context.resolveColorStateList(R.color.baseBlue)?.run {
            if (this != textColors) setTextColor(this)
        }

        SpacesResolver(context).run {
            resolve(UISpace.SMALL).let { padding ->
                val verticalPadding = resolve(UISpace.SMALL)
                setPaddingIfChanged(
                    padding,
                    verticalPadding,
                    padding,
                    verticalPadding
                )
            }
        }

        includeFontPadding = false
    }

}
