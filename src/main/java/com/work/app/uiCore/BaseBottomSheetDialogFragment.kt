/*
 * Base for bottom sheet dialogs built on a ViewBinding of type T. onCreate picks the dark or light
 * sheet style from Global.uiTheme. onCreateView registers the fragment with an activity that holds
 * action listeners and inflates the binding through createBinding. onViewCreated stamps
 * openTimeMillis and calls onViewBound and then onFragmentReady, while onBottomSheetConfigured
 * comes later, once the dialog is shown. onDestroyView undoes the registration, detaches list and
 * pager adapters and drops the binding, so binding is set only between those two callbacks, and
 * navigation requests go to the subclass's viewModel.
 */
package com.work.app.uiCore

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.allViews
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.olimp.app.R
import com.work.app.model.Global
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.UITheme
import com.work.app.model.navCmd.NavCmd
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.report.reportScreenView
import com.work.app.repository.UserRepository
import com.work.app.storage.LanguageSettings
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.common.other.ActivityActionsListener
import com.work.app.ui.common.other.ActivityActionsListenersHolder
import com.work.app.util.isDarkTheme

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseBottomSheetDialogFragment<T : ViewBinding> : BottomSheetDialogFragment(), ActivityActionsListener,
    KoinComponent, KeyboardChangeVisibilityListener, NavCmdEvents {

    var binding: T? = null

    private val appReport by inject<AppReport>()

    private val userRepository by inject<UserRepository>()

    private val languageSettings by inject<LanguageSettings>()

    private val remoteSettings by inject<RemoteSettingsGetter>()

    abstract val viewModel: BaseViewModel

    final override fun navigate(screenRoute: String?, params: Map<String, Any?>, navCmd: NavCmd) {
        // screenRoute becomes the view model's key; params and navCmd are passed through
        // unchanged.
        viewModel.navigate(key = screenRoute, args = params, navCmd = navCmd)
    }

    final override fun navigateWithEvents(
        screenRoute: String?,
        params: Map<String, Any?>,
        navCmd: NavCmdWithEvents
    ) {
        viewModel.navigateWithEvents(key = screenRoute, args = params, navCmdWithEvents = navCmd)
    }

    open fun onViewBound(binding: T, savedInstanceState: Bundle?) {}
    var contentView: View? = null

    final override fun getKoin(): Koin = super.getKoin()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The when covers every UITheme value; SYSTEM defers to isDarkTheme on the attached
        // context, and requireContext throws if the fragment is detached.
        val isDarkMode = when (Global.uiTheme) {
            UITheme.DARK -> true
            UITheme.LIGHT -> false
            UITheme.SYSTEM -> requireContext().isDarkTheme()
        }
        // setStyle must run before the dialog is created, which is why it sits in onCreate rather
        // than in a later callback.
        setStyle(
            /* style = */ DialogFragment.STYLE_NORMAL,
            /* theme = */ if (isDarkMode) R.style.BottomSheetDialogStyle_Dark else R.style.BottomSheetDialogStyle_Light
        )
    }

    open fun onBottomSheetConfigured(bottomSheetView: View, bottomSheetBehavior: BottomSheetBehavior<*>) {}

    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): T

    /**
     * Final and returns false for every key event, so subclasses get no key handling through this
     * listener.
     */
    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return false
    }

    final override fun onKeyboardVisibilityChanged(isShow: Boolean) {
    }

    /**
     * While the sheet's view exists, this fragment is among the activity's action listeners.
     * onDestroyView takes it off again.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as? ActivityActionsListenersHolder)?.addListener(this)
        // The binding is stored before its root is returned, so onViewCreated finds it set.
        return createBinding(layoutInflater, container).also {
            binding = it
        }.root
    }

    @Override
    final override fun onDestroyView() {
        (activity as? ActivityActionsListenersHolder)?.removeListener(this)
        // Setting each adapter to null unregisters the view from it, so an adapter that outlives
        // the view does not keep the view tree referenced; allViews includes the root itself.
        binding?.root?.allViews?.forEach { view ->
            when (view) {
                is ViewPager -> view.adapter = null
                is ViewPager2 -> view.adapter = null
                is RecyclerView -> view.adapter = null
            }
        }
        super.onDestroyView()
        binding = null
    }

    final override fun onResume() {
        super.onResume()

        // Runs on each resume, including a return from the background, so one open sheet can
        // report several screen views.
        appReport.reportScreenView(null, activity)
    }

    var openTimeMillis: Long = 0

    open fun onFragmentReady() {}

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        openTimeMillis = System.currentTimeMillis()

        binding?.let {
            onViewBound(it, savedInstanceState)
        }

        // Hands the bottom sheet view and its behavior to subclasses once the dialog is shown
        dialog?.setOnShowListener { shownDialog ->
            val bottomSheetView = (shownDialog as? Dialog)
                ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheetView != null) {
                // BottomSheetBehavior.from throws unless the view's layout params carry a
                // BottomSheetBehavior.
                onBottomSheetConfigured(bottomSheetView, BottomSheetBehavior.from(bottomSheetView))
            }
        }

        onFragmentReady()
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        // A normal show can throw, for example after the host's state is saved. Any Throwable
        // switches to adding the fragment with commitAllowingStateLoss, which does not throw on
        // saved state but can lose the dialog if that state is later restored.
        try {
            super.show(manager, tag)
        } catch (ignored: Throwable) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }
    }


}
