/*
 * Shows a success screen with an endlessly looping Lottie animation under a toolbar that has an
 * empty title and no right action. Both the close button and the first back press finish the
 * hosting activity through FinishNavCmd. The screen has no logic of its own, so a plain
 * DefaultViewModel from Koin is handed to the base class through getViewModel.
 */
package com.work.app.ui.verificationFlow.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieDrawable
import com.work.app.databinding.FragmentVerificationSuccessBinding
import com.work.app.model.OtherScreens
import com.work.app.model.Screen
import com.work.app.model.navCmd.FinishNavCmd
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.ui.common.ToolbarActivityModel
import com.work.app.ui.common.viewModel.DefaultViewModel
import com.work.app.uiCore.BaseFragment
import com.work.app.uiCore.BaseViewModel
import com.work.app.util.setDebouncedClickListener
import com.work.app.util.setToolbarModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerificationSuccessFragment : BaseFragment<FragmentVerificationSuccessBinding>() {

    override fun getScreen(): Screen =
        OtherScreens.VERIFICATION_SUCCESS

    /**
     * Koin's viewModel returns a Lazy, so the DefaultViewModel is only resolved when getViewModel
     * first reads value.
     */
    private val viewModelLazy = viewModel<DefaultViewModel>()

    override fun getViewModel(): BaseViewModel =
        viewModelLazy.value

    // Finishes the screen once and then stops intercepting back presses
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            FinishNavCmd().execute(activity)
            // After removal, any later back press goes to the dispatcher's other callbacks instead
            // of issuing a second FinishNavCmd.
            remove()
        }
    }

    override fun onBindingCreated(binding: FragmentVerificationSuccessBinding, savedInstanceState: Bundle?) {
        binding
        super.onBindingCreated(binding, savedInstanceState)
        // INFINITE makes the animation replay until the view is destroyed rather than stopping
        // after one pass.
        binding.lottieAnimationView.repeatCount = LottieDrawable.INFINITE
        // An empty title with RightAction.Nothing leaves the toolbar without title text or
        // right-side action on this screen.
        setToolbarModel(
            ToolbarActivityModel(
                titleTW = EmptyTextWrapper,
                rightAction = ToolbarActivityModel.RightAction.Nothing
            )
        )
        binding.closeButton.setDebouncedClickListener {
            FinishNavCmd().execute(activity)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVerificationSuccessBinding =
        FragmentVerificationSuccessBinding.inflate(inflater, container, false)

    override fun getBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
}
