/*
 * Captures the arguments of one ResolveToolbarIconKt.resolveToolbarIcon call and replays it when
 * invoked with a Composer and an int. The kind value comes from the caller and selects a branch in
 * invoke. Both branches read the same fields and forward them in the same order, forcing the
 * lowest bit of the first flag word and passing the second as captured.
 */
package app.ui.toolbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.model.ToolbarIconFormat;
import com.work.app.uiCore.BaseTopBarListener;
import com.work.app.uiCoreCompose.components.toolbar.ResolveToolbarIconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ResolveToolbarIconLambda implements Function2 {
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * Unlike the classes whose constructors fix it, kind is passed in by the caller; 0 takes the
     * first branch, and any other value, negative included, takes the default branch.
     */
    public final int kind;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * The icon color is kept as a raw long and passed on unchanged.
     */
    public final long iconColor;
    public final BaseTopBarListener topBarListener;
    public final ToolbarIconFormat iconFormat;

    /**
     * The last three parameters are all int (the two flag words, then kind), so putting them in
     * the wrong order compiles silently.
     */
    public ResolveToolbarIconLambda(Modifier modifier, long iconColor, BaseTopBarListener topBarListener, ToolbarIconFormat iconFormat, Function0 onClick, int changedFlags, int changedFlags2, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.iconColor = iconColor;
        this.topBarListener = topBarListener;
        this.iconFormat = iconFormat;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // For example, a captured 0 reaches updateChangedFlags as 1.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = this.modifier;
                long iconColor = this.iconColor;
                BaseTopBarListener topBarListener = this.topBarListener;
                ToolbarIconFormat iconFormat = this.iconFormat;
                Function0 onClick = this.onClick;
                int changedFlags2 = this.changedFlags2;
                // composer goes between onClick and the flag words, and the second word is not
                // refreshed.
                ResolveToolbarIconKt.resolveToolbarIcon(modifier, iconColor, topBarListener, iconFormat, onClick, composer, flags, changedFlags2);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // This applies the same refresh as the kind 0 branch, and the second word is again
                // passed untouched.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = this.modifier;
                long iconColor = this.iconColor;
                BaseTopBarListener topBarListener = this.topBarListener;
                ToolbarIconFormat iconFormat = this.iconFormat;
                Function0 onClick = this.onClick;
                int changedFlags2 = this.changedFlags2;
                ResolveToolbarIconKt.resolveToolbarIcon(modifier, iconColor, topBarListener, iconFormat, onClick, composer, flags, changedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
