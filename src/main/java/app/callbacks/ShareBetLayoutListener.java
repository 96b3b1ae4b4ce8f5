/*
 * Re-fits the share preview each time the watched view lays out. It finds how high the bottom
 * sheet can rise in the container, sets a bottom margin that keeps the preview above that point,
 * and then makes the preview holder's minimum height match the preview's height.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.work.app.databinding.ActivityShareBetBinding;
import com.work.app.ui.shareBetFlow.ShareBetActivity;

public final class ShareBetLayoutListener
    implements View.OnLayoutChangeListener {

    public final ActivityShareBetBinding binding;
    public final BottomSheetBehavior sheetBehavior;

    public ShareBetLayoutListener(ActivityShareBetBinding activityShareBetBinding, BottomSheetBehavior bottomSheetBehavior) {
        this.binding = activityShareBetBinding;
        this.sheetBehavior = bottomSheetBehavior;
    }

    @Override
    public final void onLayoutChange(View view, int n10, int n11, int n12, int n13, int n14, int n15, int n16, int n17) {
        ShareBetActivity.Companion companion = ShareBetActivity.Companion;
        ActivityShareBetBinding binding = this.binding;
        int height = binding.screenContainer.getHeight();
        // Distance from the container top to the top of the fully shown sheet, clamped to 0 when
        // the sheet is taller than the container.
        int sheetOffset = height - binding.bottomSheet.getHeight();
        if (sheetOffset <= 0) {
            sheetOffset = 0;
        }
        BottomSheetBehavior behavior = this.sheetBehavior;
        int peekOffset = height - (behavior.f ? -1 : behavior.e);
        // Keep the preview clear of the part of the sheet that stays visible
        int bottomMargin = height - (peekOffset >= sheetOffset ? peekOffset : sheetOffset);
        View preview = binding.sharePreview;
        ViewGroup.LayoutParams layoutParams = preview.getLayoutParams();
        ViewGroup.MarginLayoutParams params;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            params = null;
        }
        // Writing only on a real change matters because setLayoutParams asks for a new layout,
        // which fires this listener again; this check is what ends that cycle. Params that are not
        // margin params are left as they are.
        if (params != null && params.bottomMargin != bottomMargin) {
            params.bottomMargin = bottomMargin;
            preview.setLayoutParams(params);
        }
        int previewHeight = preview.getHeight();
        ConstraintLayout previewHolder = binding.previewHolder;
        // Uses the height from the current layout pass, so a margin set just above only reaches
        // the holder after the next layout.
        if (previewHolder.getMinHeight() != previewHeight) {
            previewHolder.setMinHeight(previewHeight);
        }
    }
}
