/*
 * Each invoke() runs the branch chosen by the kind fixed at construction, so most kinds build a
 * new object on every call and nothing here caches it. Kind 0 touches the file system to size a
 * cache, and kind 4 acts through a shared event holder instead of returning a value.
 */
package app.init.factories;

import android.os.StatFs;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.lifecycle.SavedStateViewModelFactory;

import coil3.disk.DiskCache;
import coil3.disk.RealDiskCache;
import coil3.disk.UtilsKt;

import com.work.app.model.DeferredSetting;
import com.work.app.navigation.events.GlobalEventsHolder;
import com.work.app.ui.deepLinksExampleFlow.model.ShareElement;
import com.work.app.ui.settingsFlow.SettingsDestination;
import com.work.app.uiCoreCompose.components.lottie.impl.EyeCloseToOpenLottieProvider;
import com.work.app.uiCoreCompose.components.lottie.impl.EyeOpenToCloseLottieProvider;
import com.work.app.uiCoreCompose.components.lottie.impl.FavouritesLottieProvider;
import com.work.app.uiCoreCompose.components.lottie.impl.GearsLottieProvider;
import com.work.app.uiCoreCompose.components.lottie.impl.NoConnectionLottieProvider;
import com.work.app.uiCoreCompose.components.lottie.impl.NotFoundLottieProvider;
import com.work.app.uiCoreCompose.components.lottie.impl.StopWatchLottieProvider;
import com.work.app.uiCoreCompose.components.lottie.impl.WalletWithCoinsLottieProvider;
import com.work.app.uiCoreCompose.components.lottie.impl.WarningLottieProvider;
import com.work.app.uiCoreCompose.theme.typography.LocalTextStylesKt;
import com.work.app.uiCoreCompose.theme.typography.TextStylesValuesKt;

import java.io.File;
import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;

import okio.FileSystem;
import okio.Path;

/**
 * Lazily creates a value selected by {@code kind}: the temporary-directory disk cache,
 * serializers, text styles, a view model factory, or a settings navigation event.
 */
public final class ComponentFactory2 implements Function0 {
    public final int kind;

