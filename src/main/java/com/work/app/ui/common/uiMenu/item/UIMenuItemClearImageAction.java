/*
 * Toggles the state between the stored image and null: a null state becomes the image, and any
 * non-null value becomes null.
 */
package com.work.app.ui.common.uiMenu.item;

import androidx.compose.runtime.MutableState;

import com.work.app.model.LabelRightImage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UIMenuItemClearImageAction implements Function0 {
    public final LabelRightImage image;
    public final MutableState state;

    public UIMenuItemClearImageAction(LabelRightImage labelRightImage, MutableState mutableState) {
        this.image = labelRightImage;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int stable = ComposableSingletons$UIMenuItemKt$2.$stable;
        MutableState state = this.state;
        // If the stored image is itself null, the state ends up null on every call.
        state.setValue(state.getValue() == null ? this.image : null);
        return Unit.INSTANCE;
    }
}
