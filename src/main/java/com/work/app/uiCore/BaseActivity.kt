/*
 * An abstract base Activity that themes the screen, inflates a view binding supplied by the
 * subclass and connects app-wide flows to it. onCreate picks a theme from Global.uiTheme before
 * super.onCreate, sets the content and builds a non-cancelable loading dialog that
 * globalBlockLoading shows and hides while the activity is started. It then calls setupViews and
 * observeViewModels, in that order. Navigation requests go to the first view model, and
 * onStart/onStop go to every one. Key events go to registered listeners, and activity results go
 * to fragments, including the children of any NavHostFragment.
 */
package com.work.app.uiCore

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.olimp.app.R
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.Global
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.UITheme
import com.work.app.model.logger
import com.work.app.model.navCmd.NavCmd
import com.work.app.other.BannerSizes
import com.work.app.other.EventsHolder
import com.work.app.other.GlobalBlockLoading
import com.work.app.other.NavCmdPipeline
import com.work.app.other.UserInteractionCounter
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.repository.UserRepository
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.common.other.ActivityActionsListener
import com.work.app.ui.common.other.ActivityActionsListenersHolder
import com.work.app.util.getDeepLinkUri
import com.work.app.util.isDarkTheme
import com.work.app.util.passwordRegex
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import org.koin.androidx.scope.RetainedScopeActivity
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.mp.KoinPlatformTools

