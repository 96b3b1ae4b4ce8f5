/*
 * Shows a bottom sheet where a live chat is rated with a like or dislike plus a comment, then
 * sent. Taps and typing write into the view model's mutable state, taps post it, and the observer
 * in onFragmentReady draws the posted state onto the views. The rating from the arguments seeds
 * the view model and is put on the views once on first bind. A non-null event from the view model
 * closes the dialog.
 */
package com.work.app.ui.livechatFlow.rate

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.postDelayed
import com.work.app.databinding.DialogLivechatDorreNoBinding
import com.work.app.model.livechat.LCRating
import com.work.app.uiCore.BaseBottomSheetDialogFragment
import com.work.app.uiCore.BaseViewModel
import com.work.app.util.disableOverScroll
import com.work.app.util.isOneOf
import com.work.app.util.setDebouncedClickListener
import com.work.app.util.setEditTextIfChanged
import com.work.app.util.setEnabledIfChanged
import com.work.app.util.setSelectedIfChanged
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LivechatRateDialog : BaseBottomSheetDialogFragment<DialogLivechatDorreNoBinding>() {

    companion object {
        /**
         * Read with a default of false, so the one-time setup in onViewBound runs only if the
         * creator stored true under this key.
         */
        private const val ARG_FIRST = "firstFlag"
    }

    /**
     * Throws if the fragment has no arguments, and fails the cast unless "lcRating" holds an
     * LCRating.
     */
    private val rating: LCRating by lazy { requireNotNull(arguments).get("lcRating") as LCRating }

    private val model: LivechatRateViewModel by viewModel { parametersOf(rating) }

    override val viewModel: BaseViewModel
        get() = model

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLivechatDorreNoBinding {
        return DialogLivechatDorreNoBinding.inflate(inflater, container, false)
    }

    override fun onViewBound(binding: DialogLivechatDorreNoBinding, savedInstanceState: Bundle?) {
        super.onViewBound(binding, savedInstanceState)

        binding.scrollView.disableOverScroll()

        binding.commentEditText.addTextChangedListener(CommentTextWatcher())
        binding.likeImageView.setDebouncedClickListener {
            // The rating is replaced by a copy with the new score and the state is posted, so the
            // observer redraws both icons and the send button; tapping the chosen icon again keeps
            // the same score.
            model.viewState.rating = model.viewState.rating.copy(score = LCRating.Score.LIKED)
            model.postState()
        }
        binding.dislikeImageView.setDebouncedClickListener {
            model.viewState.rating = model.viewState.rating.copy(score = LCRating.Score.DISLIKED)
            model.postState()
        }
        binding.sendButton.setDebouncedClickListener { model.wannaSend() }

        // The initial rating is applied to the views only once, not after a state restore
        if (arguments?.takeIf { savedInstanceState == null }?.getBoolean(ARG_FIRST, false) == true) {
            // Writing false back stops this block from running again when the view is rebuilt
            // without saved state.
            arguments?.putBoolean(ARG_FIRST, false)
            binding.likeImageView.setSelectedIfChanged(rating.score == LCRating.Score.LIKED)
            binding.dislikeImageView.setSelectedIfChanged(rating.score == LCRating.Score.DISLIKED)
            binding.commentEditText.setEditTextIfChanged(rating.comment)
            if (rating.score.isOneOf(arrayOf(LCRating.Score.LIKED, LCRating.Score.DISLIKED))) {
                binding.commentEditText.postDelayed(300) {
                    binding.commentEditText.requestFocus()
                }
            }
        }
    }

    override fun onFragmentReady() {
        model.stateLiveData?.observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            // The same mutable state instance is posted each time, so its getters give the current
            // values; nothing is drawn once the binding is gone.
            binding?.let { binding ->
                binding.commentEditText.setEnabledIfChanged(!state.isSending)
                binding.likeImageView.setSelectedIfChanged(state.isLiked)
                binding.dislikeImageView.setSelectedIfChanged(state.isDisliked)
                binding.sendButton.applyModel(state.sendButtonModel, true)
            }
        }
        model.event?.observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            // In the view model, an event is posted only after a successful submit.
            dismissAllowingStateLoss()
        }
    }

    /**
     *  Listeners
     *  */

    inner class CommentTextWatcher : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        /**
         * Only the rating is updated, with no post, since nothing rendered depends on the comment;
         * a null Editable becomes an empty comment.
         */
        override fun afterTextChanged(s: Editable?) = s?.toString().orEmpty().let { comment ->
            model.viewState.rating = model.viewState.rating.copy(comment = comment)
        }

    }
}
