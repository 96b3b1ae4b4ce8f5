/*
 * Builds view-binding dialogs. onCreateView registers the dialog with the activity's action
 * listeners and keeps the binding made by createBinding. onViewCreated hands that binding to
 * onBindingCreated, and onDestroyView detaches pager and list adapters, unregisters the dialog and
 * drops the binding. onResume sizes the window from getDialogWidth and getDialogHeight. show falls
 * back to a state-loss commit if the normal show throws. The injected services are resolved lazily
 * through Koin on first access.
 */
package com.work.app.uiCore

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
import com.olimp.app.R
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.repository.UserRepository
import com.work.app.storage.LanguageSettings
import com.work.app.ui.common.other.ActivityActionsListener
import com.work.app.ui.common.other.ActivityActionsListenersHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseDialogFragment<T : ViewBinding> :
    DialogFragment(),
    ActivityActionsListener,
    KoinComponent {

    val appReport: AppReport by inject()
    val userRepository: UserRepository by inject()
    val languageSettings: LanguageSettings by inject()
    val remoteSettingsGetter: RemoteSettingsGetter by inject()

    /**
     * Non-null only from onCreateView until the end of onDestroyView, so callbacks that can
     * outlive the view must handle null.
     */
    var binding: T? = null

    /**
     * Final and always false, so no subclass can consume key events that reach this listener.
     */
    final override fun dispatchKeyEvent(event: KeyEvent): Boolean = false

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    open fun onBindingCreated(binding: T, savedInstanceState: Bundle?) {}

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as? ActivityActionsListenersHolder)?.addListener(this)
        // The fragment is registered with the activity's action listeners while its view exists;
        // onDestroyView unregisters it.
        return createBinding(layoutInflater, container).also {
            // Stored before the root is returned so that onViewCreated can pass it to
            // onBindingCreated.
            binding = it
        }.root
    }

    override fun onDestroyView() {
        (activity as? ActivityActionsListenersHolder)?.removeListener(this)

        // cleanup viewpagers and rv adapters
        binding?.root?.allViews?.forEach {
            // Setting each adapter to null stops the pagers and lists in the dying view from
            // holding on to their adapters while the fragment object lives on.
            when (it) {
                is ViewPager -> it.adapter = null
                is ViewPager2 -> it.adapter = null
                is RecyclerView -> it.adapter = null
            }
        }

        super.onDestroyView()
        // Cleared only after super.onDestroyView, so the binding is still set while the framework
        // tears the view down.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.let {
            // If the window has no attributes, onResume returns here and the dialog keeps its
            // current size.
            val attr = it.attributes ?: return
            // The width is in pixels from the dialog_width dimension by default, and the height is
            // WRAP_CONTENT unless a subclass overrides it.
            attr.width = getDialogWidth()
            attr.height = getDialogHeight()
            it.attributes = attr
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { onBindingCreated(it, savedInstanceState) }
        dialog
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Throwable) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * Open hooks read on every onResume. The width must be a pixel size or a LayoutParams
     * constant.
     */
    open fun getDialogWidth() = resources.getDimensionPixelSize(R.dimen.dialog_width)
    open fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT
}
