/*
 * Supplies one of four values for an activity, picked by variant. Variant 0 builds a toolbar
 * background Color from the activity's UI settings and passes it to SnapshotStateKt.g. Variants 1
 * and 2 fetch the popup window host and the dialog routing host from the activity's scope, and any
 * other variant fetches the stories controller. Nothing is stored between calls: each invoke reads
 * the settings or the scope again.
 */
package app.bottomsheet;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Color;

import com.work.app.model.ColorConfigExtKt;
import com.work.app.model.ColorsBundle;
import com.work.app.storage.UISettings;
import com.work.app.ui.storiesFlow.StoriesComponentController;
import com.work.app.uiCore.MainComposeActivity;
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogsRoutingHost;
import com.work.app.uiCoreCompose.routing.popupWindow.PopupWindowsHost;
import com.work.app.uiCoreCompose.theme.colors.ColorPaletteKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ActivityLazyProvider implements Function0 {
    /**
     * Only 0, 1 and 2 are matched; any other number, negatives included, takes the stories
     * controller branch.
     */
    public final int variant;
    public final MainComposeActivity activity;

    public ActivityLazyProvider(MainComposeActivity mainComposeActivity, int i) {
        this.variant = i;
        this.activity = mainComposeActivity;
    }

    @Override
    public final Object invoke() {
        MainComposeActivity mainComposeActivity = this.activity;
        // variant selects which lazily created value this provider returns
        switch (this.variant) {
            case 0:
                MainComposeActivity.Companion companion = MainComposeActivity.Companion;
                // Reading uiSettingsLazy initializes it on first use. The ColorsBundle is built
                // with true and null around the computed color, and only its toolbar background
                // color is kept.
                return SnapshotStateKt.g(new Color(new ColorsBundle(true, ColorConfigExtKt.getToolbarBackgroundColor(ColorPaletteKt.topBarBackgroundColors, mainComposeActivity, (UISettings) ((Lazy) mainComposeActivity.uiSettingsLazy).getValue()), null).getToolbarBackgroundColor_0d7_KjU()));
            case 1:
                MainComposeActivity.Companion companion2 = MainComposeActivity.Companion;
                // Each lookup calls the scope's a with Reflection.a.b applied to the wanted class
                // and two nulls; the result is cast, so an object of another type throws
                // ClassCastException.
                return ((PopupWindowsHost) mainComposeActivity.getScope().a(Reflection.a.b(PopupWindowsHost.class), null, null));
            case 2:
                MainComposeActivity.Companion companion3 = MainComposeActivity.Companion;
                return ((ComposeDialogsRoutingHost) mainComposeActivity.getScope().a(Reflection.a.b(ComposeDialogsRoutingHost.class), null, null));
            default:
                MainComposeActivity.Companion companion4 = MainComposeActivity.Companion;
                return ((StoriesComponentController) mainComposeActivity.getScope().a(Reflection.a.b(StoriesComponentController.class), null, null));
        }
    }
}
