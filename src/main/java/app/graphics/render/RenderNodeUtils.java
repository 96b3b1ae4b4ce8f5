/*
 * Static one-call wrappers around android.graphics.RenderNode setters and the BlendModeColorFilter
 * constructor, so callers can change a node's scale, alpha, elevation, outline clipping and layer
 * use through plain static calls. The methods share no state and each writes straight to the node
 * it is given. The shown code requires no order between the calls.
 */
package app.graphics.render;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Outline;
import android.graphics.RenderNode;

public final class RenderNodeUtils {
    public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    public static void noOp() {
    }

    public static void applyScaleY(RenderNode node, float scale) {
        node.setScaleY(scale);
    }

    public static void applyOutline(RenderNode node, Outline outline) {
        node.setOutline(outline);
    }

    public static void applyClipToOutline(RenderNode node, boolean clip) {
        node.setClipToOutline(clip);
    }

    /**
     * Passing null as the Paint asks RenderNode for a layer with default paint;
     * disableCompositingLayer passes false with the same null Paint.
     */
    public static void enableCompositingLayer(RenderNode node) {
        node.setUseCompositingLayer(true, null);
    }

    public static void applyAlpha(RenderNode node, float alpha) {
        node.setAlpha(alpha);
    }

    public static void enableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(true);
    }

    public static void applyScaleX(RenderNode node, float scale) {
        node.setScaleX(scale);
    }

    public static void disableCompositingLayer(RenderNode node) {
        node.setUseCompositingLayer(false, null);
    }

    public static void applyElevation(RenderNode node, float elevation) {
        node.setElevation(elevation);
    }
}
