package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a text view, so getRoot returns rootText. secondText is kept as its own final field.
 */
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
}
