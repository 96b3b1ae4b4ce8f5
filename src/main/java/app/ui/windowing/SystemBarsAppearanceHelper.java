/*
 * Static wrappers over WindowInsets.Builder and WindowInsetsController; four of the appearance
 * helpers each set or clear a single bit through setSystemBarsAppearance.
 */
package app.ui.windowing;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class SystemBarsAppearanceHelper {
    public static void doNothing() {
    }

    public static void setInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        // The second argument is the mask of bits to change and the first gives their new values,
        // so other appearance bits stay as they were; (8, 8) sets bit 8.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }

    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        // A zero value under mask 8 clears bit 8 only.
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    // An empty mask leaves the appearance unchanged.
    public static void applyEmptyAppearance(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 0);
    }
}
