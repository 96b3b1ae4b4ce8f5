/*
 * Static wrappers over newer platform APIs that pick per-technology readings out of a
 * SignalStrength, build video-codec performance points, and turn off a window's enforced
 * status-bar contrast. Each call works only on its arguments and holds no state.
 */
package app.compat;

import android.media.MediaCodecInfo;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.view.Window;

import java.util.List;

public final class SignalAndWindowCompat {
    /**
     * getCellSignalStrengths returns only readings of the class passed, so the list is empty when
     * no LTE cell is reported; the two methods below do the same for WCDMA and CDMA.
     */
    public static List getLteSignalStrengths(SignalStrength signalStrength) {
        return signalStrength.getCellSignalStrengths(CellSignalStrengthLte.class);
    }

    public static List getWcdmaSignalStrengths(SignalStrength signalStrength) {
        return signalStrength.getCellSignalStrengths(CellSignalStrengthWcdma.class);
    }

    public static List getCdmaSignalStrengths(SignalStrength signalStrength) {
        return signalStrength.getCellSignalStrengths(CellSignalStrengthCdma.class);
    }

    /**
     * Width, height and frame rate are passed through as given; hd60PerformancePoint is the fixed
     * case of 1280 by 720 at 60.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int fps) {
        MediaCodecInfo.VideoCapabilities.PerformancePoint performancePoint =
                          new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, fps);
        return performancePoint;
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint hd60PerformancePoint() {
        MediaCodecInfo.VideoCapabilities.PerformancePoint performancePoint =
                          new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
        return performancePoint;
    }

    public static void disableStatusBarContrast(Window window) {
        // Passing false lets the status bar draw without the contrast scrim the system would
        // otherwise enforce.
        window.setStatusBarContrastEnforced(false);
    }

    public static void noOp() {
    }
}
