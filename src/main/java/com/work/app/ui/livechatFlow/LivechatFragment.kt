/*
 * Drives the live chat screen by pushing state, chat items and attachment items from
 * LivechatViewModel into the layout, and by sending user actions to the view model's
 * livechatRepository or to navigation commands. All view wiring happens once in onBindingCreated:
 * insets, click handlers, both RecyclerViews, text and editor listeners, and keyboard-dismiss
 * touch listeners. The observers that update those views are attached in onViewReady. The
 * needsScroll flag links the activity-result callback to the attachments observer, so a returned
 * result makes the next applied attachment list scroll to its end once. The fragment implements
 * LivechatEvents and is passed to both FlexibleAdapters.
 */
package com.work.app.ui.livechatFlow

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.EditText
import app.ui.livechat.LivechatAttachmentHandler
import app.ui.livechat.LivechatClickHandler
import app.ui.livechat.LivechatRetryDialogBuilder
import app.ui.livechat.UnreadToggleListener
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.RecyclerView
import com.olimp.app.R
import com.work.app.databinding.FragmentLivechatBinding
import com.work.app.model.Screen
import com.work.app.model.livechat.LCAttachment
import com.work.app.model.livechat.LCButton
import com.work.app.model.livechat.LCMessage
import com.work.app.model.navCmd.CallToPhoneNavCmd
import com.work.app.model.navCmd.ExternalLinkNavCmd
import com.work.app.model.navCmd.ImageViewerNavCmd
import com.work.app.ui.livechatFlow.event.LivechatEvents
import com.work.app.uiCore.BaseFragment
import com.work.app.uiCore.BaseViewModel
import com.work.app.uiCore.listCore.FlexibleAdapter
import com.work.app.uiCore.listCore.WrappedLinearLayoutManager
import com.work.app.uiCoreCompose.components.alertDialog.model.toAlertCdr
import com.work.app.uiCoreCompose.components.alertDialog.util.alertDialog
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.util.animateAlpha
import com.work.app.util.applyConstraintTransition
import com.work.app.util.disableOverScroll
import com.work.app.util.setClickableIfChanged
import com.work.app.util.setDebouncedClickListener
import com.work.app.util.setEnabledIfChanged
import com.work.app.util.setTextIfChanged
import com.work.app.util.setVisibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel

class LivechatFragment : BaseFragment<FragmentLivechatBinding>(), LivechatEvents {

    /**
     * The activity result callback sets this to true and the attachments submit callback clears
     * it, so only the first list applied after a result scrolls.
     */
    var needsScroll = false
    /**
     * Lazy, so resources are read only when first needed while attached; this wider end margin
     * leaves room for the send button when it is shown.
     */
    private val defaultMarginEnd = lazy { resources.getDimensionPixelSize(R.dimen.sixty_four_dp) }
    /**
     * Narrow end margin used while the send button is hidden, letting the input stretch nearly to
     * the edge.
     */
    private val expandedMarginEnd = lazy { resources.getDimensionPixelSize(R.dimen.eight_dp) }

    @get:JvmName("getViewModel2") val viewModel by viewModel<LivechatViewModel>()
    override fun getViewModel(): BaseViewModel = viewModel
    override fun getScreen(): Screen = Screen.LIVE_CHAT

