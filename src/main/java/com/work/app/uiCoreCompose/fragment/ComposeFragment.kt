/*
 * Fragment base that inflates a layout holding a ComposeView and hands that view to subclasses
 * through setComposeContent. It passes navigation calls and start and stop to a view model. Koin
 * supplies its dependencies lazily from the default Koin context. Each lifecycle callback logs
 * under one tag, and onResume reports a screen view. Subclass content may set focusResetAction,
 * which runs when the keyboard hides and is dropped along with the view.
 */
package com.work.app.uiCoreCompose.fragment

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.olimp.app.R
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.Screen
import com.work.app.model.logger
import com.work.app.model.navCmd.NavCmd
import com.work.app.other.NavCmdPipeline
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.report.reportScreenView
import com.work.app.repository.UserRepository
import com.work.app.storage.LanguageSettings
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.common.other.ActivityActionsListener
import com.work.app.ui.common.other.ActivityActionsListenersHolder
import com.work.app.uiCore.KeyboardChangeVisibilityListener
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.mp.KoinPlatformTools

abstract class ComposeFragment(
    initialTheme: Theme,
) : Fragment(R.layout.fragment_compose),
    ActivityActionsListener,
    KoinComponent,
    KeyboardChangeVisibilityListener,
    NavCmdEvents {

    companion object {
        private const val LOG_TAG = "fragment_lifecycle"
    }

    val userRepository: UserRepository by inject()
    /**
     * Held as Compose state, so content that reads it recomposes when a subclass assigns a new
     * theme.
     */
    protected val themeState = mutableStateOf(initialTheme)
    private val appReport: AppReport by inject()
    protected val navCmdPipeline: NavCmdPipeline by inject()
    protected val languageSettings: LanguageSettings by inject()
    protected val remoteSettingsGetter: RemoteSettingsGetter by inject()

    abstract fun setComposeContent(composeView: ComposeView)

    open fun onComposeViewReady() {

    }

    abstract val viewModel: BaseComposeViewModel

    abstract val screen: Screen?


    var focusResetAction: (() -> Unit)? = null

    override fun navigate(
        fragment: String?,
        args: Map<String, Any?>,
        navCmd: NavCmd,
    ) {
        viewModel.navigate(fragment, args, navCmd)
    }

    override fun navigateWithEvents(
        fragment: String?,
        args: Map<String, Any?>,
        cmdWithEvents: NavCmdWithEvents,
    ) {
        viewModel.navigateWithEvents(fragment, args, cmdWithEvents)
    }

    /**
     * Reports every key event as not consumed by this fragment.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return false
    }

    /**
     * The by inject() properties resolve through this global context the first time they are read.
     */
    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        // Focus is cleared on keyboard hide only above API 27; on older versions hiding the
        // keyboard leaves focus as it is.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            if (!visible) {
                focusResetAction?.invoke()
            }
        }
    }

    override fun onDestroy() {
        logger.log("onDestroy class: ${javaClass.simpleName}", LOG_TAG)
        super.onDestroy()
    }

    /**
     * Also unregisters from the activity's listener holder, when the activity is one, before the
     * view goes.
     */
    override fun onDestroyView() {
        logger.log("onDestroyView class: ${javaClass.simpleName}", LOG_TAG)
        (activity as? ActivityActionsListenersHolder)?.removeListener(this)
        // Dropped because the lambda captures the old view's focus manager; setComposeContent sets
        // it again for a new view.
        focusResetAction = null
        super.onDestroyView()
    }

    override fun onPause() {
        logger.log("onPause class: ${javaClass.simpleName}", LOG_TAG)
        super.onPause()
    }

    override fun onResume() {
        logger.log("onResume class: ${javaClass.simpleName}", LOG_TAG)
        super.onResume()
        // Runs after super.onResume, so every resume reports a view for screen, which may be null.
        appReport.reportScreenView(screen, activity)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        logger.log("onSaveInstanceState class: ${javaClass.simpleName}, outState = $outState", LOG_TAG)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        logger.log("onStart class: ${javaClass.simpleName}", LOG_TAG)
        super.onStart()
        // Each view model in the list gets onStart; the list holds only viewModel.
        val models: List<BaseComposeViewModel> = listOf(viewModel)

        models.forEach { it.onStart() }
    }

    override fun onStop() {
        logger.log("onStop class: ${javaClass.simpleName}", LOG_TAG)
        super.onStop()
        val models: List<BaseComposeViewModel> = listOf(viewModel)

        models.forEach { it.onStop() }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        logger.log("onViewCreated class: ${javaClass.simpleName}, savedInstanceState = $savedInstanceState", LOG_TAG)
        super.onViewCreated(view, savedInstanceState)

        // If the layout has no compose_view, setup stops here, and neither setComposeContent nor
        // onComposeViewReady runs.
        val composeView = view.findViewById<ComposeView>(R.id.compose_view) ?: return

        // Disposes the composition when the view tree's lifecycle is destroyed, which ties it to
        // the fragment's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setComposeContent(composeView)

        // Runs after the content is set, so overrides see a configured compose view.
        onComposeViewReady()
    }

    /**
     * Falls back in order from non-empty fragment arguments to the activity intent's extras to a
     * new empty Bundle, so it is never null; a fragment created with an empty Bundle reads the
     * intent extras.
     */
    val launchArguments: Bundle
        get() {
            return arguments?.takeIf { bundle -> !bundle.isEmpty }
                ?: activity?.intent?.extras
                ?: Bundle()
        }
}
