/*
 * Shows one image full-screen, taken from a File or a URL passed in the launching intent, with a
 * back button that finishes the activity. A file is shown directly through a file URI, while a URL
 * is loaded with Glide and placed into the view by ImageViewerRequestListener. In onCreate the
 * activity registers its own dialogs host with ComposeDialogRoutingBridge, and in onDestroy it
 * unregisters the same instance. Its only view model is a Koin-provided DefaultViewModel, exposed
 * through viewModels.
 */
package com.work.app.ui.imageViewerFlow

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.navigation.NavController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.olimp.app.R
import com.work.app.databinding.ActivityImageViewerBinding
import com.work.app.ui.common.viewModel.DefaultViewModel
import com.work.app.uiCore.BaseBindingActivity
import com.work.app.uiCore.BaseViewModel
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogsRoutingHost
import com.work.app.uiCoreCompose.routing.composeDialog.impl.ComposeDialogsRoutingHostImpl
import com.work.app.util.setDebouncedClickListener
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

class ImageViewerActivity : BaseBindingActivity<ActivityImageViewerBinding>() {

    /**
     * Returning null means this activity supplies no NavController.
     */
    override fun createNavController(): NavController? = null

    /**
     * Both extras are read lazily on first access from setupView, so they reflect the intent the
     * activity was started with; a missing key gives null.
     */
    private val imageUrl: String? by lazy { intent.getStringExtra("image_url") }
    /**
     * A missing extra, or one that is not a File, gives null through the safe cast.
     */
    private val imageFile: File? by lazy { intent.getSerializableExtra("image_file") as? File }
    /**
     * Lazy, so onCreate and onDestroy work on the same host instance.
     */
    private val dialogsHost: ComposeDialogsRoutingHost by lazy { ComposeDialogsRoutingHostImpl("secondary") }

    override fun getThemeResId(isDark: Boolean): Int? = R.style.ImageViewerTheme

    override fun createBinding(inflater: LayoutInflater): ActivityImageViewerBinding {
        return ActivityImageViewerBinding.inflate(inflater)
    }

    override val viewModels: List<BaseViewModel>
        get() = listOf(viewModel)

    override fun setupView(binding: ActivityImageViewerBinding, savedInstanceState: Bundle?) {
        binding.backButton.setDebouncedClickListener {
            finish()
        }

        // If both extras are present, the file is shown first and a successful URL load then
        // replaces it.
        imageFile?.let {
            binding.imageView.setImageURI(Uri.fromFile(it))
        }

        // The target does nothing with the resource, so the image appears only because the listener sets it.
        imageUrl?.let { url ->
            Glide.with(this)
                .asDrawable()
                .load(url)
                .listener(ImageViewerRequestListener(binding))
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {}
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ComposeDialogRoutingBridge.registerHost(dialogsHost)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregistered after super.onDestroy(), which pairs it with the registration in onCreate.
        ComposeDialogRoutingBridge.unregisterHost(dialogsHost)
    }

    /**
     * Declared after viewModels, but the Koin delegate resolves lazily, so the getter still works
     * when it is called.
     */
    private val viewModel: DefaultViewModel by viewModel()


    companion object
}
