package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two plain views. getRoot returns rootView, and secondView is read only through its own
 * final field.
 */
public final class ItemCrutchPointBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final View secondView;

    public ItemCrutchPointBinding(@NonNull View rootView, @NonNull View secondView) {
        this.rootView = rootView;
        this.secondView = secondView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
