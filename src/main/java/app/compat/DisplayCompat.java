/*
 * Static wrappers that set a view's outline shadow colors, write a display-cutout mode into window
 * layout params, and cast an object to an image-decoder source; each acts on the object passed in
 * and keeps no state.
 */
package app.compat;

import android.graphics.ImageDecoder;
import android.view.View;
import android.view.WindowManager;

public final class DisplayCompat {
    public static void setAmbientShadowColor(int col, View view) {
        view.setOutlineAmbientShadowColor(col);
    }

    public static void setSpotShadowColor(int col, View view) {
        view.setOutlineSpotShadowColor(col);
    }

    public static void enableCutoutAlways(WindowManager.LayoutParams p) {
        p.layoutInDisplayCutoutMode = 3;
    }

    public static void enableCutoutShortEdges(WindowManager.LayoutParams p) {
        p.layoutInDisplayCutoutMode = 1;
    }

    public static void asImageSource(Object source) {
        ImageDecoder.Source imageSource = (ImageDecoder.Source)source;
    }
}
