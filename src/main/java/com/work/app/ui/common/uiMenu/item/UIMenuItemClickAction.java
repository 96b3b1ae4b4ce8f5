/*
 * Click action for a menu item whose behaviour depends on kind: 0 steps an integer counter through
 * a cycle, and any other value flips a boolean state.
 */
package com.work.app.ui.common.uiMenu.item;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UIMenuItemClickAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public UIMenuItemClickAction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState state = this.state;
        switch (this.kind) {
            case 0:
                {
                    int stable = ComposableSingletons$UIMenuItemKt$2.$stable;
                    // For kind 0, the state must be a MutableIntState, or this cast throws
                    // ClassCastException.
                    MutableIntState intState = (MutableIntState) state;
                    // The counter goes 0, 1, 2, 3, 4 and then back to 0, because only values above
                    // 3 reset. A negative value keeps counting up until it passes 3.
                    if (intState.getIntValue() > 3) {
                        intState.setIntValue(0);
                    } else {
                        intState.setIntValue(intState.getIntValue() + 1);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    int stable = ComposableSingletons$UIMenuItemKt$2.$stable;
                    // For other kinds, the state must hold a non-null Boolean, or the cast or
                    // unboxing throws.
                    state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                    return Unit.INSTANCE;
                }
        }
    }
}
