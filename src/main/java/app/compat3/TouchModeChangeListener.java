/*
 * Maps the view tree's touch-mode flag onto the compose input mode: entering touch mode gives
 * Touch and leaving it gives Keyboard. The new value is written into the input mode manager's
 * snapshot state, so code reading that state sees the switch.
 */
package app.compat3;

import android.view.ViewTreeObserver;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.input.InputMode;
import androidx.compose.ui.input.InputModeManagerImpl;
import androidx.compose.ui.platform.AndroidComposeView;

public final class TouchModeChangeListener implements ViewTreeObserver.OnTouchModeChangeListener {
    public final AndroidComposeView owner;

    public TouchModeChangeListener(AndroidComposeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchModeChanged(boolean touchMode) {
        InputModeManagerImpl inputModeManager = owner.Y0;
        int modeValue;
        if (touchMode) {
            InputMode.Companion.getClass();
            modeValue = InputMode.Touch;
        } else {
            InputMode.Companion.getClass();
            modeValue = InputMode.Keyboard;
        }
        MutableState state = inputModeManager.b;
        // Each call wraps the mode in a new InputMode. The write that follows assumes the
        // manager's state is a SnapshotMutableStateImpl.
        InputMode mode = new InputMode(modeValue);
        ((SnapshotMutableStateImpl) state).setValue(mode);
    }
}
