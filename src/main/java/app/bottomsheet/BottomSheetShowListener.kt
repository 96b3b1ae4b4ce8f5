/*
 * When the dialog appears, finds the sheet container view in the fragment's own dialog (the dialog
 * argument is not read). It stores that view as the fragment's contentView and passes it, with its
 * BottomSheetBehavior, to onBottomSheetConfigured. If the dialog is not a BottomSheetDialog or the
 * view is absent, nothing happens.
 */
package app.bottomsheet

import android.content.DialogInterface
import android.view.View
import com.appsflyer.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.work.app.uiCore.BaseBottomSheetDialogFragment

class BottomSheetShowListener(
    private val fragment: BaseBottomSheetDialogFragment<*>
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val sheetDialog = fragment.dialog as? BottomSheetDialog
        if (sheetDialog != null) {
            val bottomSheet = sheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from<View?>(bottomSheet)
                // Assigned before the callback, so contentView is already set when
                // onBottomSheetConfigured runs.
                fragment.contentView = bottomSheet
                fragment.onBottomSheetConfigured(bottomSheet, behavior)
            }
        }
    }
}
