/*
 * A no-argument action that removes keyboard input. On API 28 or newer it clears focus through the
 * FocusManager, and on older versions it hides the software keyboard if a controller was given.
 * Constructor argument order sets id; the two ids give the same outcome and differ only in where
 * the try blocks sit. Any Throwable is caught into a local, and Unit is returned either way.
 */
package focusinput;

import android.os.Build;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Clears focus on API 28 and newer, otherwise hides the software keyboard. Failures are swallowed.
 */
public final class FocusClearAction implements Function0<Object> {

    public final int id;
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboardController;

    /**
     * Passing the FocusManager first sets id 1; the constructor below, which takes the controller
     * first, sets id 0.
     */
    public FocusClearAction(FocusManager focusManager, SoftwareKeyboardController softwareKeyboardController) {
        this.id = 1;
        this.focusManager = focusManager;
        this.keyboardController = softwareKeyboardController;
    }

    public FocusClearAction(SoftwareKeyboardController softwareKeyboardController, FocusManager focusManager) {
        this.id = 0;
        this.keyboardController = softwareKeyboardController;
        this.focusManager = focusManager;
    }

    @Override
    public final Object invoke() {
        Throwable th;
        Unit unit = Unit.INSTANCE;
        FocusManager focusManager = this.focusManager;
        switch (this.id) {
            case 0:
                try {
                    // SDK_INT > 27 means API 28 or newer. On API 27 and older, hide() is called on
                    // the controller, and nothing happens when the controller is null.
                    if (Build.VERSION.SDK_INT > 27) {
                        // A null focusManager makes this throw NullPointerException, which the
                        // catch below absorbs, so the action then has no effect.
                        focusManager.clearFocus(false);
                    } else {
                        SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
                        if (softwareKeyboardController != null) {
                            softwareKeyboardController.hide();
                        }
                    }
                } catch (Throwable th2) {
                    th = th2;
                }
                return unit;
            default:
                // This is the same split as id 0, written the other way round: API 27 or older
                // hides the keyboard, and newer versions clear focus.
                if (Build.VERSION.SDK_INT <= 27) {
                    SoftwareKeyboardController softwareKeyboardController2 = this.keyboardController;
                    if (softwareKeyboardController2 != null) {
                        try {
                            softwareKeyboardController2.hide();
                        } catch (Throwable th3) {
                            th = th3;
                        }
                    }
                } else {
                    try {
                        focusManager.clearFocus(false);
                    } catch (Throwable th4) {
                        th = th4;
                    }
                }
                return unit;
        }
    }
}
