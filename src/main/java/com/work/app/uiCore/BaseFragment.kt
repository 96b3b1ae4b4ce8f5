/*
 * Base for screen fragments that use view binding and a BaseViewModel. The view is inflated
 * through createBinding and the fragment joins the activity's action listeners. onViewCreated then
 * stamps viewCreatedTime, calls onBindingCreated, attaches any back-press callback to the view
 * lifecycle and finally calls onViewReady. onStart and onStop are forwarded to the view model,
 * onResume reports a screen view, and navigation calls are delegated to the view model.
 * onDestroyView detaches adapters, unregisters the fragment, drops the binding and removes the
 * back callback. Each lifecycle step is logged under the fragment_lifecycle tag.
 */
package com.work.app.uiCore

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.Screen
import com.work.app.model.logger
import com.work.app.model.navCmd.NavCmd
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.report.reportScreenView
import com.work.app.repository.UserRepository
import com.work.app.storage.LanguageSettings
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.common.other.ActivityActionsListener
import com.work.app.ui.common.other.ActivityActionsListenersHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseFragment<T : ViewBinding> :
    Fragment(),
    NavCmdEvents,
    ActivityActionsListener,
    KoinComponent,
    KeyboardChangeVisibilityListener {

    /**
     * Declared empty; its only effect is that BaseFragment.Companion exists as a receiver for
     * companion extensions.
     */
    companion object

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is null whenever no view exists.
     */
    var binding: T? = null

    val userRepository: UserRepository by inject()

    val appReport: AppReport by inject()

    val languageSettings: LanguageSettings by inject()

    val remoteSettingsGetter: RemoteSettingsGetter by inject()

    /**
     * Milliseconds since the epoch, taken in onViewCreated. It stays 0 until the first view is
     * created and is not reset when the view is destroyed.
     */
    var viewCreatedTime: Long = 0

    /**
     * Read on every onResume to report the screen view.
     */
    abstract fun getScreen(): Screen

    final override fun dispatchKeyEvent(event: KeyEvent): Boolean = false

    /**
     * Called on each onStart, onStop and navigation call without caching, so every use goes to
     * whatever instance this returns.
     */
    abstract fun getViewModel(): BaseViewModel

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * Both navigation entry points are final and forward their arguments unchanged to the view
     * model.
     */
    final override fun navigate(destination: String?, arguments: Map<String, Any?>, navCmd: NavCmd) =
        getViewModel().navigate(destination, arguments, navCmd)

    final override fun navigateWithEvents(destination: String?, arguments: Map<String, Any?>, navCmdWithEvents: NavCmdWithEvents) =
        getViewModel().navigateWithEvents(destination, arguments, navCmdWithEvents)

    open fun onBindingCreated(binding: T, savedInstanceState: Bundle?) {
        // Only logs. A subclass that overrides this without calling super drops the log line.
        logger.log("onBindingCreated class: ${this::class.java.simpleName}", "fragment_lifecycle")
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // savedInstanceState is non-null when the fragment's view is recreated from saved state,
        // and the log shows which case applies.
        logger.log("onCreateView class: ${this::class.java.simpleName}, savedInstanceState = $savedInstanceState", "fragment_lifecycle")
        (activity as? ActivityActionsListenersHolder)?.addListener(this)
        // The fragment is among the activity's action listeners while its view exists and is
        // taken off again in onDestroyView.
        return createBinding(layoutInflater, container).also {
            this.binding = it
        }.root
    }

    override fun onDestroyView() {
        logger.log("onDestroyView class: ${this::class.java.simpleName}", "fragment_lifecycle")
        (activity as? ActivityActionsListenersHolder)?.removeListener(this)

        // cleanup viewpagers and rv adapters
        binding?.root?.allViews?.forEach {
            when (it) {
                is ViewPager -> it.adapter = null
                is ViewPager2 -> it.adapter = null
                is RecyclerView -> it.adapter = null
            }
        }

        super.onDestroyView()
        binding = null
        // Removes whatever callback getBackPressedCallback returns now. The registration made in
        // onViewCreated is also tied to viewLifecycleOwner.
        getBackPressedCallback()?.remove()
    }

    final override fun onPause() {
        logger.log("onPause class: ${this::class.java.simpleName}", "fragment_lifecycle")
        super.onPause()
    }

    final override fun onResume() {
        logger.log("onResume class: ${this::class.java.simpleName}", "fragment_lifecycle")
        super.onResume()
        // Runs on every resume, including returns from the background or from another screen, and
        // always sends an empty parameter map.
        appReport.reportScreenView(getScreen(), activity, screenParameters = emptyMap())
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        logger.log("onSaveInstanceState class: ${this::class.java.simpleName}, outState = $outState", "fragment_lifecycle")
        super.onSaveInstanceState(outState)
    }

    final override fun onStart() {
        logger.log("onStart class: ${this::class.java.simpleName}", "fragment_lifecycle")
        // The list is an empty list plus one view model, so exactly one onStart call follows the
        // framework's onStart.
        super.onStart()
        (emptyList<BaseViewModel>() + getViewModel()).forEach { it.onStart() }
    }

    final override fun onStop() {
        logger.log("onStop class: ${this::class.java.simpleName}", "fragment_lifecycle")
        // Same single-element list as in onStart, so the view model's onStop runs once, after
        // super.onStop.
        super.onStop()
        (emptyList<BaseViewModel>() + getViewModel()).forEach { it.onStop() }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logger.log("onViewCreated class: ${this::class.java.simpleName}, savedInstanceState = $savedInstanceState", "fragment_lifecycle")
        super.onViewCreated(view, savedInstanceState)
        // Stamped before onBindingCreated, so subclass setup code already sees the new time.
        viewCreatedTime = System.currentTimeMillis()
        binding?.let { onBindingCreated(it, savedInstanceState) }
        getBackPressedCallback()?.let {
            // Registered against viewLifecycleOwner, so the callback is active only while this
            // view exists and is added again for each new view.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it)
        }
        // Runs last, after the binding and back callback are in place. Subclasses such as the
        // input fragment start observing here.
        onViewReady()
    }

    open fun onViewReady() {}

    open fun getBackPressedCallback(): OnBackPressedCallback? = null

    /**
     * Final no-op, so keyboard visibility changes are ignored by every subclass.
     */
    final override fun onKeyboardVisibilityChanged(isOpen: Boolean) = Unit
}
