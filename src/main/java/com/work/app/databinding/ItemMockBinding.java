package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Two views stored as given. getRoot returns rootView, never secondView.
 */
public final class ItemMockBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final View secondView;

    public ItemMockBinding(@NonNull View rootView, @NonNull View secondView) {
        this.rootView = rootView;
        this.secondView = secondView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
