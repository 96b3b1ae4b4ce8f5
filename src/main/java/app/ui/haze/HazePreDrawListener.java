/*
 * Pre-draw callback for haze modifier nodes: depending on kind, it either marks an effect node's
 * drawing as stale or fans the event out to a source node's listeners.
 */
package app.ui.haze;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DrawModifierNodeKt;

import dev.chrisbanes.haze.HazeEffectNode;
import dev.chrisbanes.haze.HazeLogger;
import dev.chrisbanes.haze.HazeSourceNode;
import dev.chrisbanes.haze.OnPreDrawListener;

import java.util.Iterator;

public final class HazePreDrawListener implements OnPreDrawListener {
    // 0: redraws an effect node; otherwise forwards to a source node's listeners.
    public final int kind;
    /**
     * Must be a HazeEffectNode when kind is 0 and a HazeSourceNode otherwise; a mismatch makes the
     * casts in invoke throw ClassCastException.
     */
    public final Modifier.Node node;

    public HazePreDrawListener(Modifier.Node node, int i) {
        this.kind = i;
        this.node = node;
    }

    @Override // dev.chrisbanes.haze.OnPreDrawListener
    public final void invoke() {
        switch (this.kind) {
            case 0:
                HazeEffectNode hazeEffectNode = (HazeEffectNode) this.node;
                int i = HazeEffectNode.O;
                // Invalidating the draw makes the effect node redraw on the next frame.
                DrawModifierNodeKt.invalidateDraw(hazeEffectNode);
                break;
            default:
                HazeSourceNode hazeSourceNode = (HazeSourceNode) this.node;
                int i2 = HazeSourceNode.s;
                HazeLogger.INSTANCE.getClass();
                // Each OnPreDrawListener in the collection at o.f is invoked in iteration order;
                // an empty collection makes this a no-op.
                Iterator it = hazeSourceNode.o.f.iterator();
                while (it.hasNext()) {
                    ((OnPreDrawListener) it.next()).invoke();
                }
                break;
        }
    }
}
