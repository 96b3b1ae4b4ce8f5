/*
 * Wraps an already created root view: bind stores that same object as both rootView and
 * secondView, and getRoot returns it. No inflation or child lookup happens here, so bind cannot
 * throw.
 */
package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemListSmallOffsetBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final View secondView;

    public ItemListSmallOffsetBinding(@NonNull View rootView, @NonNull View secondView) {
        this.rootView = rootView;
        this.secondView = secondView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListSmallOffsetBinding bind(@NonNull View rootView) {
        View secondView = rootView;
        return new ItemListSmallOffsetBinding(rootView, secondView);
    }
}
