/*
 * Glide request listener that puts the loaded drawable into the image viewer itself. Both
 * callbacks return true, which tells Glide the event is handled, so the target's own callbacks are
 * not invoked.
 */
package com.work.app.ui.imageViewerFlow

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.work.app.databinding.ActivityImageViewerBinding

internal class ImageViewerRequestListener(
    private val binding: ActivityImageViewerBinding
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // A failure is consumed here, so the view keeps whatever it showed before, such as a file
        // image or nothing.
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        binding.imageView.setImageDrawable(resource)
        return true
    }
}
