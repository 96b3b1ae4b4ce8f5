/*
 * Each call creates a new mutable int snapshot state seeded from the orientation of the captured
 * Configuration. Both branches of the switch build the same state, so the kind value does not
 * change the result.
 */
package app.ui.wgflow;

import android.content.res.Configuration;

import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.jvm.functions.Function0;

public final class OrientationStateLambda implements Function0 {
    public final int kind;
    public final Configuration configuration;

    public OrientationStateLambda(Configuration configuration, int kind) {
        this.kind = kind;
        this.configuration = configuration;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SnapshotIntStateKt.mutableIntStateOf(this.configuration.orientation);
            default:
                return SnapshotIntStateKt.mutableIntStateOf(this.configuration.orientation);
        }
    }
}
