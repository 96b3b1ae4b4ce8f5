package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is itself a text view, so getRoot returns rootText typed as View. secondText is held
 * alongside it.
 */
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
}
