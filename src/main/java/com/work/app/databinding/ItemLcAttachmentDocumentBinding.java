package com.work.app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Eight view references for a document attachment item. All are final, so the binding cannot be
 * repointed after construction.
 */
public final class ItemLcAttachmentDocumentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final AppCompatImageView secondImage;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View footerView;

    /**
     * Argument order must match the field order. Several parameters share a type (two images, two
     * texts, two plain views), and a swap would compile silently.
     */
    public ItemLcAttachmentDocumentBinding(@NonNull ConstraintLayout rootLayout
            , @NonNull AppCompatImageView iconImage
            , @NonNull View dividerView
            , @NonNull AppCompatImageView secondImage
            , @NonNull AppCompatTextView titleText
            , @NonNull AppCompatTextView subtitleText
            , @NonNull ProgressBar progressBar
            , @NonNull View footerView) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
