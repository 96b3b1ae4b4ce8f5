/*
 * Holds a composable call's arguments and replays them when invoked with a Composer. Each
 * constructor fixes variant and fills the shared fields with its own types. invoke casts them back
 * and calls PopupCardKt.a for variant 0 or ChangeableSettingComponentKt.a otherwise. A field's
 * type therefore depends on variant, and the casts hold only while each constructor's variant
 * matches what it stores.
 */
package ui.compose.lambdas;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.island.IslandCardDivider;
import com.work.app.uiCoreCompose.components.island.IslandType;
import com.work.app.uiCoreCompose.components.popup.PopupCardKt;
import com.work.app.uiCoreCompose.components.settings.ChangeableSettingComponentKt;
import com.work.app.uiCoreCompose.composables.Elevation;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsCardLambda implements Function2 {

    /**
     * Set to 0 by the popup constructor and 1 by the setting constructor, and chooses the branch
     * in invoke.
     */
    public final int variant;

    /**
     * Holds a Function0 in variant 0 and the String title in variant 1. The later generic fields
     * likewise hold per-variant types.
     */
    public final Object leading;

    public final boolean flag;

    public final Function callback;

    public final Modifier modifier;

    public final Object secondary;

    public final boolean enabled;

    public final Object style;

    public final Object decoration;

    public final Object trailing;

    /**
     * Changed bitmask from the caller. invoke sets its low bit before updateChangedFlags, so 6
     * becomes 7.
     */
    public final int changed;

    /**
     * Defaults bitmask, passed to the target unchanged.
     */
    public final int defaults;

    public SettingsCardLambda(boolean flag, Function0 leading, Modifier modifier, Function0 callback, boolean enabled, Elevation elevation, Modifier secondaryModifier, PaddingValues paddingValues, ComposableLambdaImpl content, int changed, int defaults) {
        this.variant = 0;
        this.flag = flag;
        this.leading = leading;
        this.modifier = modifier;
        this.callback = callback;
        this.enabled = enabled;
        this.style = elevation;
        this.secondary = secondaryModifier;
        this.decoration = paddingValues;
        this.trailing = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                int popupFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposableLambdaImpl it = (ComposableLambdaImpl) this.trailing;
                int popupDefaults = this.defaults;
                PopupCardKt.a(this.flag, (Function0) this.leading, this.modifier, (Function0) this.callback, this.enabled, (Elevation) this.style, (Modifier) this.secondary, (PaddingValues) this.decoration, it, composer, popupFlags, popupDefaults);
                break;
            // Variant 1 and any other value land here, though the two constructors only ever set 0
            // or 1.
            default:
                int settingFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String it2 = (String) this.trailing;
                int settingDefaults = this.defaults;
                ChangeableSettingComponentKt.a((String) this.leading, this.flag, (Function1) this.callback, this.modifier, (Integer) this.secondary, this.enabled, (IslandType) this.style, (IslandCardDivider) this.decoration, it2, composer, settingFlags, settingDefaults);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Stores each argument in the field the default branch reads it from, so any reordering here
     * must match that branch.
     */
    public SettingsCardLambda(String title, boolean flag, Function1 callback, Modifier modifier, Integer num, boolean enabled, IslandType islandType, IslandCardDivider islandCardDivider, String label, int changed, int defaults) {
        this.variant = 1;
        this.leading = title;
        this.flag = flag;
        this.callback = callback;
        this.modifier = modifier;
        this.secondary = num;
        this.enabled = enabled;
        this.style = islandType;
        this.decoration = islandCardDivider;
        this.trailing = label;
        this.changed = changed;
        this.defaults = defaults;
    }
}
