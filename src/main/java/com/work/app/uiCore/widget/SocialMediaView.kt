/*
 * A card that shows the image and name of one SocialMedia. setSocialMedia stores the item and
 * fills both views, and getSocialMedia returns that same item so callers can read which entry the
 * card shows.
 */
package com.work.app.uiCore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import com.olimp.app.R
import com.work.app.databinding.WidgetSocialMediaBinding
import com.work.app.model.SocialMedia

class SocialMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = androidx.cardview.R.attr.cardViewStyle
) : CardView(context, attrs, defStyleAttr) {

    private val binding: WidgetSocialMediaBinding

    /**
     * Stays null until setSocialMedia is first called.
     */
    private var currentSocialMedia: SocialMedia? = null

    init {
        View.inflate(context, R.layout.widget_social_media, this)
        binding = WidgetSocialMediaBinding.bind(this)
    }

    fun getSocialMedia(): SocialMedia? = currentSocialMedia

    fun setSocialMedia(socialMedia: SocialMedia) {
        currentSocialMedia = socialMedia
        binding.imageView.setImageResource(socialMedia.imageResId)
        binding.labelTextView.setText(socialMedia.nameResId)
    }
}
