/*
 * Draws the top bar by calling TopBarComponentUi with the captured component and enabled flag. The
 * Composer is taken from the first invoke argument.
 */
package app.ui.topbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.work.app.ui.authorization.shared_components.topbar.TopBarComponent;
import com.work.app.ui.authorization.shared_components.topbar.TopBarComponentUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopBarComponentLambda implements Function2 {
    public final TopBarComponent component;

    public final boolean enabled;

    public final int changed;

    /**
     * Passed to TopBarComponentUi as given, with no change.
     */
    public final int defaults;

    public TopBarComponentLambda(TopBarComponent component, boolean enabled, int changed, int defaults) {
        this.component = component;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Only changed gets bit 0 set and goes through updateChangedFlags. For example, changed 2
        // becomes 3 first, while defaults is forwarded as is.
        TopBarComponentUiKt.TopBarComponentUi(this.component, this.enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
