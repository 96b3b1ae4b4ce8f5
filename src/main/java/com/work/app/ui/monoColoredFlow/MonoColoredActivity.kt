/*
 * Hosts a navigation flow under a mono-colored theme, with a Compose overlay that draws dialogs
 * routed to this activity's own dialog host. setupView registers that host with
 * ComposeDialogRoutingBridge, and onDestroy unregisters the same instance. When the launching
 * intent names a start destination, the navigation graph is rebuilt to begin there. applyToolbar
 * turns a ToolbarActivityModel into toolbar views and remembers the last model, so a repeated
 * identical call does nothing.
 */
package com.work.app.ui.monoColoredFlow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.olimp.app.R
import com.work.app.databinding.ActivityMonoColoredBinding
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.ui.common.ToolbarActivity
import com.work.app.ui.common.ToolbarActivityModel
import com.work.app.uiCore.BaseBindingActivity
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogsRoutingHost
import com.work.app.uiCoreCompose.routing.composeDialog.impl.ComposeDialogsRoutingHostImpl
import com.work.app.uiCoreCompose.routing.composeDialog.showDialogs
import com.work.app.uiCoreCompose.theme.theme.MonoColoredThemeCompose
import com.work.app.util.setDebouncedClickListener
import com.work.app.util.setDrawableIfChanged
import com.work.app.util.setImageResourceOrClear
import com.work.app.util.setTextIfChanged
import com.work.app.util.setTextWrapper
import com.work.app.util.setVisibilityIfChanged
import com.work.app.util.setVisibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.compose.koinInject

class MonoColoredActivity : BaseBindingActivity<ActivityMonoColoredBinding>(), ToolbarActivity {

    /**
     * Picks the dark or light variant of the same theme family from the isDark flag.
     */
    override fun getThemeResId(isDark: Boolean): Int =
        if (isDark) R.style.MonoColoredTheme_Dark else R.style.MonoColoredTheme_Light

    private val viewModel by viewModel<MonoColoredViewModel>()

    /**
     * Created once, on first use, so registerHost in setupView and unregisterHost in onDestroy act
     * on the same instance.
     */
    private val dialogsRoutingHost: ComposeDialogsRoutingHost by lazy { ComposeDialogsRoutingHostImpl("secondary") }

    /**
     * Null when the extra is absent; containsKey is checked first because getInt returns 0 for a
     * missing key, and 0 would otherwise look like a real destination id.
     */
    private val startDestinationId: Int? by lazy {
        intent.extras
            ?.takeIf { it.containsKey("START_DESTINATION_ID_KEY") }
            ?.getInt("START_DESTINATION_ID_KEY")
    }

    /**
     * The last model that applyToolbar applied, compared with the next one to skip redundant view
     * updates; it is reset to null when the toolbar is hidden.
     */
    private var toolbarModel: ToolbarActivityModel? = null

    override fun observeViewModels() {
        super.observeViewModels()
        // Observed only to keep the live data active while the activity is alive.
        viewModel.userLiveData.observe(this) { }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityMonoColoredBinding {
        return ActivityMonoColoredBinding.inflate(inflater)
    }

    override fun setupView(binding: ActivityMonoColoredBinding, savedInstanceState: Bundle?) {

        ComposeDialogRoutingBridge.registerHost(dialogsRoutingHost)
        binding.composeView.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view detaches.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )

            setContent {
                MonoColoredThemeCompose {

                    // These dependencies come from Koin inside the composition and are passed to
                    // showDialogs with this activity and the routing host.
                    val customLinkify = koinInject<CustomLinkify>()
                    val deepLinkAnalyzer = koinInject<DeepLinkAnalyzer>()

                    showDialogs(
                        this@MonoColoredActivity,
                        customLinkify,
                        deepLinkAnalyzer,
                        dialogsRoutingHost,
                    )
                }
            }
        }

