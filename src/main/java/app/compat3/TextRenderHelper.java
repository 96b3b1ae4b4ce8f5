/*
 * Static wrappers around platform calls for cursor movement within a text run, for creating and
 * offsetting a RenderNode named "Compose", and for setting an audio capture policy. They keep no
 * state.
 */
package app.compat3;

import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.text.TextPaint;

public final class TextRenderHelper {
    public static int getNextCursorPosition(TextPaint paint, CharSequence text, int contextEnd, int offset) {
        // The context runs from 0 to contextEnd in left-to-right direction, and option 0 asks for
        // the cursor position after offset.
        return paint.getTextRunCursor(text, 0, contextEnd, false, offset, 0);
    }

    public static RenderNode createComposeRenderNode() {
        return new RenderNode("Compose");
    }

    public static void offsetTopAndBottom(RenderNode node, int offset) {
        node.offsetTopAndBottom(offset);
    }

    public static void setAudioCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }

    public static boolean setHasOverlappingRendering(RenderNode node) {
        return node.setHasOverlappingRendering(true);
    }

    public static int getPrecedingCursorPosition(TextPaint paint, CharSequence text, int contextEnd, int offset) {
        // Option 2 asks for the cursor position before offset, with the same context and
        // direction.
        return paint.getTextRunCursor(text, 0, contextEnd, false, offset, 2);
    }

    public static void offsetLeftAndRight(RenderNode node, int offset) {
        node.offsetLeftAndRight(offset);
    }
}
