/*
 * Bottom-sheet dialog that lists the reasons an SMS may not arrive, plus a close button. The text
 * is built once per view binding from a string array, with one bullet per option.
 */
package com.work.app.ui.smsProblemsFlow

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.olimp.app.R
import com.work.app.databinding.DialogSmsProblemsBinding
import com.work.app.ui.common.viewModel.DefaultViewModel
import com.work.app.uiCore.BaseBottomSheetDialogFragment
import com.work.app.uiCore.BaseViewModel
import com.work.app.util.setDebouncedClickListener
import com.work.app.util.setTextIfChanged
import org.koin.core.component.inject

class SmsProblemsDialog : BaseBottomSheetDialogFragment<DialogSmsProblemsBinding>() {

    companion object {}

    /**
     * Resolved lazily through Koin; the dialog has no logic of its own, so it uses the default
     * model.
     */
    override val viewModel: BaseViewModel by inject<DefaultViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSmsProblemsBinding {
        return DialogSmsProblemsBinding.inflate(inflater, container, false)
    }

    override fun onViewBound(binding: DialogSmsProblemsBinding, savedInstanceState: Bundle?) {
        val viewBinding = binding

        // Base setup runs first, before this dialog adds its listener and text.
        super.onViewBound(viewBinding, savedInstanceState)

        viewBinding.closeButton.setDebouncedClickListener {
            dismiss()
        }

        // Options shown as a bulleted list, one per line
        viewBinding.smsProblems.setTextIfChanged(run {
            // If the array is empty, the builder stays empty and the view shows no text.
            val options = resources.getStringArray(R.array.sms_not_delivered_options)
            val builder = SpannableStringBuilder()
            // For ["A", "B"] the result is "A\nB", with the first bullet spanning 0..1 and the
            // second spanning 2..3; the newlines stay outside every span.
            options.forEachIndexed { index, option ->
                if (index > 0) {
                    builder.append('\n')
                }
                val start = builder.length
                builder.append(option)
                // The gap after each bullet is 16 px. Exclusive-exclusive means the newline
                // appended next is not pulled into this span.
                builder.setSpan(BulletSpan(16), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            builder
        })
    }

}
