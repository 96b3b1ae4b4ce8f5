/*
 * Sets up the authorization screen: it picks the theme, shows a non-cancelable loading dialog
 * while a global blocking flag is true, and runs queued navigation commands while the activity is
 * resumed. Navigation requests arriving through NavCmdEvents are forwarded to the abstract
 * viewModel, and the activity collects that view model's command pipeline. A retained root
 * component renders the Compose UI. Its exit callback reaches the current activity instance
 * through an AtomicReference that each creation sets and each destroy clears. Leaving the flow
 * always goes through finishAuthorization, which reads the login_required extra and the user's
 * authorization state.
 */
package com.work.app.ui.authorization

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.arkivanov.decompose.retainedComponent
import com.olimp.app.R
import com.work.app.model.Global
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.UITheme
import com.work.app.model.logger
import com.work.app.model.navCmd.AuthFinishNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.SupportNavCmd
import com.work.app.other.GlobalBlockLoading
import com.work.app.repository.UserRepository
import com.work.app.ui.authorization.root.RealRootComponent
import com.work.app.ui.authorization.root.RootComponentUi
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCore.DeepLinkHandlerHolder
import com.work.app.util.isDarkTheme
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.scope.RetainedScopeActivity

// Base activity for authorization screen
abstract class BaseAuthorizationActivity : RetainedScopeActivity(), NavCmdEvents, DeepLinkHandlerHolder {

    /**
     * Resolved from the activity's Koin scope on first access, which happens in onCreate before
     * the blocking flow is collected.
     */
    @OptIn(KoinInternalApi::class)
    private val blockLoadingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<GlobalBlockLoading>()
    }

    /**
     * Only finishAuthorization reads this, so the repository is resolved only when the flow is
     * being left.
     */
    @OptIn(KoinInternalApi::class)
    private val userRepositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<UserRepository>()
    }

    /**
     * Subclasses supply this. onCreate reads its navCmdPipeline, and the retained component
     * captures it, so it must be usable right after super.onCreate.
     */
    abstract val viewModel: AuthorizationViewModel

    override fun navigate(
        provider: String?,
        args: Map<String, Any?>,
        navCmd: NavCmd
    ) {
        viewModel.navigate(provider, args, navCmd)
    }

    override fun navigateWithEvents(
        provider: String?,
        args: Map<String, Any?>,
        navCmdWithEvents: NavCmdWithEvents
    ) {
        viewModel.navigateWithEvents(provider, args, navCmdWithEvents)
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        // define app theme, based on user choice
        setTheme(
            when (Global.uiTheme) {
                UITheme.LIGHT -> R.style.MonoColoredTheme_Light
                UITheme.DARK -> R.style.MonoColoredTheme_Dark
                // SYSTEM chooses the dark or light style from isDarkTheme at the moment of
                // creation.
                UITheme.SYSTEM -> isDarkTheme().let {
                    if (it) R.style.MonoColoredTheme_Dark else R.style.MonoColoredTheme_Light
                }
            }
        )

        // full screen mode
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // loading dialog, shown while the global block loading is active
        val blockLoadingDialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(R.layout.dialog_block_load)
            .create()
            .apply {
                // A transparent window background leaves only the dialog layout's own content
                // visible.
                window?.setBackgroundDrawable(ColorDrawable(Color.Transparent.toArgb()))
            }
        // Dismissing on destroy keeps the dialog from staying attached after the activity is gone.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) blockLoadingDialog.dismiss()
        })

        val blockingFlow = blockLoadingLazy.value.blockingFlow
        lifecycle.coroutineScope.launch {
            // Collection stops below STARTED and restarts on each return, so the dialog follows
            // the flag only while the activity is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                blockingFlow.collect { blocked ->
                    if (blocked) {
                        // The isShowing checks make repeated true or false values harmless: no
                        // double show and no dismiss of a hidden dialog.
                        if (blockLoadingDialog.isShowing.not()) {
                            blockLoadingDialog.show()
                        }
                    } else {
                        if (blockLoadingDialog.isShowing) {
                            blockLoadingDialog.dismiss()
                        }
                    }
                }
            }
        }

        // navigation start
        val navCmdWithEvents = viewModel.navCmdPipeline.navCmds
        lifecycle.coroutineScope.launch {
            // Commands execute only while the activity is resumed. Plain collect handles each
            // command in arrival order without cancelling the one in progress.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                navCmdWithEvents.collect { navCmd -> // do not use collectLatest
                    logger.error("collected nav cmd = ${navCmd.first.javaClass.simpleName}", "ABC")
                    // first is the command and second its events. The command runs with this
                    // activity as its host.
                    navCmd.first.execute(this@BaseAuthorizationActivity, navCmd.second)
                }
            }
        }

        // login required flow
        val args = intent.getBundleExtra("arguments_bundle")
        // A missing bundle or key counts as false. With login_required=true, back presses call
        // finishAuthorization instead of the default back handling.
        val isCloseableFlow = args?.getBoolean("login_required", false) ?: false
        if (isCloseableFlow) {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finishAuthorization(this@BaseAuthorizationActivity)
                }
            })
        }

        // root navigation component
        val (rootComponent, exitTarget) = retainedComponent { componentContext ->
            val viewModel = this.viewModel
            // This holder is created together with the retained component and reused with it, so
            // the exit callback never holds a destroyed activity directly.
            val exitTarget = AtomicReference<BaseAuthorizationActivity?>()
            // The retained component is created only when no retained instance exists; later
            // creations reuse it. The navigation commands hand their arguments over under
            // "arguments_bundle".
            RealRootComponent(
                componentContext = componentContext,
                bundle = intent.getBundleExtra("arguments_bundle"),
                exit = { exitTarget.get()?.let { finishAuthorization(it) } },
                openSupport = {
                    // start support flow
                    viewModel.navigate(navCmd = SupportNavCmd())
                },
            ) to exitTarget
        }
        // Each new instance points the shared holder at itself, so exit acts on the live activity.
        exitTarget.set(this)
        // compareAndSet clears the holder only if it still holds this instance, so a newer
        // activity that already registered is kept. Between destroy and the next set, exit does
        // nothing.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) exitTarget.compareAndSet(this, null)
        })

        setContent {
            // The traversal-group semantics make accessibility services move through the root UI
            // as one group.
            RootComponentUi(
                component = rootComponent,
                modifier = Modifier
                    .fillMaxSize()
                    .semantics { isTraversalGroup = true }
            )
        }
    }

    companion object {

        // leaves the flow: moves the task back when login is required but the user is not authorized,
        // otherwise finishes the authorization
        internal fun finishAuthorization(activity: BaseAuthorizationActivity) {
            val args = activity.intent.getBundleExtra("arguments_bundle")

            // Elvis binds tighter than &&. With login_required true and the user not authorized,
            // the task is moved back. If the user is authorized, or the flag or bundle is missing,
            // AuthFinishNavCmd is sent through the view model, and the resumed collector then
            // executes it.
            if (args?.getBoolean("login_required", false) ?: false &&
                activity.userRepositoryLazy.value.isAuthorized().not()
            ) {
                activity.moveTaskToBack(true)
            } else {
                activity.viewModel.navigate(navCmd = AuthFinishNavCmd())
            }
        }
    }
}
