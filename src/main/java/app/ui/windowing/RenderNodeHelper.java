/*
 * Static helpers for platform calls on RenderNode and View: three factories that create render
 * nodes with fixed debug names, plus thin wrappers for transition visibility, force-dark and node
 * position.
 */
package app.ui.windowing;

import android.graphics.RenderNode;
import android.view.View;

public final class RenderNodeHelper {
    public static RenderNode createOffscreenLayerNode() {
        return new RenderNode("OffscreenLayer.main");
    }

    public static RenderNode createOffscreenShadowNode() {
        return new RenderNode("OffscreenLayer.shadow");
    }

    public static RenderNode createEdgeEffectNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void setTransitionVisibility(int i, View view) {
        view.setTransitionVisibility(i);
    }

    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }

    /**
     * The node spans from the origin to width i and height i2; for example, 100 and 40 give bounds
     * 0, 0, 100, 40.
     */
    public static void setNodePosition(RenderNode renderNode, int i, int i2) {
        renderNode.setPosition(0, 0, i, i2);
    }
}
