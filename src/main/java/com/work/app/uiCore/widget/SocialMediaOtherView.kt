/*
 * A card that shows an icon and a label and switches between a share mode and a "more" mode
 * through setIsShare. The layout is inflated into the card itself and bound once in init, so the
 * binding exists before any call.
 */
package com.work.app.uiCore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import com.olimp.app.R
import com.work.app.databinding.WidgetSocialMediaOtherBinding
import com.work.app.util.setTextResourceOrClear

class SocialMediaOtherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = androidx.cardview.R.attr.cardViewStyle
) : CardView(context, attrs, defStyleAttr) {

    private val binding: WidgetSocialMediaOtherBinding

    init {
        View.inflate(context, R.layout.widget_social_media_other, this)
        // Binding must follow the inflate, because bind looks up the child views the inflate just
        // added to this card.
        binding = WidgetSocialMediaOtherBinding.bind(this)
    }

    fun setIsShare(isShare: Boolean) {
        with(binding) {
            if (isShare) {
                imageView.setImageResource(R.drawable.ic_share)
                // The dots icon is drawn turned 90 degrees, so share mode turns it back to 0; this
                // way one view can switch modes in either direction.
                if (imageView.rotation != 0f) {
                    imageView.rotation = 0f
                }
                labelTextView.setTextResourceOrClear(R.string.send)
            } else {
                imageView.setImageResource(R.drawable.ic_dots)
                if (imageView.rotation != 90f) {
                    imageView.rotation = 90f
                }
                labelTextView.setTextResourceOrClear(R.string.more_2)
            }
        }
    }
}
