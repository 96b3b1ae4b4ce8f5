/*
 * Handles a text field's editor action in one of two ways chosen by kind. With kind 0 it runs a
 * stored no-argument function. With any other kind it clears focus on a stored EditText and hides
 * its keyboard. Both branches react only to action 6.
 */
package app.animation;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.work.app.util.UIContextExtKt;

import kotlin.jvm.functions.Function0;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Chooses the branch. The target must be a Function0 when kind is 0 and an EditText otherwise,
     * or the cast in onEditorAction throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public EditorActionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }


    // actionId 6 is the IME "done" action
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Function0 this_invoke;
        switch (this.kind) {
            case 0:
                if (actionId != 6) {
                    // Returning false leaves every other action unconsumed, so the text view's
                    // default handling still applies.
                    return false;
                }
                this_invoke = (Function0) this.target;
                this_invoke.invoke();
                return true;
            default:
                // This path is shared by every kind other than 0, not just kind 1.
                if (actionId == 6) {
                    EditText editText = (EditText) this.target;
                    editText.clearFocus();
                    UIContextExtKt.hideKeyboardFromView(editText);
                    return true;
                }
                return false;
        }
    }
}
