/*
 * Turns a checkbox toggle into view-model state. The new checked value is written to the share-bet
 * view model's optionChecked flow, and the bottom sheet behavior gets J(4), but only when the
 * value really changed.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.work.app.ui.shareBetFlow.ShareBetActivity;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ShareBetCheckListener
    implements CompoundButton.OnCheckedChangeListener {

    public final ShareBetActivity activity;
    public final BottomSheetBehavior sheetBehavior;

    public ShareBetCheckListener(ShareBetActivity shareBetActivity, BottomSheetBehavior bottomSheetBehavior) {
        this.activity = shareBetActivity;
        this.sheetBehavior = bottomSheetBehavior;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z10) {
        ShareBetActivity.Companion companion = ShareBetActivity.Companion;
        MutableStateFlow<Boolean> optionChecked = this.activity.getViewModel().optionChecked;
        // Comparing with the flow's current value first means a repeat of the same state writes
        // nothing and leaves the sheet alone.
        if (z10 != optionChecked.getValue().booleanValue()) {
            optionChecked.setValue(z10);
            this.sheetBehavior.J(4);
        }
    }
}
