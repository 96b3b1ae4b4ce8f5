/*
 * Opens ImageViewerActivity for an image given by URL or by local file. The Compose path looks up
 * the Activity behind its context and reuses the Activity path. That path prefers a non-blank URL
 * and falls back to an existing file. It returns false when there is no Activity or no usable
 * source.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.navigation.NavHostController
import com.work.app.ui.imageViewerFlow.ImageViewerActivity
import com.work.app.uiCoreCompose.extensions.findActivity
import java.io.File

class ImageViewerNavCmd(
    private val imageUrl: String?,
    private val imageFile: File?,
) : AbstractNavCmd() {

    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.SCREEN
    override val flowLabel = "Other group"
    override val uniqueLabel = "Image viewer"

    override fun createExample(): NavCmd = EXAMPLE

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any {
        return executeWithActivity(
            activity = context.findActivity(),
            args = args
        )
    }

    override fun executeWithActivity(
        activity: Activity?,
        args: Map<String, Any?>
    ): Boolean {
        if (activity == null) return false

        val url = imageUrl
        // A null, empty or whitespace-only URL moves on to the file branch.
        if (!url.isNullOrBlank()) {
            val intent = Intent(activity, ImageViewerActivity::class.java)
            intent.putExtra("imageUrl", url)
            activity.startActivity(intent)
            return true
        }

        val file = imageFile
        // A file that does not exist is treated the same as no file.
        if (file != null && file.exists()) {
            val intent = Intent(activity, ImageViewerActivity::class.java)
            // File is Serializable, so it is passed as a Serializable extra.
            intent.putExtra("imageFile", file)
            activity.startActivity(intent)
            return true
        }

        return false
    }

    companion object {
        private val EXAMPLE = ImageViewerNavCmd(
            imageUrl = "https://media.istockphoto.com/photos/red-apple-picture-id184276818?k=20&m=184276818&s=612x612&w=0&h=QxOcueqAUVTdiJ7DVoCu-BkNCIuwliPEgtAQhgvBA_g=",
            imageFile = null,
        )
    }
}
