/*
 * Gathers stateless static helpers for int arithmetic, string building and map filling, plus
 * instance methods that decode bitmaps, handle a deferred Remote Config provider and log failures.
 * The StringBuilder helpers append to the builder they receive and return its whole text, so
 * earlier content stays in front and the caller's builder keeps the additions. The arithmetic uses
 * int math, so division truncates toward zero, a zero divisor throws ArithmeticException and
 * overflow wraps.
 */
package app.compat;

import android.graphics.Bitmap;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.internal.InlineClassHelperKt;
import androidx.fragment.app.Fragment;
import androidx.media3.common.Format;
import androidx.media3.common.ParserException;
import androidx.media3.datasource.BitmapUtil;
import androidx.media3.exoplayer.image.ImageDecoderException;
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.extractor.TrackOutput;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.zzlk;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import kotlin.KotlinNothingValueException;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class CompatHelpers implements OnFailureListener, Deferred.DeferredHandler, MediaCodecSelector, LoudnessCodecController.LoudnessParameterUpdateListener {
    public static int sumFourInts(int grid, int scaledHit, int lunar, int offset) {
        return grid + scaledHit + lunar + offset;
    }

    public static int offsetBySizeOf(int value, int first, int second) {
        return zzlk.t(value) + first + second;
    }

    /**
     * Multiplies before dividing: day 5, colNum 3, hour 2 and timeZ 1 give 15 / 2 = 7, plus 1 = 8.
     */
    public static int multiplyDivideOffset(int day, int colNum, int hour, int timeZ) {
        return (colNum * day / hour) + timeZ;
    }

    /**
     * Divides first, so the remainder is lost before scaling: day 5, hour 2, colNum 3 and timeZ 1
     * give 2 * 3 + 1 = 7, not 8.
     */
    public static int divideMultiplyOffset(int day, int hour, int colNum, int timeZ) {
        return ((day / hour) * colNum) + timeZ;
    }

    /**
     * colNum 10, moduloVal 3, placeNum 2 and lineNum 1 give 7 / 2 = 3, plus 1 = 4.
     */
    public static int divideOffset(int colNum, int moduloVal, int placeNum, int lineNum) {
        return ((colNum - moduloVal) / placeNum) + lineNum;
    }

    /**
     * Passes -1 between length and data to BitmapUtil.a. A ParserException is rewrapped with both
     * the array size and the requested length in its message, while an IOException is wrapped as
     * it is.
     */
    public Bitmap decodeBitmap(int length, byte[] data) throws ImageDecoderException {
        try {
            Bitmap bitmap_scaled = BitmapUtil.a(length, -1, data);
            return bitmap_scaled;
        } catch (ParserException e) {
            throw new ImageDecoderException("Could not decode image data with BitmapFactory. (data.length = " + data.length + ", input length = " + length + ")", e);
        } catch (IOException e2) {
            throw new ImageDecoderException(e2);
        }
    }

    /**
     * oddNum acts as a floor: baseDefault 10, intense 3, scale 4 and depend 2 give 30 / 4 = 7,
     * plus 2 = 9, and with oddNum 12 the max returns 12.
     */
    public static int scaledMax(int baseDefault, int intense, int scale, int depend, int oddNum) {
        int scaledVal = ((baseDefault * intense) / scale) + depend;
        int reRoofY = Math.max(scaledVal, oddNum);
        return reRoofY;
    }

    public static Object composeValue(int n, ComposerImpl c, boolean cond) {
        c.U(cond);
        c.M(n);
        Object current = c.x();
        return current;
    }

    /**
     * A builder already holding "a", with id 7 and "b", returns "a7b" and keeps that text.
     */
    public static String appendLongAndString(long id, String spot, StringBuilder sb) {
        sb.append(id);
        sb.append(spot);
        String build = sb.toString();
        return build;
    }

    public static String appendViewInfo(RecyclerView chatScroll, StringBuilder sb) {
        sb.append(chatScroll.B());
        String build = sb.toString();
        return build;
    }

    public static void appendAllStrings(StringBuilder sb, String eventIcon, String matchTime, String teamInfo, String master) {
        sb.append(eventIcon);
        sb.append(matchTime);
        sb.append(teamInfo);
        sb.append(master);
    }

    /**
     * Uses the runtime class's fully qualified name, so info "x:" with a String gives
     * "x:java.lang.String"; a null notes throws NullPointerException.
     */
    public static String concatClassName(Object notes, String info) {
        String name = notes.getClass().getName();
        return info.concat(name);
    }

    /**
     * The provider's value must be a FirebaseRemoteConfigInterop, and its a method runs before the
     * registration message is logged.
     */
    @Override
    public void e(Provider rcProvider) {
        ((FirebaseRemoteConfigInterop) rcProvider.get()).a();
        Logger.a.b("Registering RemoteConfig Rollouts subscriber", null);
    }
    @Override
    public void onFailure(Exception exception) {
        Logger.a.c("Error fetching settings.", exception);
    }

    /**
     * StringBuilder.append(Object) writes "null" for a null argument instead of throwing; the same
     * holds in concatClass, concatException and concatObject.
     */
    public static String concatFragment(String pref, Fragment fragment, String pos) {
        String result = new StringBuilder(pref).append(fragment).append(pos).toString();
        return result;
    }

    /**
     * Class.toString adds a "class " or "interface " prefix, so String.class puts "class
     * java.lang.String" between pref and pos.
     */
    public static String concatClass(String pref, Class obj, String pos) {
        String result = new StringBuilder(pref).append(obj).append(pos).toString();
        return result;
    }

    public static String concatException(String pref, Exception e) {
        String result = new StringBuilder(pref).append(e).toString();
        return result;
    }

    public static String concatObject(String pref, Object obj) {
        String result = new StringBuilder(pref).append(obj).toString();
        return result;
    }

    public static String appendIntAndChar(StringBuilder sb, int id, char split) {
        sb.append(id);
        sb.append(split);
        String build = sb.toString();
        return build;
    }

    public static String appendFourStrings(StringBuilder sb, String prefix, String eventIcon, String matchTime, String teamInfo) {
        sb.append(prefix);
        sb.append(eventIcon);
        sb.append(matchTime);
        sb.append(teamInfo);
        return sb.toString();
    }

    /**
     * Booleans append as "true" or "false": "open=", true and ";" give "open=true;".
     */
    public static String appendBoolAndString(StringBuilder isOpenSb, boolean isOpen, String isClosed) {
        isOpenSb.append(isOpen);
        isOpenSb.append(isClosed);
        String build = isOpenSb.toString();
        return build;
    }

    /**
     * Returns the builder rather than a string so callers can keep appending; spot "p", playerId
     * 42 and sideId "/" give "p42/".
     */
    public static StringBuilder newBuilderWithLong(long playerId, String spot, String sideId) {
        StringBuilder imageSb = new StringBuilder(spot).append(playerId).append(sideId);
        return imageSb;
    }

    /**
     * The output order differs from the parameter order (b, avatar, s, ava_sub, avatarSb), so "a",
     * "b", 3, "c", "d" in parameter order give "abc3d".
     */
    public static StringBuilder newBuilderWithInt(String b, String avatar, int ava_sub, String s, String avatarSb) {
        StringBuilder avatarSb2 = new StringBuilder(b).append(avatar).append(s).append(ava_sub).append(avatarSb);
        return avatarSb2;
    }

    public static StringBuilder newBuilderWithStrings(String wspot, String spot, String spot2) {
        StringBuilder wsSb = new StringBuilder(wspot).append(spot).append(spot2);
        return wsSb;
    }

    public static Map singletonMap(String placeNum, String colNum) {
        Pair team1_sub = new Pair(placeNum, colNum);
        return MapsKt.h(team1_sub);
    }

    /**
     * The exception is returned, not thrown, after answer is passed to InlineClassHelperKt.c, so
     * the caller decides whether to throw it.
     */
    public static KotlinNothingValueException newNothingException(String answer) {
        InlineClassHelperKt.c(answer);
        return new KotlinNothingValueException();
    }

    /**
     * The ints are autoboxed to Integer; if colNum equals num, the second put overwrites the first
     * and only value remains.
     */
    public static void putTwoEntries(int id, HashMap t_target, String colNum, int value, String num) {
        t_target.put(colNum, id);
        t_target.put(num, value);
    }

    public static void outputFormat(Format.Builder style, TrackOutput output) {
        output.b(new Format(style));
    }
}