    private val contentAdapter = FlexibleAdapter(this)
    private val attachmentsAdapter = FlexibleAdapter(this)

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        needsScroll = true
        // needsScroll is raised before the result is handed on, so a following attachment list
        // update is scrolled to its end.
        LivechatAttachmentHandler(this, 0).onActivityResult(result)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLivechatBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        viewModel.stateView?.observe(viewLifecycleOwner) { state ->
                state?.let { liveChatState ->
                    binding?.run {
                        val bundle = liveChatState.buildBundle()

                        // For example, if isSendButtonVisible switches from false to true,
                        // marginEnd goes from the eight_dp size to the sixty_four_dp size,
                        // marginChanged becomes true and the animation and constraint transition
                        // run. A repeated true state leaves the margin equal and skips both.
                        val marginEnd = if(bundle.isSendButtonVisible) defaultMarginEnd.value else expandedMarginEnd.value
                        val layoutParams = messageEditText.layoutParams as? ViewGroup.MarginLayoutParams
                        var marginChanged = false
                        // Reassigning layoutParams requests a relayout, so it happens only when
                        // the margin really differs; params that are not MarginLayoutParams skip
                        // both the resize and the animation.
                        if (layoutParams != null && layoutParams.marginEnd != marginEnd) {
                            layoutParams.marginEnd = marginEnd
                            messageEditText.layoutParams = layoutParams
                            marginChanged = true
                        }
                        if(marginChanged) {
                            // Alpha and scale share one target, so the button fades and shrinks to
                            // nothing when hidden and grows back to full size when shown.
                            val endAlpha = if(bundle.isSendButtonVisible) 1F else 0F
                            sendImageView.animateAlpha(endAlpha)
                            sendImageView.animate().scaleX(endAlpha).scaleY(endAlpha).setDuration(250).start()
                        }
                        rateView.setVisibleOrGone(bundle.rateContentVisible)
                        sendImageView.setEnabledIfChanged(enabled = bundle.isSendButtonVisible)
                        sendImageView.setClickableIfChanged(clickable = bundle.isSendButtonVisible)
                        closeChatButton.setVisibleOrGone(bundle.isCloseButtonVisible)
                        subtitleTextView.setTextIfChanged(bundle.subtitle)
                        rateLikeImageView.setVisibleOrGone(bundle.rateContentVisible)
                        closeChatDividerView.setVisibleOrGone(bundle.isCloseButtonVisible)
                        rateDislikeImageView.setVisibleOrGone(bundle.rateContentVisible)
                        rateSeenIndicatorView.setVisibleOrGone(bundle.rateIndicatorVisible)
                        attachmentsRecyclerView.setVisibleOrGone(bundle.isVisibleAttachments)

                        // The input is overwritten only when the state's text differs, because
                        // setText moves the cursor and fires afterTextChanged again on every call.
                        val typed = messageEditText.text?.toString().orEmpty()
                        if (typed != bundle.typedText) {
                            messageEditText.setText(bundle.typedText)
                        }

                        // Applied last and only when the margin moved, after every visibility
                        // update of this emission.
                        if (marginChanged) {
                            rootView.applyConstraintTransition()
                        }
                    }
                }
        }

        viewModel.chatItemsView?.observe(viewLifecycleOwner) { items ->
            items?.let(contentAdapter::submitList)
        }

