/*
 * Instances come straight from the constructor, which stores both AppCompatTextView references as
 * given with no checks. getRoot returns rootText, and resolutionText is whatever view the caller
 * passed, which may or may not be the same object.
 */
package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class WidgetPlayerControlViewResolutionItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootText;
    @NonNull
    public final AppCompatTextView resolutionText;

    public WidgetPlayerControlViewResolutionItemBinding(@NonNull AppCompatTextView rootText
            , @NonNull AppCompatTextView resolutionText) {
        this.rootText = rootText;
        this.resolutionText = resolutionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootText;
    }
}
