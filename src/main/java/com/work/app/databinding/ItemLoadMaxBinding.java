/*
 * Wraps an already created FrameLayout root: bind casts the given view and getRoot returns it, so
 * passing a view of another type throws ClassCastException.
 */
package com.work.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLoadMaxBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    public ItemLoadMaxBinding(@NonNull FrameLayout rootFrame) {
        this.rootFrame = rootFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

    @NonNull
    public static ItemLoadMaxBinding bind(@NonNull View rootView) {
        return new ItemLoadMaxBinding((FrameLayout) rootView);
    }
}
