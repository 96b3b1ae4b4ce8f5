/*
 * Hosts a Compose screen inside a view-binding activity that has no navigation controller and only
 * a default view model. setupView registers a dialog routing host on a shared bridge, then fills
 * the compose view with themed content that shows routed dialogs and a stories component.
 * onDestroy unregisters that same host. The routing host and the stories controller are created
 * lazily on first use and live as long as the activity. onCreate turns on edge-to-edge drawing
 * with transparent system bars.
 */
package com.work.app.ui.livechatFlow

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavController
import com.olimp.app.R
import com.work.app.databinding.ActivityLivechatBinding
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.ui.common.viewModel.DefaultViewModel
import com.work.app.ui.storiesFlow.StoriesComponent
import com.work.app.ui.storiesFlow.StoriesComponentController
import com.work.app.uiCore.BaseBindingActivity
import com.work.app.uiCore.BaseViewModel
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogsRoutingHost
import com.work.app.uiCoreCompose.routing.composeDialog.impl.ComposeDialogsRoutingHostImpl
import com.work.app.other.impl.NavCmdPipelineImpl
import com.work.app.storage.impl.StoriesStatisticsStorageImpl
import org.koin.core.component.get
import com.work.app.uiCoreCompose.routing.composeDialog.showDialogs
import com.work.app.uiCoreCompose.theme.theme.MonoColoredThemeCompose
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.compose.koinInject

class LivechatActivity : BaseBindingActivity<ActivityLivechatBinding>() {
    companion object {
        private const val defaultIndex = 0
    }
    override fun createNavController(): NavController? = null
    override val viewModels: List<BaseViewModel>
        get() = listOf(defaultViewModel)
    /**
     * The night-mode flag chooses between the dark and light livechat themes.
     */
    override fun getThemeResId(isNightMode: Boolean): Int = when {
        isNightMode -> R.style.Livechat_Dark
        else -> R.style.Livechat_Light
    }
    override fun createBinding(inflater: LayoutInflater) =
        ActivityLivechatBinding.inflate(inflater)

    override fun setupView(binding: ActivityLivechatBinding, savedInstanceState: Bundle?) {

        ComposeDialogRoutingBridge.registerHost(routingHost)

        binding.composeView.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MonoColoredThemeCompose(null) {
                    val customLinkify = koinInject<CustomLinkify>()
                    val deepLinkAnalyzer = koinInject<DeepLinkAnalyzer>()
                    // Dialogs are shown through the same routing host instance that was registered
                    // on the bridge above.
                    showDialogs(this@LivechatActivity, customLinkify, deepLinkAnalyzer, routingHost)

                    // The remembered empty lambda keeps one callback identity across
                    // recompositions, and the callback does nothing.
                    StoriesComponent(
                        storiesController,
                        remember {
                            {}
                        })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent scrims for both light and dark modes let content draw behind the status and
        // navigation bars.
        val statusBarColor = Color.Transparent
        this.enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = statusBarColor.toArgb(),
                darkScrim = statusBarColor.toArgb(),
            ),
            navigationBarStyle = SystemBarStyle.auto(
                lightScrim = statusBarColor.toArgb(),
                darkScrim = statusBarColor.toArgb(),
            ),
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // This must be the same host instance that setupView registered.
        ComposeDialogRoutingBridge.unregisterHost(routingHost)
    }

    private val defaultViewModel: DefaultViewModel by viewModel()

    /**
     * Lazy creation means setupView, the compose content and onDestroy all share one instance per
     * activity.
     */
    private val routingHost: ComposeDialogsRoutingHost by lazy { ComposeDialogsRoutingHostImpl("secondary") }
    private val storiesController by lazy {
        // Dependencies come from Koin; two of them are requested by their concrete implementation
        // types.
        StoriesComponentController(get(), get<NavCmdPipelineImpl>(), get(), get<StoriesStatisticsStorageImpl>())
    }

}
