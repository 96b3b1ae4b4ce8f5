/*
 * Supplies default or initial values through one Function0. kind, set once at construction,
 * selects what invoke returns. Kinds 0 to 28 each have their own branch, returning values such as
 * override objects, color schemes, drawable configurations, serializers, a Dp size, floats,
 * booleans and results of SnapshotStateKt.g. Kinds 2 and 10 instead pass a route pattern to
 * GlobalEventsHolder.Companion.scrollContent and return Unit. Any other kind falls out of the
 * switch and receives a new random UUID.
 */
package app.ui.defaults;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.material3.AlertDialogKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DefaultBasicAlertDialogOverride;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.HorizontalAlignmentLine;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.unit.Dp;

import coil3.compose.AsyncImageModelEqualityDelegate;
import coil3.compose.AsyncImagePreviewHandler;
import coil3.compose.LocalAsyncImageModelEqualityDelegateKt;
import coil3.compose.LocalAsyncImagePreviewHandlerKt;

import com.work.app.navigation.events.GlobalEventsHolder;
import com.work.app.uiCoreCompose.components.colorProvider.ColorProvider;
import com.work.app.uiCoreCompose.components.colorProvider.impl.AccentGreenTextColorProvider;
import com.work.app.uiCoreCompose.components.colorProvider.impl.GrayC3ColorProvider;
import com.work.app.uiCoreCompose.theme.colors.LocalColorSchemeKt;
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.MainColorSchemeKt;
import com.work.app.uiCoreCompose.theme.drawables.DrawableConfigurationsKt;
import com.work.app.uiCoreCompose.theme.drawables.LocalDrawableConfigurationKt;

import io.ktor.util.date.DateJvmKt;

import java.lang.annotation.Annotation;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

public final class DefaultValueProvider implements Function0 {
    public final int kind;

    public DefaultValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {

            // The cases are listed from 28 down to 0, but Java matches case labels by value, so
            // their order does not change which branch runs.
            case 28: {
                StaticProvidableCompositionLocal materialThemeLocal = MaterialThemeKt.a;
                return Boolean.FALSE;
            }

            case 27: {
                HorizontalAlignmentLine alignmentLine = InteractiveComponentSizeKt.a;
                // The int 48 is widened to float for the Dp constructor, giving a size of 48 dp.
                return new Dp(48);
            }

            case 26: {
                HorizontalAlignmentLine alignmentLine = InteractiveComponentSizeKt.a;
                return Boolean.TRUE;
            }

            case 25: {
                DefaultSingleRowTopAppBarOverride singleRowOverride = DefaultSingleRowTopAppBarOverride.INSTANCE;
                // Kind 25 returns a boxed Float 1.0F and kind 24 returns 0.0F.
                return 1.0F;
            }

            case 24:
                return 0.0F;

            case 23: {
                float datePickerValue = DatePickerKt.a;
                // Kinds 11, 12 and 23 pass the same argument, false, to SnapshotStateKt.g.
                return SnapshotStateKt.g(Boolean.FALSE);
            }

            case 22: {
                PaddingValuesImpl dateInputPadding = DateInputKt.a;
                return  SnapshotStateKt.g((Object)new TextFieldValue(7, null, 0L));
            }

            case 21: {
                StaticProvidableCompositionLocal colorSchemeLocal = ColorSchemeKt.a;
                return Boolean.valueOf(true);
            }

            case 20: {
                return ColorSchemeKt.e((-1), 0L, 0L);
            }

            case 19: {
                DynamicProvidableCompositionLocal   appBarValue = AppBarKt.a;
                return  DefaultTwoRowsTopAppBarOverride.INSTANCE;
            }

            case 18: {
                DynamicProvidableCompositionLocal appBarValue = AppBarKt.a;

                return DefaultSingleRowTopAppBarOverride.INSTANCE;
            }

            case 17: {
                float alertDialogValue = AlertDialogKt.a;

                return DefaultBasicAlertDialogOverride.INSTANCE;
            }

            case 16:
                return DateJvmKt.a(null);

            case 15: {
                DynamicProvidableCompositionLocal drawableConfigurationsLocalWithDefault = LocalDrawableConfigurationKt.localDrawableConfiguration;

                return DrawableConfigurationsKt.lightDrawableConfiguration;

            }

            case 14:
                // Kinds 13 and 14 create a new ObjectSerializer on each call, pairing the fully
                // qualified class name with that class's INSTANCE and no annotations. Two invokes
                // therefore never return the same serializer object.
                return new ObjectSerializer<GrayC3ColorProvider>(
                        "com.work.app.uiCoreCompose.components.colorProvider.impl.GrayC3ColorProvider", GrayC3ColorProvider.INSTANCE,
                        new Annotation[0]);

            case 13:
                return new ObjectSerializer<AccentGreenTextColorProvider>(
                        "com.work.app.uiCoreCompose.components.colorProvider.impl.AccentGreenTextColorProvider", AccentGreenTextColorProvider.INSTANCE,
                        new Annotation[0]);

            case 12:
                return SnapshotStateKt.g(false);

            case 11:
                return SnapshotStateKt.g(false);

            case 10:
                // Kind 10 acts instead of returning a value: it passes a path pattern with the
                // placeholders {screen_bundle} and {no_anim} to scrollContent. Kind 2 does the
                // same with a different path.
                GlobalEventsHolder.Companion.scrollContent("/deeplink_examples/{screen_bundle}/{no_anim}");
                return Unit.INSTANCE;

            case 9:
                StaticProvidableCompositionLocal previewHandlerLocal = LocalAsyncImagePreviewHandlerKt.a;
                return AsyncImagePreviewHandler.a;

            case 8:
                StaticProvidableCompositionLocal equalityDelegateLocal = LocalAsyncImageModelEqualityDelegateKt.a;
                return AsyncImageModelEqualityDelegate.a;

            case 7:
                 // Kinds 5, 6 and 7 return Unit.INSTANCE and do nothing else.
                 return Unit.INSTANCE;

            case 6:
                 return Unit.INSTANCE;

            case 5:
                return Unit.INSTANCE;

            case 4: {
                 DynamicProvidableCompositionLocal localColorScheme = LocalColorSchemeKt.LocalColorScheme;

                 return MainColorSchemeKt.mainLightColorScheme;
            }

            case 3: {
                 ColorProvider.Companion companion = ColorProvider.Companion;
                 // Kind 3 creates a new PolymorphicSerializer whose base class comes from
                 // ColorProvider.class passed through Reflection.a.b.
                 return new PolymorphicSerializer<>(Reflection.a.b(ColorProvider.class), new Annotation[0]);
            }

            case 2:
                GlobalEventsHolder.Companion.scrollContent("/screens/{screen_bundle}/{no_anim}");
                return Unit.INSTANCE;

            case 1:
                // Kind 1 hands null to SnapshotStateKt.g.
                return SnapshotStateKt.g((Object)null);

            case 0:
                Offset.Companion.getClass();

                // Offset(0L) holds both packed coordinates as zero bits, that is x 0f and y 0f.
                return SnapshotStateKt.g((Object) new Offset(0L));
 }

        // This line is reached only for kinds outside 0 to 28, because every case returns. Kind 29
        // or -1, for example, gets a new random UUID on each call.
        return UUID.randomUUID();
    }
}
