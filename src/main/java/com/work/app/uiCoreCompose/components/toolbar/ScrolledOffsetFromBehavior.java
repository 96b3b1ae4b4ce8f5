/*
 * Adapts a Material 3 TopAppBarScrollBehavior to ScrolledOffset. Each offset call reads the
 * state's current heightOffset instead of caching it, so the value tracks the state.
 */
package com.work.app.uiCoreCompose.components.toolbar;

import androidx.compose.material3.TopAppBarScrollBehavior;

public final class ScrolledOffsetFromBehavior implements ScrolledOffset {
    public final TopAppBarScrollBehavior scrollBehavior;

    public ScrolledOffsetFromBehavior(TopAppBarScrollBehavior topAppBarScrollBehavior) {
        this.scrollBehavior = topAppBarScrollBehavior;
    }

    @Override
    public final float offset() {
        return this.scrollBehavior.getState().getHeightOffset();
    }
}
