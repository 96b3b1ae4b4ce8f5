/*
 * Answers a platform request for an InputConnection on behalf of a text field. a() creates a text
 * input session bound to the field state, the IME manager, the callbacks, the cursor-anchor
 * controller, the layout state and the view configuration, all supplied at construction. It then
 * writes the field's current text, selection, IME options and optional content types into the
 * EditorInfo. Finally it returns a stateless connection that forwards IME edits to that session.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.compose.foundation.content.internal.ReceiveContentConfiguration;
import androidx.compose.foundation.text.input.TextFieldCharSequence;
import androidx.compose.ui.platform.PlatformTextInputMethodRequest;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.input.ImeOptions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class a_2 implements PlatformTextInputMethodRequest {
    public final TransformedTextFieldState a;
    public final ImeOptions b;
    public final ReceiveContentConfiguration c;
    public final ComposeInputMethodManager d;
    public final Function1 e;
    public final CursorAnchorInfoController f;
    public final TextLayoutState g;
    public final Function0 h;
    public final ViewConfiguration i;

    public a_2(TransformedTextFieldState transformedTextFieldState, ImeOptions imeOptions, ReceiveContentConfiguration receiveContentConfiguration, ComposeInputMethodManager composeInputMethodManager, Function1 function1, CursorAnchorInfoController cursorAnchorInfoController, TextLayoutState textLayoutState, Function0 function0, ViewConfiguration viewConfiguration) {
        this.a = transformedTextFieldState;
        this.b = imeOptions;
        this.c = receiveContentConfiguration;
        this.d = composeInputMethodManager;
        this.e = function1;
        this.f = cursorAnchorInfoController;
        this.g = textLayoutState;
        this.h = function0;
        this.i = viewConfiguration;
    }

    @Override // androidx.compose.ui.platform.PlatformTextInputMethodRequest
    public final InputConnection a(EditorInfo editorInfo) {
        TransformedTextFieldState transformedTextFieldState = this.a;
        new AndroidTextInputSession_androidKt$platformSpecificTextInputSession$3$3$1(transformedTextFieldState);
        ReceiveContentConfiguration backingValue = this.c;
        ComposeInputMethodManager composeInputMethodManager = this.d;
        // The session wraps the same field state twice: directly, and through a
        // DefaultImeEditCommandScope that applies IME edit commands to it.
        AndroidTextInputSession_androidKt$platformSpecificTextInputSession$3$3$textInputSession$1 textInputSession = new AndroidTextInputSession_androidKt$platformSpecificTextInputSession$3$3$textInputSession$1(new DefaultImeEditCommandScope(transformedTextFieldState), transformedTextFieldState, composeInputMethodManager, this.e, backingValue, this.f, this.g, this.h, this.i);
        // Text and selection are read from the field's current state at the moment the connection
        // is created, so the IME starts from a snapshot.
        TextFieldCharSequence text = transformedTextFieldState.f();
        long selection = transformedTextFieldState.f().c;
        ImeOptions imeOptions = this.b;
        String[] contentTypes = null;
        // MIME content types are advertised to the IME only when a receive-content configuration
        // exists; otherwise null is passed and no types are declared.
        if (backingValue != null) {
            contentTypes = AndroidTextInputSession_androidKt.a;
        }
        // EditorInfo is filled in place before the connection is built around it, so the IME sees
        // the initial text and options.
        EditorInfo_androidKt.a(editorInfo, text, selection, imeOptions, contentTypes);
        return new StatelessInputConnection(textInputSession, editorInfo);
    }
}
