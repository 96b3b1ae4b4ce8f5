/*
 * Calls one of three composables with arguments captured at construction, taking the Composer from
 * the first invoke argument. The arguments sit in untyped slots and are cast inside invoke, so
 * each construction must fill the slots with the types its kind expects. The first constructor
 * fixes kind to 0 for the menu item label row. The second takes kind explicitly: 1 for the match
 * screen scaffold, anything else for the bottom sheet.
 */
package app.ui.lambdas;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.ModalBottomSheet_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.work.app.model.Language;
import com.work.app.model.MenuItem;
import com.work.app.model.UINavigationStyle;
import com.work.app.ui.common.uiMenu.item.UIMenuItemKt;
import com.work.app.ui.matchFlow.composables.MatchScreenScaffoldKt;
import com.work.app.ui.matchFlow.composables.ToolbarScrollState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeCallLambda implements Function2 {
    // Selects the composable to call: 0 menu item label row, 1 match screen scaffold, else bottom sheet.
    public final int kind;

    /**
     * Holds a RowScopeInstance for kind 0, a Modifier for kind 1, and a Function0 otherwise.
     */
    public final Object firstArg;

    /**
     * Holds a Language for kind 0, a ToolbarScrollState for kind 1, and ModalBottomSheetProperties
     * otherwise.
     */
    public final Object secondArg;

    /**
     * Holds a MenuItem for kind 0, a Function3 for kind 1, and an Animatable otherwise.
     */
    public final Object thirdArg;

    /**
     * Passed unchanged as the long parameter of whichever composable runs.
     */
    public final long longArg;

    public final Object lastArg;

    public final int changed;

    public ComposeCallLambda(RowScopeInstance rowScopeInstance, Language language, MenuItem menuItem, long longArg, UINavigationStyle navigationStyle, int changed) {
        this.kind = 0;
        this.firstArg = rowScopeInstance;
        this.secondArg = language;
        this.thirdArg = menuItem;
        this.longArg = longArg;
        this.lastArg = navigationStyle;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // If the kind and the slot contents don't match, the casts below throw ClassCastException.
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                // changed | 1 sets the lowest bit before updateChangedFlags: changed 4 becomes 5,
                // and changed 5 stays 5. All three branches do the same.
                UIMenuItemKt.MenuItemLabelRow((RowScopeInstance) this.firstArg, (Language) this.secondArg, (MenuItem) this.thirdArg, this.longArg, (UINavigationStyle) this.lastArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Number) obj2).intValue();
                MatchScreenScaffoldKt.MatchScreenScaffold((Modifier) this.firstArg, this.longArg, (ToolbarScrollState) this.secondArg, (Function3) this.thirdArg, (ComposableLambdaImpl) this.lastArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                ModalBottomSheet_androidKt.a((Function0) this.firstArg, this.longArg, (ModalBottomSheetProperties) this.secondArg, (Animatable) this.thirdArg, (ComposableLambdaImpl) this.lastArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Passing kind 0 here would cast firstArg to RowScopeInstance. lastArg must be a
     * ComposableLambdaImpl for both branches this constructor serves.
     */
    public ComposeCallLambda(Object firstArg, long longArg, Object secondArg, Object thirdArg, ComposableLambdaImpl content, int changed, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.longArg = longArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.lastArg = content;
        this.changed = changed;
    }
}
