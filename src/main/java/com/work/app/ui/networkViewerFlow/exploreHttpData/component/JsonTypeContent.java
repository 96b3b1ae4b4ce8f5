/*
 * Keeps the value, enabled flag, JSON type, colors and changed mask of one JsonTypeComponent call,
 * and repeats that call when invoked with a Composer. The second argument is ignored.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.work.app.ui.networkViewerFlow.exploreHttpData.model.JSONType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class JsonTypeContent implements Function2 {
    public final int value;
    public final boolean enabled;
    public final JSONType type;
    public final JsonColors colors;
    public final int changed;

    public JsonTypeContent(int value, boolean enabled, JSONType type, JsonColors colors, int changed) {
        this.value = value;
        this.enabled = enabled;
        this.type = type;
        this.colors = colors;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The lowest bit of the stored mask is set and the result goes through updateChangedFlags
        // before the call.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        NVExploreHttpDataContentKt.JsonTypeComponent(value, enabled, type, colors, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
