/*
 * Wraps the item_lc_date layout, whose root is itself an AppCompatTextView. bind looks up no
 * children: it casts the root once per field, so after bind rootText and secondText are one object
 * and getRoot returns it.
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

public final class ItemLcDateBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootText;
    @NonNull
    public final AppCompatTextView secondText;

    public ItemLcDateBinding(@NonNull AppCompatTextView rootText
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
    public static ItemLcDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach false returns the text view itself rather than the parent. Call with a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_lc_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLcDateBinding bind(@NonNull View rootView) {
        AppCompatTextView secondText = (AppCompatTextView) rootView;
        return new ItemLcDateBinding((AppCompatTextView) rootView, secondText);
    }
}