abstract class BaseActivity : RetainedScopeActivity(), KoinComponent,
    NavCmdEvents, ActivityActionsListenersHolder, DeepLinkHandlerHolder {

    lateinit var navigationScope: Any

    lateinit var dataScope: Any
    lateinit var sessionHolder: Any

    var navController: NavController? = null
    abstract val viewModels: List<BaseViewModel>

    private val eventsHolder by inject<EventsHolder>()
    protected val userRepository by inject<UserRepository>()
    /**
     * Filled through addListener/removeListener; every key event is passed to each entry in
     * insertion order.
     */
    private val actionsListeners = mutableListOf<ActivityActionsListener>()
    private val bannerSizes by inject<BannerSizes>()
    private val navCmdPipeline by inject<NavCmdPipeline>()
    private val globalBlockLoading by inject<GlobalBlockLoading>()
    private val deepLinkAnalyzer by inject<DeepLinkAnalyzer>()
    private val appReport by inject<AppReport>()
    private val remoteSettingsGetter by inject<RemoteSettingsGetter>()
    /**
     * Built with this activity during construction; onNewIntent feeds it incoming links.
     */
    final override val deepLinkHandler: DeepLinkHandler = DeepLinkHandler(this)

    var startTimeMillis: Long = 0

    var blockLoadingDialog: AlertDialog? = null

    /**
     * Only the first view model receives the request; if viewModels is empty the call does
     * nothing.
     */
    final override fun navigate(route: String?, args: Map<String, Any?>, navCmd: NavCmd) {
        viewModels.firstOrNull()?.navigate(route, args, navCmd)
    }

    final override fun navigateWithEvents(
        route: String?,
        args: Map<String, Any?>,
        navCmdWithEvents: NavCmdWithEvents,
    ) {
        viewModels.firstOrNull()?.navigateWithEvents(route, args, navCmdWithEvents)
    }



    /**
     * CLEAR_TOP finishes the activities above an existing MainComposeActivity in the task, and
     * NEW_TASK allows a new task if needed.
     */
    open fun openMainScreen() {
        Intent(this, MainComposeActivity::class.java)
            .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK }
            .apply { startActivity(this) }
    }

    /**
     * repeatOnLifecycle cancels each collector when the activity drops below its state and
     * restarts it on return, so navigation commands run only while RESUMED.
     */
    open fun observeViewModels() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                eventsHolder.mainScreenEventsShared
                    .collect {
                        openMainScreen()
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                navCmdPipeline.navCmds.collect {
                    logger.log("collected nav cmd = ${it.first::class.java.simpleName}","ABC")
                    // The command is executed against this activity, with the pair's second
                    // element as its extra argument.
                    it.first.execute(this@BaseActivity, it.second)
                }
            }
        }
    }




    abstract fun inflateViewBinding(layoutInflater: LayoutInflater): ViewBinding

    abstract fun setupViews(binding: ViewBinding, savedInstanceState: Bundle?)

    abstract fun getThemeResId(isDark: Boolean): Int?

    abstract fun createNavController(): NavController?

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Listeners see each event before the default dispatch; their results are ignored, so they
        // cannot consume it.
        actionsListeners.forEach {
            it.dispatchKeyEvent(event)
        }
        // Any throwable from the default dispatch is swallowed and the event is reported as not
        // handled.
        return try {
            super.dispatchKeyEvent(event)
        } catch (t: Throwable) {
            false
        }
    }


    /**
     * Resolves from the global Koin context, not a scope tied to this activity.
     */
    final override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()


    final override fun addListener(listener: ActivityActionsListener) {
        actionsListeners.add(listener)
    }

    @Deprecated("Deprecated in Java")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A NavHostFragment is skipped itself; its direct child fragments receive the result
        // instead, one level deep.
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is NavHostFragment) {
                fragment.childFragmentManager.fragments.forEach {
                    it.onActivityResult(requestCode, resultCode, data)
                }
            } else {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so views inflated afterwards use it. The subclass must
        // return a non-null id, or !! throws. SYSTEM follows isDarkTheme(), while DARK and LIGHT
        // force true and false.
        setTheme(
            getThemeResId(
                when (Global.uiTheme) {
                    UITheme.SYSTEM -> isDarkTheme()
                    UITheme.DARK -> true
                    UITheme.LIGHT -> false
                }
            )!!
        )

        super.onCreate(savedInstanceState)
        val vb = inflateViewBinding(layoutInflater)
        setContentView(vb.root)

        // Throws if the applied theme supplies no support action bar.
        supportActionBar!!.hide()

        passwordRegex
        // Creation time in milliseconds since the epoch.
        startTimeMillis = System.currentTimeMillis()
        bannerSizes.attach(this)
        val dialog = AlertDialog.Builder(this)
            .setView(R.layout.dialog_block_load)
            .setCancelable(false)
            .create().apply { window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
        // Stored so onDestroy can dismiss it; the collector below keeps using the local instance.
        blockLoadingDialog = dialog

        // Assigned before setupViews runs, so subclasses can use navController there.
        navController = createNavController()


        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                globalBlockLoading.blockingFlow.collect { isLoading ->
                    if (isLoading) {
                        // The isShowing checks make repeated true or false emissions harmless; for
                        // example, two trues show the dialog once.
                        if (!dialog.isShowing) {
                            dialog.show()
                        }
                    } else {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                }
            }
        }

        setupViews(vb, savedInstanceState)
        observeViewModels()

        // Keyboard open/closed state is published to a shared global value.
        KeyboardVisibilityEvent.setEventListener(this, KeyboardVisibilityEventListener { isOpen ->
            Global.isKeyboardOpened.value = isOpen
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; references are cleared so the dialog and controller are not
        // held past destruction.
        blockLoadingDialog?.dismiss()
        blockLoadingDialog = null
        navController = null
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logger.log("onNewIntent intent = $intent", "APPS_FLYER_DEBUG_TAG")
        // Every new intent is handled as a push-origin deep link with no extra arguments.
        deepLinkHandler.handleDeepLink(
            args = emptyMap(),
            uri = intent.getDeepLinkUri(consume = false),
            callFrom = DeepLinkAnalyzer.CallFrom.Push
        )
    }


    override fun onStart() {
        super.onStart()
        // Each view model is called in list order, after the superclass callback.
        viewModels.forEach {
            it.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        viewModels.forEach {
            it.onStop()
        }
    }

    final override fun onUserInteraction() {
        super.onUserInteraction()
        // Reported to the shared counter after the default handling.
        UserInteractionCounter.onUserInteraction()
    }

    final override fun removeListener(listener: ActivityActionsListener) {
        // Removes the first matching entry; a listener that is not registered leaves the list
        // unchanged.
        actionsListeners.remove(listener)
    }
}
