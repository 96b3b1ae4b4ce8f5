/*
 * Gives typed access to the item_lc_agent_name layout, whose root is itself an AppCompatTextView.
 * inflate creates the view and bind casts it, storing the same text view in rootText and
 * secondText, which getRoot returns.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.olimp.app.R;

public final class ItemLcAgentNameBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootText;
    @NonNull
    public final AppCompatTextView secondText;

    public ItemLcAgentNameBinding(@NonNull AppCompatTextView rootText
            , @NonNull AppCompatTextView secondText) {
        this.rootText = rootText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootText;
    }

    @NonNull
    public static ItemLcAgentNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_lc_agent_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLcAgentNameBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the layout root is not an AppCompatTextView. Both
        // casts act on the same object, so after bind rootText and secondText refer to one view.
        AppCompatTextView secondText = (AppCompatTextView) rootView;
        return new ItemLcAgentNameBinding((AppCompatTextView) rootView, secondText);
    }
}
