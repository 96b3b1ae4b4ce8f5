/*
 * Binds one GIF preview cell in the share-bet GIF list. bindItem picks the item, keeping a payload
 * copy if one is present. It stores the model and events so the click listener installed in init
 * can report the selected GIF. It then loads the preview image with Glide, showing a spinner while
 * it loads and a fallback drawable on error. Finally it updates the selection overlay.
 */
package com.work.app.ui.shareBetFlow.viewHolder

import androidx.core.graphics.drawable.toDrawable
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.olimp.app.R
import com.work.adminapi.model.GifModel
import com.work.app.databinding.ItemShareBetGifBinding
import com.work.app.ui.shareBetFlow.event.GifEvents
import com.work.app.ui.shareBetFlow.item.GifItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCore.listCore.getItemClassName
import com.work.app.util.setDebouncedClickListener
import com.work.app.util.setSelectedIfChanged
import java.util.HashMap

class GifVH(binding: ItemShareBetGifBinding) : FlexibleViewHolder<GifItem, ItemShareBetGifBinding>(binding) {

    /**
     * Built once per holder and reused on every bind; CenterCrop scales the image to fill the view
     * and crops what overflows.
     */
    private val requestOptions by lazy {
        RequestOptions()
            .placeholder(0.toDrawable())
            .transform(CenterCrop())
    }

    private val transitionOptions by lazy {
        DrawableTransitionOptions().crossFade()
    }

    /**
     * Shared across binds of this holder, so bindItem restarts it each time instead of creating a
     * new one; the colour is opaque black.
     */
    private val progressDrawable by lazy {
        CircularProgressDrawable(binding.gifImage.context)
            .apply {
                strokeWidth = 5f
                centerRadius = 30f
                setColorSchemeColors(0xFF000000.toInt())
            }
    }

    /**
     * Written only by bindItem and read by the click listener, so a click reports whatever GIF was
     * bound last.
     */
    var model: GifModel? = null
        private set

    var events: GifEvents? = null
        private set

    init {
        // Installed once for the holder's life; it does nothing until both a model and GifEvents
        // have been bound.
        binding.contentLayout.setDebouncedClickListener { _ ->
            model?.let { gif -> events?.onGifSelected(gif) }
        }
    }

    override fun bindItem(item: GifItem, payload: Any?, payloads: HashMap<String, Any?>) {
        // A payload stored under the item's key replaces the bound item
        val item = payloads[item.getItemClassName()] as? GifItem ?: item
        model = item.gifModel
        // Any payload that is not GifEvents sets this to null, which turns taps on the cell into
        // no-ops.
        events = payload as? GifEvents

        binding.gifImage.run {
            val requestManager = Glide.with(this)
            // A separate request for a local drawable, used as Glide's error fallback when the
            // preview URL fails to load.
            val error = requestManager.load(R.drawable.ic_share_gif_error)

            // Restarted on every bind because the same drawable may still hold the state left by
            // the previous bind.
            progressDrawable.run {
                start()
                setProgressRotation(0f)
            }

            requestManager
                .asDrawable()
                .load(item.gifModel.previewGifUrl)
                .error(error)
                .apply(requestOptions)
                .placeholder(progressDrawable)
                .transition(transitionOptions)
                .into(this)
        }

        // Selection is drawn on the overlay, not the image, so toggling it does not reload the
        // GIF.
        binding.overlayView.setSelectedIfChanged(item.selected)
    }
}
