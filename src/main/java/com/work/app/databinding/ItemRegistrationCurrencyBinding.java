/*
 * Gives typed access to the item_registration_currency layout, a ConstraintLayout root with two
 * required text views. inflate creates the tree and bind resolves currency_text, then amount_text,
 * by id. It builds the binding only when both exist and otherwise throws with the missing id's
 * resource name.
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

public final class ItemRegistrationCurrencyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView currencyText;
    @NonNull
    public final AppCompatTextView amountText;

    public ItemRegistrationCurrencyBinding(@NonNull ConstraintLayout rootLayout
            , @NonNull AppCompatTextView currencyText
            , @NonNull AppCompatTextView amountText) {
        this.rootLayout = rootLayout;
        this.currencyText = currencyText;
        this.amountText = amountText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemRegistrationCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach false returns the item root for bind instead of parent; adding it afterwards
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_registration_currency, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRegistrationCurrencyBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each search so the exit below can name what was missing. If both
        // children are absent, only currency_text is reported, because it is looked up first.
        missingId: {
            id = R.id.currency_text;
            AppCompatTextView currencyText = ViewBindings.findChildViewById(rootView, id);
            if (currencyText == null) {
                break missingId;
            }
            id = R.id.amount_text;
            AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            // The ConstraintLayout cast of the root runs only after both lookups succeed.
            return new ItemRegistrationCurrencyBinding((ConstraintLayout) rootView, currencyText, amountText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
