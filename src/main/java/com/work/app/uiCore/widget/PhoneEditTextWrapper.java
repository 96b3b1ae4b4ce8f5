/*
 * Wraps a phone number EditText in a vertical layout with a country button, a clear button and an
 * error line, and serves it to form code through the InputWidget interface. The constructor
 * inflates the layout, binds the views and wires clicks, focus and a text watcher. Every later
 * change of text, enabled state or the clear flag goes through updateState, which alone decides
 * whether the clear button shows. setError and requestFocus drive the error line, focus and
 * keyboard for the code that holds the widget.
 */
package com.work.app.uiCore.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.olimp.app.R;
import com.work.app.uiCore.input.FocusStrategy;
import com.work.app.uiCore.input.InputWidget;
import com.work.app.util.UIContextExtKt;
import com.work.app.util.UIViewExtKt;

import app.ui.focus.FocusChangeHandler;
import app.ui.listeners2.PhoneEditTextAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Phone number field: the country button (flag and drop-down) at its start, the clear and change
 * buttons at its end and an error line under it. It is its own input widget: InputUIModelPhoneNew
 * hands it to InputUIModel as it is.
 */
public class PhoneEditTextWrapper extends LinearLayout implements InputWidget {
    /**
     * Public so callers can work on the inner views directly; each is bound once in the
     * constructor and never reassigned.
     */
    public final EditText editText;
    public final TextView flagEmojiTextView;
    public final ImageView dropDownImageView;
    public final View selectCountryCodeButton;
    public final ImageView clearButtonImageView;
    public final TextView errorView;
    /** Run by a click on the country button. */
    public Function0<Unit> selectCountryAction = () -> Unit.INSTANCE;
    /**
     * Lets a screen turn the clear button off whatever the field's state; it starts on.
     */
    private boolean isClearAvailable = true;

    public PhoneEditTextWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.widget_phone_edit_text_wrapper, this);
        editText = requireViewById(R.id.edit_text);
        flagEmojiTextView = requireViewById(R.id.flag_emoji_text_view);
        dropDownImageView = requireViewById(R.id.drop_down_image_view);
        selectCountryCodeButton = requireViewById(R.id.select_country_code_button);
        clearButtonImageView = requireViewById(R.id.clear_button_image_view);
        errorView = requireViewById(R.id.error_text_view);
        UIViewExtKt.setDebouncedClickListener(selectCountryCodeButton, new PhoneEditTextAction(this, 0));
        UIViewExtKt.setDebouncedClickListener(clearButtonImageView, new PhoneEditTextAction(this, 1));
        UIViewExtKt.addOnFocusChangeListener(editText, new FocusChangeHandler(this, 2));
        // Registered in the constructor, before any watcher from setInputListener, so the clear
        // button is refreshed on every edit, including text put in through setText.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateState(s);
            }
        });
    }

    /** The clear button shows while the field is enabled, focused and holds text, unless clearing is off. */
    public void updateState(CharSequence text) {
        // All conditions must hold: a focused, enabled field holding "+1" with clearing on shows
        // the button, while empty text, a disabled field or clearing turned off hides it; GONE
        // also frees the space the button takes.
        boolean visible = isClearAvailable && isEnabled() && editText.hasFocus() && text != null && text.length() > 0;
        clearButtonImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setIsClearAvailable(boolean isClearAvailable) {
        this.isClearAvailable = isClearAvailable;
        // Recomputed at once with the current text, so the change shows without waiting for the
        // next edit.
        updateState(editText.getText());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        // Runs after super.setEnabled, so isEnabled in updateState already sees the new value and
        // disabling hides the clear button straight away.
        updateState(editText.getText());
    }

    @Override
    public String getError() {
        CharSequence text = errorView.getText();
        // An empty text reads as no error, so callers get null instead of an empty string.
        return text == null || text.length() == 0 ? null : text.toString();
    }

    @Override
    public boolean setError(String error) {
        // A null, empty or whitespace-only message counts as no error and hides the line.
        boolean hasError = error != null && !error.trim().isEmpty();
        errorView.setText(error);
        int visibility = hasError ? View.VISIBLE : View.GONE;
        // Returns true only when the line appears or disappears; replacing one shown error with
        // another updates the text and returns false.
        if (errorView.getVisibility() == visibility) {
            return false;
        }
        errorView.setVisibility(visibility);
        return true;
    }

    @Override
    public String getText() {
        // Never returns null: a missing Editable reads as an empty string.
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    @Override
    public void setText(String text) {
        editText.setText(text);
    }

    @Override
    public void setInputListener(Function1<? super String, Unit> listener) {
        // Each call adds another watcher without removing earlier ones, so every listener passed
        // in keeps receiving the full text after each edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.invoke(s == null ? "" : s.toString());
            }
        });
    }

    @Override
    public void requestFocus(boolean needKeyboard, NestedScrollView scrollView, FocusStrategy strategy) {
        // Records whether the field ends up focused, which decides below whether the keyboard is
        // shown or hidden.
        boolean willFocus;
        switch (strategy) {
            case MAY_FOCUS:
                // MAY_FOCUS requests nothing, so an unfocused field stays unfocused and has its
                // keyboard hidden.
                willFocus = editText.isFocused();
                break;
            case CLEAR_FOCUS:
                editText.clearFocus();
                UIContextExtKt.hideKeyboardFromView(editText);
                // Returns early, skipping the keyboard and cursor steps below.
                return;
            case SCROLL_TO_TOP:
                if (scrollView != null) {
                    // Scrolls so this widget's top edge, as measured within its parent, comes to
                    // the scroll view's top; a null scrollView skips only the scroll, not the
                    // focus.
                    scrollView.smoothScrollTo(0, getTop());
                }
                // falls through: the field takes focus as by default
            default:
                editText.requestFocus();
                willFocus = true;
        }
        // The keyboard shows only for a focused field that asks for it; every other case hides it.
        if (willFocus && needKeyboard) {
            UIContextExtKt.showKeyboard(editText);
        } else {
            UIContextExtKt.hideKeyboardFromView(editText);
        }
        // Puts the cursor after the last character, for example at 12 for a 12-character number,
        // so typing continues the number.
        editText.setSelection(editText.length());
    }
}
