/*
 * Keeps the padding of the code edit field in step with two optional views: on every layout change
 * it measures their visible heights, picks a padding value, and applies it to the inner text
 * field.
 */
package verificationemail;

import android.view.View;

import com.work.app.databinding.FragmentVerificationEmailBinding;
import com.work.app.ui.verificationFlow.email.VerificationEmailFragment;
import com.work.app.util.UIBindExtKt;
import com.work.app.util.UIViewExtKt;

public final class EmailInputLayoutListener implements View.OnLayoutChangeListener {
    public final View firstView;
    public final View secondView;
    public final VerificationEmailFragment fragment;
    public final FragmentVerificationEmailBinding binding;

    public EmailInputLayoutListener(View view, View view2, VerificationEmailFragment verificationEmailFragment, FragmentVerificationEmailBinding fragmentVerificationEmailBinding) {
        this.firstView = view;
        this.secondView = view2;
        this.fragment = verificationEmailFragment;
        this.binding = fragmentVerificationEmailBinding;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int intValue;
        int i9 = VerificationEmailFragment.DEFAULT_FLAG;
        View view2 = this.firstView;
        int i10 = 0;
        // A null view counts as zero height, so either view can be absent.
        int visibleHeight = view2 != null ? UIViewExtKt.getVisibleSize(view2).height : 0;
        View view3 = this.secondView;
        if (view3 != null) {
            i10 = UIViewExtKt.getVisibleSize(view3).height;
        }
        // The first view takes precedence, then the second one, then the default padding.
        if (visibleHeight > 0) {
            // When the first view shows, a fixed padding from the fragment is used rather than
            // that view's height; when only the second shows, its own height is used as is, so
            // heights of 0 and 48 give 48.
            intValue = ((Number) this.fragment.clearButtonInputPadding.getValue()).intValue();
        } else if (i10 > 0) {
            intValue = i10;
        } else {
            intValue = ((Number) this.fragment.defaultInputPadding.getValue()).intValue();
        }
        // The padding is reapplied on every layout pass, so it follows the views as they appear or
        // hide.
        UIBindExtKt.setPaddingWithDefaults(this.binding.codeEdit.getInternalEditText(), null, intValue, 11);
    }
}