        // Runs only when a nav controller exists and the intent supplied a start destination;
        // otherwise the graph stays as it is.
        navController?.let { navCtrl ->
            val startDestId = startDestinationId ?: return@let

            val graphInflater = navCtrl.navInflater.inflate(R.navigation.mono_colored_navigation)

            // The graph is reset only if the requested start differs: with graph start A and extra
            // B, the start becomes B and the intent extras become the start arguments; with extra
            // A nothing changes.
            if (graphInflater.startDestinationId != startDestId) {
                graphInflater.setStartDestination(startDestId)
                navCtrl.setGraph(graphInflater, intent.extras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches registerHost in setupView, so the bridge no longer holds this activity's host
        // after destruction.
        ComposeDialogRoutingBridge.unregisterHost(dialogsRoutingHost)
    }

    override val viewModels get() = listOf(viewModel)

    override fun createNavController(): NavController? {
        // The safe cast gives null when the container holds no NavHostFragment, and the method
        // then returns no controller.
        val navHost = supportFragmentManager.findFragmentById(R.id.fragment_container_view)
            as? NavHostFragment

        return navHost?.navController
    }

    override fun applyToolbar(model: ToolbarActivityModel?) {
        // Does nothing while the binding is null.
        binding?.run {
            // A null model hides the toolbar and clears toolbarModel, so the next model is applied in full.
            if (model == null) {
                toolbarModel = null
                groupToolbar.setVisibilityIfChanged(View.GONE)
                rightButton.setVisibilityIfChanged(View.GONE)
                return
            }

            // Models that are equal by equals are skipped, so repeated calls with the same state
            // leave the views untouched.
            if (toolbarModel == model) return

            toolbarModel = model

            // The progress is set, with animation, only when it differs from the bar's current
            // value.
            if (model.progress != progressBar.progress) {
                progressBar.setProgress(model.progress, true)
            }
            titleTextView.setTextWrapper(model.titleTW)

            with(model.leftAction) {
                leftImageView.setImageResourceOrClear(imageResId)
                leftImageView.setVisibleOrGone(isVisible)
                leftImageView.setDebouncedClickListener {
                    // onClick is read when the tap happens; an action receives this activity, and
                    // a nav command is executed against it.
                    when (val click = onClick) {
                        is ToolbarActivityModel.OnClick.ExecuteAction -> click.action(this@MonoColoredActivity)
                        is ToolbarActivityModel.OnClick.ExecuteNavCmd -> click.navCmd.execute(this@MonoColoredActivity)
                    }
                }
            }

            with(model.rightAction) {
                // Each branch sets both right-side views, so only the button or only the image
                // shows, or neither for Nothing, and the previous model's listeners are cleared.
                when (this) {
                    is ToolbarActivityModel.RightAction.Button -> {
                        rightButton.setTextWrapper(textWrapper)
                        rightButton.setVisibleOrGone(true)
                        rightButton.setOnClickListener(onClickListener)

                        rightImageView.setDrawableIfChanged(null)
                        rightImageView.setOnClickListener(null)
                        rightImageView.setVisibilityIfChanged(View.GONE)
                    }

                    is ToolbarActivityModel.RightAction.Image -> {
                        rightButton.setTextWrapper(null)
                        rightButton.setVisibilityIfChanged(View.GONE)
                        rightButton.setOnClickListener(null)

                        rightImageView.setImageResourceOrClear(imageResId)
                        rightImageView.setDebouncedClickListener { onClick.onClick(it) }
                        rightImageView.setVisibleOrGone(true)
                    }

                    is ToolbarActivityModel.RightAction.Nothing -> {
                        rightButton.setTextWrapper(null)
                        rightButton.setVisibilityIfChanged(View.GONE)
                        rightButton.setOnClickListener(null)

                        rightImageView.setDrawableIfChanged(null)
                        rightImageView.setOnClickListener(null)
                        rightImageView.setVisibilityIfChanged(View.GONE)
                    }
                }
            }

            // The toolbar group is shown last, after every part has been configured.
            groupToolbar.setVisibleOrGone(true)
        }
    }

    companion object

}
