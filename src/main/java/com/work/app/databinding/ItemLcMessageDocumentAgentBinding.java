/*
 * Gives typed access to the item_lc_message_document_agent layout: a ConstraintLayout root with a
 * nested bubble ConstraintLayout and four text views. inflate creates the tree and bind resolves
 * the five children by id, in field order, before wrapping the root. A binding comes back only
 * when every child is found; otherwise bind throws, naming the first absent id.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

public final class ItemLcMessageDocumentAgentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ConstraintLayout bubbleLayout;
    @NonNull
    public final AppCompatTextView fileNameText;
    @NonNull
    public final AppCompatTextView fileSizeText;
    @NonNull
    public final AppCompatTextView timeText;

    public ItemLcMessageDocumentAgentBinding(@NonNull ConstraintLayout rootLayout
            , @NonNull AppCompatTextView titleText
            , @NonNull ConstraintLayout bubbleLayout
            , @NonNull AppCompatTextView fileNameText
            , @NonNull AppCompatTextView fileSizeText
            , @NonNull AppCompatTextView timeText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.bubbleLayout = bubbleLayout;
        this.fileNameText = fileNameText;
        this.fileSizeText = fileSizeText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemLcMessageDocumentAgentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false gives bind the item's root instead of the parent. addView
        // then attaches it on request and requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_lc_message_document_agent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLcMessageDocumentAgentBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes id first, so a break lands below with id still holding the failing
        // id. For a layout lacking both file_size_text and time_text, the message names
        // file_size_text, since it is searched first.
        missingId: {
            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.bubble_layout;
            ConstraintLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
            if (bubbleLayout == null) {
                break missingId;
            }
            id = R.id.file_name_text;
            AppCompatTextView fileNameText = ViewBindings.findChildViewById(rootView, id);
            if (fileNameText == null) {
                break missingId;
            }
            id = R.id.file_size_text;
            AppCompatTextView fileSizeText = ViewBindings.findChildViewById(rootView, id);
            if (fileSizeText == null) {
                break missingId;
            }
            id = R.id.time_text;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            // The cast to ConstraintLayout runs last, so a wrong root type surfaces as
            // ClassCastException only once all five children exist.
            return new ItemLcMessageDocumentAgentBinding((ConstraintLayout) rootView, titleText, bubbleLayout, fileNameText, fileSizeText, timeText);
        }
        // Resolves the int id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
