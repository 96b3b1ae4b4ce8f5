/*
 * Shows a bottom sheet inflated from the document-number hint layout and closes it from its close
 * button. The base bottom sheet fragment gets the binding from createBinding and passes it to
 * onViewBound, where the close listener is attached. It then hands the sheet view and its behavior
 * to onBottomSheetConfigured. The view model is a plain DefaultViewModel, created on the first
 * read of viewModel.
 */
package com.work.app.ui.verificationFlow.personaldata

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.work.app.databinding.DialogDocumentNumberHintBinding
import com.work.app.ui.common.viewModel.DefaultViewModel
import com.work.app.uiCore.BaseBottomSheetDialogFragment
import com.work.app.uiCore.BaseViewModel
import com.work.app.util.setDebouncedClickListener
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class DocumentNumberHintDialog : BaseBottomSheetDialogFragment<DialogDocumentNumberHintBinding>() {

    companion object {
    }

    /**
     * NONE mode does no locking, and the instance is kept in this dialog's viewModelStore, so
     * later lookups reuse it instead of creating a new one.
     */
    private val viewModelLazy: DefaultViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
                DefaultViewModel::class,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                getKoinScope(),
                null
        )
    }

    override val viewModel: BaseViewModel
        get() = viewModelLazy

    override fun onViewBound(binding: DialogDocumentNumberHintBinding, savedInstanceState: Bundle?) {
        super.onViewBound(binding, savedInstanceState)
        binding.closeButton.setDebouncedClickListener {
            onIconClick()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogDocumentNumberHintBinding {
        return DialogDocumentNumberHintBinding.inflate(inflater, container, false)
    }

    override fun onBottomSheetConfigured(bottomSheetView: View, bottomSheetBehavior: BottomSheetBehavior<*>) {
        // Clears the container background so that only the inflated layout's own drawing shows.
        bottomSheetView.setBackgroundColor(Color.TRANSPARENT)
        // The sheet opens fully expanded rather than at a collapsed peek height.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun onIconClick() {
        dismiss()
    }
}