        viewModel.attachmentItemsView?.observe(viewLifecycleOwner) { items ->
            items?.let {
                // The scroll runs in the commit callback because the new last position exists only
                // after the adapter has applied the list.
                attachmentsAdapter.submitList(items) {
                    // Scroll to the newest attachment once the list has been applied
                    if (needsScroll) {
                        needsScroll = false
                        binding?.attachmentsRecyclerView?.smoothScrollToPosition(items.lastIndex)
                    }
                }
            }
        }
    }

    override fun onBindingCreated(binding: FragmentLivechatBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        // Top padding equals the status bar height, so the close icon sits below the status bar;
        // the insets are returned unconsumed so other listeners still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.closeImageView) { view, insets ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
        // Same status bar padding for the chat list, so its top content is not drawn under the
        // status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentRecyclerView) { view, insets ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }

        // The combined type gives the larger bottom inset of keyboard and navigation bar. For
        // example, no keyboard with a 48px bar pads 48px, while an open 800px keyboard pads 800px.
        // The whole root is padded, not the input.
        ViewCompat.setOnApplyWindowInsetsListener(binding.messageEditText) { _, insets ->
            val bottomInset = insets.getInsets(
                WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars()
            ).bottom
            this.binding?.root?.updatePadding(bottom = bottomInset)
            insets
        }

        binding.titleTextView.setOnClickListener(UnreadToggleListener(this, 0))
        binding.subtitleTextView.setOnClickListener(UnreadToggleListener(this, 1))
        binding.rateView.setDebouncedClickListener(LivechatClickHandler(this, 3))
        binding.closeImageView.setDebouncedClickListener(LivechatClickHandler(this, 4))
        binding.closeChatButton.setDebouncedClickListener(LivechatClickHandler(this, 0))

        binding.attachmentsRecyclerView.run {
            adapter = attachmentsAdapter
            // Attachments are laid out in a horizontal row.
            layoutManager = WrappedLinearLayoutManager(this@LivechatFragment.context, RecyclerView.HORIZONTAL, false)
            disableOverScroll()
        }

        binding.contentRecyclerView.run {
            adapter = contentAdapter
            // reverseLayout is true, so position 0 of the submitted list is drawn at the bottom,
            // next to the input, and the list grows upward.
            layoutManager = WrappedLinearLayoutManager(this@LivechatFragment.context, RecyclerView.VERTICAL, true)
            disableOverScroll()
        }

        // Each edit passes the full current text to the repository through startChat; the other
        // two callbacks do nothing.
        binding.messageEditText.addTextChangedListener(
            onTextChanged = { _, _, _, _ -> },
            beforeTextChanged = { _, _, _, _ -> },
            afterTextChanged = { editable ->
                val text = editable?.toString().orEmpty()
                viewModel.livechatRepository.startChat(text)
            }
        )

        // Returning false leaves the action unconsumed, so the default IME handling still runs
        // after focus is cleared.
        binding.messageEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.messageEditText.clearFocus()
            }
            false
        }
        binding.sendImageView.setDebouncedClickListener { viewModel.livechatRepository.sendMessage() }
        binding.attachmentImageView.setDebouncedClickListener(LivechatClickHandler(this, 2))

        // Installed last, once the views exist. The four listed controls keep their own touch
        // handling, so tapping them does not hide the keyboard. The fragment's root view may be
        // null, which the method tolerates.
        setTouchListenerRecursively(
            exclude = listOf(
                binding.sendImageView,
                binding.closeImageView,
                binding.attachmentImageView,
                binding.closeChatButton
            ),
            view = view
        )
    }

    override fun onLinkOpened(url: String) {
        navigate(navCmd = ExternalLinkNavCmd(url))
    }

    override fun onAttachmentPreview(attachment: LCAttachment) {
        // Only the attachment's file is given to the viewer; the first argument is null.
        navigate(navCmd = ImageViewerNavCmd(null, attachment.file))
    }

    override fun onMessageButtonClicked(message: LCMessage, button: LCButton) {
        // CALL and OPEN_URL use button.value, while SEND_MESSAGE passes button.text and the
        // message to editMessage.
        when (button.action) {
            LCButton.Action.CALL -> CallToPhoneNavCmd(button.value).execute(activity)
            LCButton.Action.SEND_MESSAGE -> viewModel.livechatRepository.editMessage(message, button.text)
            // Values failing URLUtil.isValidUrl are dropped without feedback; for example, a bare
            // word becomes null and nothing opens.
            LCButton.Action.OPEN_URL -> button.value.takeIf {
                return@takeIf URLUtil.isValidUrl(it)
            }?.let { urlString ->
                navigate(navCmd = ExternalLinkNavCmd(urlString))
            }
        }
    }

    override fun onMessageRetry(message: LCMessage) {
        // The retry confirmation is shown as a Compose alert on the last host, with the builder
        // receiving the view model and the message.
        ComposeDialogRoutingBridge.showDialogOnLastHost(
            alertDialog(LivechatRetryDialogBuilder(viewModel, message, 1)).toAlertCdr()
        )
    }

    override fun onAttachmentDelete(attachment: LCAttachment) {
        viewModel.livechatRepository.removeAttachment(attachment)
    }

    override fun onTextCopy(url: String) {
        // The string goes in the first argument with no file, the reverse of onAttachmentPreview.
        navigate(navCmd = ImageViewerNavCmd(url, null))
    }

    // Hides the keyboard on touches outside the input, skipping the excluded views and their children
    fun setTouchListenerRecursively(exclude: List<View>, view: View?) {
        // An excluded view is skipped along with its whole subtree, because the method returns
        // before reaching the recursion.
        for (excludedView in exclude) {
            if (excludedView == view) return
        }
        // EditTexts get no listener, so touching an input never hides the keyboard it needs.
        if (view != null && view !is EditText) {
            view.setOnTouchListener { touchedView, _ ->
                val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.hideSoftInputFromWindow(touchedView.windowToken, 0)
                // Returning false lets the touch continue to the view's normal click and scroll
                // handling.
                false
            }
        }
        if (view is ViewGroup) {
            for (child in view.children) {
                setTouchListenerRecursively(exclude, child)
            }
        }
    }
}
