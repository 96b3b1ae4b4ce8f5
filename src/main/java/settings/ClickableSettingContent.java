/*
 * A Compose restart lambda that redraws ClickableSettingComponent with every setting argument
 * captured when it was built, passing in the composer supplied on each invocation.
 */
package settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.island.IslandCardDivider;
import com.work.app.uiCoreCompose.components.island.IslandType;
import com.work.app.uiCoreCompose.components.settings.ClickableSettingComponentKt;
import com.work.app.uiCoreCompose.components.settings.RightIcon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickableSettingContent implements Function2 {
    public final int icon;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final boolean enabled;
    public final IslandType islandType;
    public final IslandCardDivider divider;
    public final Modifier modifier;
    public final RightIcon rightIcon;
    public final String label;
    /**
     * Compose changed bits for the original call; invoke sets bit 1 and runs them through
     * updateChangedFlags before passing them on.
     */
    public final int changed;
    /**
     * Passed through unchanged as the last argument of ClickableSettingComponent, unlike changed,
     * which is adjusted first.
     */
    public final int defaults;

    public ClickableSettingContent(int i, String str, String str2, Function0 function0, boolean z, IslandType islandType, IslandCardDivider islandCardDivider, Modifier modifier, RightIcon rightIcon, String str3, int i2, int i3) {
        this.icon = i;
        this.title = str;
        this.subtitle = str2;
        this.onClick = function0;
        this.enabled = z;
        this.islandType = islandType;
        this.divider = islandCardDivider;
        this.modifier = modifier;
        this.rightIcon = rightIcon;
        this.label = str3;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The argument order here must match ClickableSettingComponent's parameter list, because
        // neighbouring arguments share a type; for example, title, subtitle and label are all
        // Strings.
        ClickableSettingComponentKt.ClickableSettingComponent(this.icon, this.title, this.subtitle, this.onClick, this.enabled, this.islandType, this.divider, this.modifier, this.rightIcon, this.label, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
