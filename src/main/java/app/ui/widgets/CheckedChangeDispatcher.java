package app.ui.widgets;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.work.app.uiCore.widget.PlayerControllerView;

/**
 * Routes checked-state changes by kind. Kind 0 expects a Chip target and any other kind a
 * PlayerControllerView. If kind and target do not match, the cast throws ClassCastException.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final View target;

    /**
     * The kind and the target view must be paired as onCheckedChanged expects.
     */
    public CheckedChangeDispatcher(int i, View obj) {
        kind = i;
        target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                // Forwards the event to the chip's own listener, if one is set.
                CompoundButton.OnCheckedChangeListener listener = ((Chip) this.target).i;
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                return;
            }
            default: {
                // Static read kept only for class initialization; the event is otherwise ignored.
                int classInit = PlayerControllerView.classInit;
                PlayerControllerView controllerView = (PlayerControllerView) this.target;
                controllerView.getClass();
                return;
            }
        }
    }
}
