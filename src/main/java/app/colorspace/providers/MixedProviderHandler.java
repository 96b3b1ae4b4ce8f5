/*
 * One instance serves as many kinds of callback: a media extractor constructor supplier, a
 * component factory, a colour transfer function, a crash report transformer, two lazy evaluators,
 * an executor consumer and two fixed callbacks. The int given at construction selects a branch
 * only in getConstructor, create and invoke; every other callback ignores it. The static helpers
 * share no state with instances and build hashes, strings, field descriptors and coroutine
 * contexts from their arguments alone.
 */
package app.colorspace.providers;

import app.compat.SystemAccessors;

import android.app.ActivityManager;
import android.content.Context;

import androidx.camera.core.impl.CameraDeviceSurfaceManager;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import androidx.compose.ui.input.key.Key_androidKt;
import androidx.core.splashscreen.SplashScreen;
import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

import io.sentry.android.core.ContextUtils;
import io.sentry.android.core.util.AndroidLazyEvaluator;
import io.sentry.util.LazyEvaluator;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public final class MixedProviderHandler implements DoubleFunction, Consumer, CameraFactory.Provider, CameraDeviceSurfaceManager.Provider, UseCaseConfigFactory.Provider, SplashScreen.KeepOnScreenCondition, TransportScheduleCallback, Transformer, ComponentFactory, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, LazyEvaluator.Evaluator, AndroidLazyEvaluator.AndroidEvaluator {
    /**
     * Branch selector read by getConstructor (25 against anything else), create (18, 19 and 20
     * against anything else) and invoke (0, 1 and 2 against anything else).
     */
    public final int type;

    public MixedProviderHandler(int i) {
        this.type = i;
    }

    /**
     * Adds i to the list's hash and multiplies by i2, wrapping on int overflow; an empty list
     * hashes to 1, so i = 0 and i2 = 31 give 31.
     */
    public static int combineHash(int i, int i2, List list) {
        return (list.hashCode() + i) * i2;
    }

    public static FieldDescriptor buildFieldDescriptor(AtProtobuf atProtobuf, FieldDescriptor.Builder builder) {
        Annotation annotation = atProtobuf.build();
        // The builder's property map is created on first use, and the new annotation replaces any
        // earlier one of the same annotation type; the descriptor gets an unmodifiable copy, so
        // later edits to the builder do not reach it.
        if (builder.properties == null) {
            builder.properties = new HashMap();
        }
        builder.properties.put(annotation.annotationType(), annotation);
        return new FieldDescriptor(builder.name, builder.properties == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap(builder.properties)));
    }

    public static String joinWithList(String str, StringBuilder sb, ArrayList arrayList) {
        // Appends the list's string form and then str after whatever the builder already holds,
        // and returns the whole content, not just the appended part.
        sb.append(arrayList);
        sb.append(str);
        return sb.toString();
    }

    public static StringBuilder newStringBuilder(int i, String str, String str2) {
        // Produces str, i, str2 in that order; ("id=", 5, ";") gives "id=5;".
        return new StringBuilder(str).append(i).append(str2);
    }

    public static StringBuilder newFormattedStringBuilder(int i, String str, String str2, String str3, int i2) {
        // Output order differs from argument order: str, i, str2, i2, then str3 last; ("a", 1,
        // "b", "c", 2) gives "a1b2c".
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static CoroutineContext newJobContext(DefaultIoScheduler defaultIoScheduler, DefaultIoScheduler defaultIoScheduler2) {
        // A fresh Job is added to the second scheduler's context; the first scheduler is only
        // checked for null, since getClass throws a NullPointerException on null.
        JobImpl job = JobKt.a();
        defaultIoScheduler.getClass();
        return CoroutineContext.Element.DefaultImpls.plus(defaultIoScheduler2, job);
    }

    public static void validateColorSpaces(int i, int i2, int i3, int i4, int i5) {
        // Hands each of the five values, in order, to the same helper and keeps no result.
        Key_androidKt.a(i);
        Key_androidKt.a(i2);
        Key_androidKt.a(i3);
        Key_androidKt.a(i4);
        Key_androidKt.a(i5);
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int[] order = DefaultExtractorsFactory.e;
        // Type 25 asks the FLAC library reflectively whether it is available and returns the
        // extractor constructor taking one int only then, else null; Boolean.TRUE.equals also
        // treats a null answer as unavailable. Any other type returns the no-argument MIDI
        // extractor constructor. A class that is not present surfaces to the caller as
        // ClassNotFoundException.
        switch (this.type) {
            case 25:
                return Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0])) ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE) : null;
            default:
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
        }
    }

    /**
     * Accepts only an ExecutorService, and any other object fails the cast; shutdown lets already
     * submitted tasks finish but accepts no new ones.
     */
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        ((ExecutorService) obj).shutdown();
    }

    @Override // com.google.android.datatransport.Transformer
    public final Object apply(Object obj) {
        // Serialises the report to its JSON text and encodes that text as UTF-8 bytes for
        // transport.
        CrashlyticsReport crashlyticsReport = (CrashlyticsReport) obj;
        DataTransportCrashlyticsReportSender.b.getClass();
        return CrashlyticsReportJsonTransform.a.b(crashlyticsReport).getBytes(Charset.forName("UTF-8"));
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // Types 18, 19 and 20 each pick a different transport registrar factory; every other type
        // builds the dynamic links component.
        switch (this.type) {
            case 18:
                return TransportRegistrar.c(componentContainer);
            case 19:
                return TransportRegistrar.b(componentContainer);
            case 20:
                return TransportRegistrar.a(componentContainer);
            default:
                return FirebaseDynamicLinkRegistrar.a(componentContainer);
        }
    }

    /**
     * Scheduling results are ignored, including any failure passed in as exc.
     */
    @Override // com.google.android.datatransport.TransportScheduleCallback
    public final void onSchedule(Exception exc) {
    }

    @Override // io.sentry.android.core.util.AndroidLazyEvaluator.AndroidEvaluator
    public final Object evaluate(Context context) {
        LazyEvaluator lazyEvaluator = ContextUtils.a;
        // Looks up this app's own package info with flags from SystemAccessors; any Throwable, not
        // just a missing package, yields null.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), SystemAccessors.getPackageInfoFlags());
        } catch (Throwable unused) {
            return null;
        }
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        // Types 0 to 2 apply ColorSpaces helpers with fixed parameter sets taken from ColorSpaces;
        // any other type is the identity and returns d unchanged.
        switch (this.type) {
            case 0:
                ColorSpaces colorSpaces = ColorSpaces.INSTANCE;
                TransferParameters transferParameters = ColorSpaces.d;
                colorSpaces.getClass();
                return ColorSpaces.a(transferParameters, d);
            case 1:
                ColorSpaces colorSpaces2 = ColorSpaces.INSTANCE;
                TransferParameters transferParameters2 = ColorSpaces.e;
                colorSpaces2.getClass();
                return ColorSpaces.d(transferParameters2, d);
            case 2:
                ColorSpaces colorSpaces3 = ColorSpaces.INSTANCE;
                TransferParameters transferParameters3 = ColorSpaces.e;
                colorSpaces3.getClass();
                return ColorSpaces.c(transferParameters3, d);
            default:
                Rgb.Companion companion = Rgb.Companion;
                return d;
        }
    }

    @Override // io.sentry.util.LazyEvaluator.Evaluator
    public final Object evaluate() {
        LazyEvaluator lazyEvaluator = ContextUtils.a;
        // Any Throwable from the memory state query gives false rather than propagating, so the
        // caller always gets a Boolean.
        try {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            return Boolean.valueOf(runningAppProcessInfo.importance == 100);
        } catch (Throwable unused) {
            return Boolean.FALSE;
        }
    }

    @Override // androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition
    public final boolean shouldKeepOnScreen() {
        return false;
    }
}
