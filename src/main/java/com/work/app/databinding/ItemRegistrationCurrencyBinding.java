package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemRegistrationCurrencyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView currencyText;
    @NonNull
    public final AppCompatTextView amountText;

    /**
     * currencyText and amountText are both AppCompatTextView. Swapping the second and third
     * arguments compiles but binds each field to the other view.
     */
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
}
