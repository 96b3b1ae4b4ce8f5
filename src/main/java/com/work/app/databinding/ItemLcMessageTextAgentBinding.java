/*
 * Gives typed access to the item_lc_message_text_agent layout: a ConstraintLayout root with a name
 * text view, a nested bubble ConstraintLayout, a message text view and a time text view. inflate
 * builds the tree and bind resolves the four children by id in field order, returning a binding
 * only when all exist. An absent child makes bind throw with that child's resource name.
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

public final class ItemLcMessageTextAgentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final ConstraintLayout bubbleLayout;
    @NonNull
    public final AppCompatTextView messageText;
    @NonNull
    public final AppCompatTextView timeText;

    public ItemLcMessageTextAgentBinding(@NonNull ConstraintLayout rootLayout
            , @NonNull AppCompatTextView nameText
            , @NonNull ConstraintLayout bubbleLayout
            , @NonNull AppCompatTextView messageText
            , @NonNull AppCompatTextView timeText) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.bubbleLayout = bubbleLayout;
        this.messageText = messageText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemLcMessageTextAgentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach false gives bind the item root instead of parent. addView then runs only on
        // request and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_lc_message_text_agent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLcMessageTextAgentBinding bind(@NonNull View rootView) {
        int id;
        // id is written before every search so that the exit below reports the first child found
        // null. If name_text is absent, no other child is searched.
        missingId: {
            id = R.id.name_text;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.bubble_layout;
            ConstraintLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
            if (bubbleLayout == null) {
                break missingId;
            }
            id = R.id.message_text;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.time_text;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            // The root cast comes last, so a root that is not a ConstraintLayout throws
            // ClassCastException only after all lookups pass.
            return new ItemLcMessageTextAgentBinding((ConstraintLayout) rootView, nameText, bubbleLayout, messageText, timeText);
        }
        // Resolves the failing id's resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
