/*
 * Shows a bottom sheet for sharing a bet and drives its loading-to-done sequence from
 * ShareBetDialogViewModel. On bind, it keeps only the social media apps installed on the device,
 * fills at most two app slots plus an "other" view, and attaches debounced click handlers. Three
 * LiveData observers then run the UI: viewState sets the progress bar and text, uiState swaps the
 * idle controls for the progress controls, and closeEvent dismisses the sheet. The animations
 * chain the states. A finished loading animation sets LOADED_END, which plays the loaded
 * animation. When that ends, the sheet posts the close event and runs any pending compose route
 * and navigation command once.
 */
package com.work.app.ui.shareBetFlow

import android.animation.Animator
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.callbacks.ShareBetClickHandler
import callbacks.SocialMediaClickHandler
import com.work.app.databinding.DialogShareBetBinding
import com.work.app.model.Event
import com.work.app.model.Screen
import com.work.app.model.socialMediaList
import com.work.app.uiCore.BaseBottomSheetDialogFragment
import com.work.app.uiCore.BaseViewModel
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.util.animateFade
import com.work.app.util.setClickableIfChanged
import com.work.app.util.setDebouncedClickListener
import com.work.app.util.setEnabledIfChanged
import com.work.app.util.setTextIfChanged
import com.work.app.util.setVisibilityIfChanged
import com.work.app.util.setVisibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ShareBetDialog :
    BaseBottomSheetDialogFragment<DialogShareBetBinding>() {

    /**
     * The view model gets the screen this dialog was opened from (the "fromScreen" argument that
     * ShareBetDialogCmd puts) as its Koin parameter, and is created on first access of
     * shareBetViewModel.
     */
    private val viewModelLazy = viewModel<ShareBetDialogViewModel> {
        // The arguments must hold a Screen under "fromScreen"; a missing value makes the non-null
        // cast throw when the view model is first created.
        parametersOf(requireArguments().getSerializable("fromScreen") as Screen)
    }

    /**
     * The same instance is also returned as the base class's viewModel, so both sides share one
     * state.
     */
    val shareBetViewModel: ShareBetDialogViewModel
        get() = viewModelLazy.value

    override fun onViewBound(binding: DialogShareBetBinding, savedInstanceState: Bundle?) {
        super.onViewBound(binding, savedInstanceState)

        // This listener fires only when the loading animation really ends. In LOADED_START the
        // repeat count is set to zero, so the running loop can finish. Moving to LOADED_END here
        // is what starts the loaded animation in the uiState observer.
        binding.lottieLoadingAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                shareBetViewModel.mutableUiState.value = UIState.LOADED_END
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        binding.lottieLoadedAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // postValue queues the close event on the main thread, so the dismissal runs after
            // this callback. The route and navigation command are therefore handed off while the
            // dialog still exists.
            override fun onAnimationEnd(animation: Animator) {
                shareBetViewModel.closeEvent.postValue(Event)

                val composeDialogRoute = shareBetViewModel.composeRoute
                if (composeDialogRoute != null) {
                    ComposeDialogRoutingBridge.showDialogOnLastHost(composeDialogRoute)
                }
                // Both pending actions are cleared after use, so they run at most once even if the
                // animation ends again.
                shareBetViewModel.composeRoute = null

                val navCmd = shareBetViewModel.navCmd
                if (navCmd != null) {
                    shareBetViewModel.navCmdPipeline.dispatch(navCmd)
                }
                shareBetViewModel.navCmd = null
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        // Only social media apps installed on the device are offered
        val context = activity?.application
        // getApplicationInfo throws for a package that is not installed, which drops that entry. A
        // null application or a null package name also drops it, and the list order is kept.
        val socialMediaList = socialMediaList.filter {
            try {
                (context ?: return@filter false).packageManager.getApplicationInfo(
                    it.packageName ?: return@filter false,
                    PackageManager.GET_META_DATA
                )
                true
            } catch (_: Throwable) {
                false
            }
        }
        val socialMediaListSize = socialMediaList.size

        val socialMediaOtherView = binding.socialMediaOtherView
        val secondSocialMediaView = binding.socialMedia2View
        val socialMediaView = binding.socialMedia1View

        // The app slots are filled from the filtered list. For example, three installed apps fill
        // slots 1 and 2 with the first two. One app fills slot 1 and hides slot 2. With none, both
        // slots are hidden and the other view is switched to share mode with setIsShare(true).
        if (socialMediaListSize >= 2) {
            socialMediaView.setVisibleOrGone(true)
            socialMediaView.setSocialMedia(socialMediaList[0])

            secondSocialMediaView.setVisibleOrGone(true)
            secondSocialMediaView.setSocialMedia(socialMediaList[1])

            socialMediaOtherView.setIsShare(false)
        } else {
            if (socialMediaList.size == 1) {
                socialMediaView.setVisibleOrGone(true)
                socialMediaView.setSocialMedia(socialMediaList[0])
                secondSocialMediaView.setVisibilityIfChanged(View.GONE)
                socialMediaOtherView.setIsShare(false)
            } else {
                socialMediaView.setVisibilityIfChanged(View.GONE)
                secondSocialMediaView.setVisibilityIfChanged(View.GONE)
                socialMediaOtherView.setIsShare(true)
            }
        }

        // Listeners are attached even to slots hidden above. The indices 0 and 1 are the same
        // positions the slots were filled from.
        socialMediaView.setDebouncedClickListener(
            SocialMediaClickHandler(
                binding,
                this,
                0
            )
        )
        secondSocialMediaView.setDebouncedClickListener(
            SocialMediaClickHandler(
                binding,
                this,
                1
            )
        )
        // The fully qualified name is needed because the imported
        // app.callbacks.ShareBetClickHandler has the same simple name. This one-argument class is
        // the one from this package.
        socialMediaOtherView.setDebouncedClickListener(com.work.app.ui.shareBetFlow.ShareBetClickHandler(this))

        // Save, cancel and close share the imported handler type and are told apart only by the
        // codes 0, 1 and 2.
        binding.saveButton.setDebouncedClickListener(
            ShareBetClickHandler(
                this,
                0
            )
        )
        binding.cancelButton.setDebouncedClickListener(
            ShareBetClickHandler(
                this,
                1
            )
        )
        binding.closeImageView.setDebouncedClickListener(
            ShareBetClickHandler(
                this,
                2
            )
        )
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): DialogShareBetBinding {
        // attachToParent is false because the fragment adds the returned root view itself.
        return DialogShareBetBinding.inflate(
            layoutInflater,
            container,
            false
        )
    }

    override val viewModel: BaseViewModel
        get() = shareBetViewModel

    override fun onFragmentReady() {
        // Updates that come with no value, or after the binding has been released, are ignored.
        shareBetViewModel.viewState.observe(viewLifecycleOwner, Observer {

            if (it == null) {
                return@Observer
            }

            val binding = binding ?: return@Observer

            val progressBar = binding.progressBar
            val progress = it.progress

            // The progress is set only when it differs, so a repeated value does not restart the
            // bar's animated move to the same point.
            if (progressBar.progress != progress) {
                progressBar.setProgress(progress, true)
            }

            val progressTextView = binding.progressTextView

            progressTextView.setTextIfChanged(it.progressText)
        })

        // Every update recomputes the enabled, clickable and fade state of all controls from the
        // single isLoaded flag.
        shareBetViewModel.uiState.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            }

            val binding = binding ?: return@Observer

            // isLoaded is true only for INITIALIZATION. In that state save, title and share controls are
            // shown and enabled. Every other state shows progress, cancel and the animations
            // instead.
            val isLoaded = when (it) {
                UIState.INITIALIZATION -> {
                    binding.lottieLoadedAnimationView.setVisibilityIfChanged(View.INVISIBLE)
                    binding.lottieLoadingAnimationView.setVisibilityIfChanged(View.INVISIBLE)
                    true
                }
                UIState.LOADING -> {
                    binding.lottieLoadedAnimationView.setVisibilityIfChanged(View.INVISIBLE)
                    binding.lottieLoadingAnimationView.setVisibilityIfChanged(View.VISIBLE)
                    // The loading animation is started here and loops until LOADED_START sets its
                    // repeat count to zero.
                    binding.lottieLoadingAnimationView.playAnimation()
                    false
                }
                UIState.LOADED_START -> {
                    binding.lottieLoadedAnimationView.setVisibilityIfChanged(View.INVISIBLE)
                    binding.lottieLoadingAnimationView.setVisibilityIfChanged(View.VISIBLE)
                    binding.lottieLoadingAnimationView.setRepeatCount(0)
                    false
                }
                UIState.LOADED_END -> {
                    binding.lottieLoadedAnimationView.setVisibilityIfChanged(View.VISIBLE)
                    // When this animation ends, the listener set in onViewBound posts the close
                    // event and runs the pending route.
                    binding.lottieLoadedAnimationView.playAnimation()
                    binding.lottieLoadingAnimationView.setVisibilityIfChanged(View.INVISIBLE)
                    false
                }
                // Closing (nothing follows it) or failed: no animation; the progress text shows the error.
                UIState.LOADED, UIState.ERROR -> {
                    binding.lottieLoadedAnimationView.setVisibilityIfChanged(View.INVISIBLE)
                    binding.lottieLoadingAnimationView.setVisibilityIfChanged(View.INVISIBLE)
                    false
                }
            }

            val saveButton = binding.saveButton
            // Save and the social media views accept input only in INITIALIZATION. For example, in
            // LOADING they are disabled and only cancel responds.
            saveButton.setEnabledIfChanged(isLoaded)
            saveButton.setClickableIfChanged(isLoaded)

            val isNotLoaded = isLoaded.not()

            val cancelButton = binding.cancelButton
            // Cancel is always the opposite of save, so exactly one of them is usable in any
            // state.
            cancelButton.setEnabledIfChanged(isNotLoaded)
            cancelButton.setClickableIfChanged(isNotLoaded)

            val socialMediaView = binding.socialMedia1View
            socialMediaView.setEnabledIfChanged(isLoaded)
            socialMediaView.setClickableIfChanged(isLoaded)

            val socialMediaSecondView = binding.socialMedia2View
            socialMediaSecondView.setEnabledIfChanged(isLoaded)
            socialMediaSecondView.setClickableIfChanged(isLoaded)

            val socialMediaOtherView = binding.socialMediaOtherView
            socialMediaOtherView.setEnabledIfChanged(isLoaded)
            socialMediaOtherView.setClickableIfChanged(isLoaded)

            // This is false while no more than 300 ms have passed since openTimeMillis and true
            // afterwards. For example, a state arriving 200 ms after opening passes false to every
            // animateFade call below, and one arriving at 450 ms passes true.
            val closeEventChangedOrSnapshotChanged =
                (System.currentTimeMillis() - openTimeMillis) > 300L

            saveButton.animateFade(
                isLoaded,
                closeEventChangedOrSnapshotChanged
            )
            binding.titleTextView.animateFade(
                isLoaded,
                closeEventChangedOrSnapshotChanged
            )

            socialMediaView.animateFade(
                isLoaded,
                closeEventChangedOrSnapshotChanged
            )
            socialMediaSecondView.animateFade(
                isLoaded,
                closeEventChangedOrSnapshotChanged
            )
            socialMediaOtherView.animateFade(
                isLoaded,
                closeEventChangedOrSnapshotChanged
            )
            binding.saveButtonImageView.animateFade(
                isLoaded,
                closeEventChangedOrSnapshotChanged
            )

            // The progress group fades with the opposite flag to the idle group above, so the two
            // groups swap in and out as a pair.
            binding.progressBar.animateFade(isNotLoaded, closeEventChangedOrSnapshotChanged)
            cancelButton.animateFade(isNotLoaded, closeEventChangedOrSnapshotChanged)
            binding.progressTextView.animateFade(isNotLoaded, closeEventChangedOrSnapshotChanged)
            binding.lottieLoadedAnimationView.animateFade(isNotLoaded, closeEventChangedOrSnapshotChanged)
            binding.lottieLoadingAnimationView.animateFade(isNotLoaded, closeEventChangedOrSnapshotChanged)
        })

        // The observer is bound to viewLifecycleOwner, so a close event posted after the view is
        // destroyed is not delivered to this view.
        shareBetViewModel.closeEvent.observe(viewLifecycleOwner, Observer {

            if (it == null) {
                return@Observer
            }

            // Allowing state loss lets the dismissal go through even if the event arrives after
            // the fragment's state has been saved.
            dismissAllowingStateLoss()
        })
    }

    companion object
}
