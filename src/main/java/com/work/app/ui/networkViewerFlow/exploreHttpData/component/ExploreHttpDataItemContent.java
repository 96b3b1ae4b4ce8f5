/*
 * Holds every argument of one JsonTypeKeyAndValuesComponent call so the composable can be called
 * again later with a Composer. Invoke takes the Composer from its first argument, ignores the
 * second, and repeats the call with the saved values.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExploreHttpDataItemContent implements Function2 {
    public final String title;
    public final int padding;
    public final boolean selected;
    public final List items;
    public final String query;
    public final JsonColors colors;
    public final String label;
    public final int changed;

    public ExploreHttpDataItemContent(String title, int padding, boolean selected, List items, String query, JsonColors colors,
            String label, int changed) {
        this.title = title;
        this.padding = padding;
        this.selected = selected;
        this.items = items;
        this.query = query;
        this.colors = colors;
        this.label = label;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The saved changed mask gets its lowest bit set and passes through updateChangedFlags
        // before it is handed on, rather than being reused as is.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The arguments go out in the order they were captured, with the composer and the mask
        // last.
        NVExploreHttpDataContentKt.JsonTypeKeyAndValuesComponent(title, padding, selected, items, query, colors, label, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
