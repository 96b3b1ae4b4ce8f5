/*
 * Click handler whose effect is fixed by the OrdinarState captured at construction: SHOWN posts a
 * global hide with UI_AND_DATA and then sets visibleState to true, HIDDEN hands the drawer, scope,
 * listener, icon format, onClick, transition scope and back dispatcher to resolveClick, and
 * SHOWN_AND_BETTING does nothing. Since the field is final, later state changes elsewhere do not
 * affect an existing instance. Every path that returns gives Unit.
 */
package app.ui.toolbar;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.MutableState;

import com.work.app.model.HideOrdinarStrategy;
import com.work.app.model.OrdinarState;
import com.work.app.model.ToolbarIconFormat;
import com.work.app.navigation.events.GlobalEventsHolderKt;
import com.work.app.uiCore.BaseTopBarListener;
import com.work.app.uiCoreCompose.components.toolbar.ResolveToolbarIconKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ToolbarVisibilityAction implements Function0 {
    public final OrdinarState state;
    public final DrawerState drawerState;
    public final CoroutineScope scope;
    public final BaseTopBarListener listener;
    public final ToolbarIconFormat iconFormat;
    public final Function0 onClick;
    public final SharedTransitionScope transitionScope;
    public final OnBackPressedDispatcher backDispatcher;
    /**
     * Written only in the SHOWN branch and only ever set to true; this class never reads it.
     */
    public final MutableState visibleState;

    public ToolbarVisibilityAction(OrdinarState ordinarState, DrawerState drawerState, CoroutineScope coroutineScope, BaseTopBarListener baseTopBarListener, ToolbarIconFormat toolbarIconFormat, Function0 onClick, SharedTransitionScope sharedTransitionScope, OnBackPressedDispatcher onBackPressedDispatcher, MutableState visibleState) {
        this.state = ordinarState;
        this.drawerState = drawerState;
        this.scope = coroutineScope;
        this.listener = baseTopBarListener;
        this.iconFormat = toolbarIconFormat;
        this.onClick = onClick;
        this.transitionScope = sharedTransitionScope;
        this.backDispatcher = onBackPressedDispatcher;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        // A null state throws NullPointerException, as any Java switch on a null enum does.
        switch (this.state) {
            case SHOWN:
                GlobalEventsHolderKt.hideOrdinar(HideOrdinarStrategy.UI_AND_DATA);
                this.visibleState.setValue(true);
                break;
            case HIDDEN:
                ResolveToolbarIconKt.resolveClick(this.drawerState, this.scope, this.listener, this.iconFormat, this.onClick, this.transitionScope, this.backDispatcher);
                break;
            case SHOWN_AND_BETTING:
                break;
            default:
                // Reached only by an OrdinarState constant not handled above.
                throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