    public ComponentFactory2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0 -> {
                Lazy systemCacheDirectoryPath$delegate = UtilsKt.a;
                DiskCache.Builder builder = new DiskCache.Builder();
                // Resolves a fixed subdirectory name under the platform temporary directory, so
                // every kind-0 call points at the same location.
                Path directory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache");
                if (directory == null) {
                    throw new IllegalStateException("directory == null");
                }
                // percent, minSize and maxSize come from a freshly constructed builder, so they
                // are whatever it starts with, and nothing here overrides them.
                double percent = builder.b;
                long minSize = builder.c;
                long maxSize = builder.d;
                // When percent is zero or negative, the block is skipped and size stays 0.
                long size = 0;
                // Size the cache as a share of the volume, clamped to the builder's bounds;
                // fall back to the minimum when the volume can't be read.
                if (percent > 0) {
                    try {
                        File file = directory.toFile();
                        // StatFs needs an existing path. mkdir's result is ignored, so an existing
                        // directory is fine, and a failed creation shows up as a StatFs exception
                        // caught below.
                        file.mkdir();
                        String absolutePath = file.getAbsolutePath();
                        StatFs statFs = new StatFs(absolutePath);
                        // Block count times block size gives the volume's total capacity in bytes,
                        // counting used blocks too, not free space.
                        long available = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
                        // For example, percent 0.02 on a 50,000,000,000-byte volume gives
                        // 1,000,000,000, which bounds of 10,000,000 and 250,000,000 clamp to
                        // 250,000,000. coerceIn throws if minSize exceeds maxSize, and the catch
                        // turns that into minSize.
                        size = RangesKt.coerceIn((long) (percent * available), minSize, maxSize);
                    } catch (Exception ignored) {
                        // A failure from StatFs or the clamp falls back to the lower bound instead
                        // of propagating.
                        size = minSize;
                    }
                }
                // The computed size is the first argument, and the other two builder values pass
                // through unchanged with the resolved directory.
                return new RealDiskCache(size, builder.e, builder.a, directory);
            }
            // Kinds 1 and 2 build identical serializers for a list of strings, a new instance per
            // call.
            case 1 -> {
                ShareElement.Companion companion = ShareElement.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            }
            case 2 -> {
                ShareElement.Companion companion = ShareElement.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            }
            case 3 -> {
                return Unit.INSTANCE;
            }
            case 4 -> {
                // Posts the route pattern exactly as written to the shared events holder, and the
                // caller gets Unit, not a result.
                GlobalEventsHolder.INSTANCE.openRoute("/all_settings/{screen_bundle}/{no_anim}");
                return Unit.INSTANCE;
            }
            case 5 -> {
                SettingsDestination.SettingsDestinationBundle.Companion companion = SettingsDestination.SettingsDestinationBundle.Companion;
                // Builds an enum serializer over all DeferredSetting constants, identified by the
                // fully qualified name given here. values() supplies a fresh array on each call.
                return EnumsKt.createSimpleEnumSerializer("com.work.app.model.DeferredSetting", DeferredSetting.values());
            }
            case 6 -> {
                // Kinds 6 to 14 each wrap one singleton in an object serializer with no
                // annotations. Decoding returns that same INSTANCE, so the singleton's identity
                // survives a round trip.
                return new ObjectSerializer("com.work.app.uiCoreCompose.components.lottie.impl.EyeCloseToOpenLottieProvider",
                        EyeCloseToOpenLottieProvider.INSTANCE, new Annotation[0]);
            }
            case 7 -> {
                return new ObjectSerializer("com.work.app.uiCoreCompose.components.lottie.impl.EyeOpenToCloseLottieProvider",
                        EyeOpenToCloseLottieProvider.INSTANCE, new Annotation[0]);
            }
            case 8 -> {
                return new ObjectSerializer("com.work.app.uiCoreCompose.components.lottie.impl.FavouritesLottieProvider",
                        FavouritesLottieProvider.INSTANCE, new Annotation[0]);
            }
            case 9 -> {
                return new ObjectSerializer("com.work.app.uiCoreCompose.components.lottie.impl.GearsLottieProvider",
                        GearsLottieProvider.INSTANCE, new Annotation[0]);
            }
            case 10 -> {
                return new ObjectSerializer("com.work.app.uiCoreCompose.components.lottie.impl.NoConnectionLottieProvider",
                        NoConnectionLottieProvider.INSTANCE, new Annotation[0]);
            }
            case 11 -> {
                return new ObjectSerializer("com.work.app.uiCoreCompose.components.lottie.impl.NotFoundLottieProvider",
                        NotFoundLottieProvider.INSTANCE, new Annotation[0]);
            }
            case 12 -> {
                return new ObjectSerializer("com.work.app.uiCoreCompose.components.lottie.impl.StopWatchLottieProvider",
                        StopWatchLottieProvider.INSTANCE, new Annotation[0]);
            }
            case 13 -> {
                return new ObjectSerializer("com.work.app.uiCoreCompose.components.lottie.impl.WalletWithCoinsLottieProvider",
                        WalletWithCoinsLottieProvider.INSTANCE, new Annotation[0]);
            }
            case 14 -> {
                return new ObjectSerializer("com.work.app.uiCoreCompose.components.lottie.impl.WarningLottieProvider",
                        WarningLottieProvider.INSTANCE, new Annotation[0]);
            }
            case 15 -> {
                DynamicProvidableCompositionLocal localTextStyles = LocalTextStylesKt.LocalTextStyles;
                // Returns the existing dark text style object, not a new one.
                return TextStylesValuesKt.DarkTextStyles;
            }
            case 16 -> {
                // Each call builds a new SavedStateViewModelFactory through its no-argument
                // constructor.
                return new SavedStateViewModelFactory();
            }
            // Negative kinds and kinds above 16 land here, as kind 3 effectively does, and return
            // Unit without side effects.
            default -> {
                return Unit.INSTANCE;
            }
        }
    }
}
