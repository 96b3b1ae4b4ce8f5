/*
 * Captures the arguments of one BaseTopBarKt.ColoredTopBar call and replays it when invoked with a
 * Composer and an int. A single flag word travels with the call and is refreshed with its lowest
 * bit forced on.
 */
package app.ui.toolbar;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.work.app.uiCore.BaseTopBarListener;
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ToolbarColorRecomposer implements Function2 {
    /**
     * This is the only change-flag word; unlike the balance variants, this class carries no second
     * word.
     */
    public final int changedFlags;
    public final Function4 content;
    public final ComposableLambdaImpl bodyLambda;
    public final BaseTopBarListener topBarListener;
    public final boolean enabled;
    public final Modifier modifier;
    /**
     * The colors are raw long values forwarded unchanged; swapping the two long arguments at
     * construction compiles and swaps the colors.
     */
    public final long backgroundColor;
    public final long contentColor;
    public final PaddingValues contentPadding;

    public ToolbarColorRecomposer(Modifier modifier, Function4 content, long backgroundColor, ComposableLambdaImpl bodyLambda, PaddingValues contentPadding, BaseTopBarListener topBarListener, long contentColor, boolean enabled, int changedFlags) {
        this.modifier = modifier;
        this.content = content;
        this.backgroundColor = backgroundColor;
        this.bodyLambda = bodyLambda;
        this.contentPadding = contentPadding;
        this.topBarListener = topBarListener;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        ((Integer) changed).intValue();
        Composer composer = (Composer) composerObject;
        // For example, a captured 12 is passed to updateChangedFlags as 13.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Modifier modifier = this.modifier;
        Function4 content = this.content;
        long backgroundColor = this.backgroundColor;
        ComposableLambdaImpl bodyLambda = this.bodyLambda;
        PaddingValues contentPadding = this.contentPadding;
        BaseTopBarListener topBarListener = this.topBarListener;
        long contentColor = this.contentColor;
        boolean enabled = this.enabled;
        // The order matches the constructor, with composer and the refreshed word appended.
        BaseTopBarKt.ColoredTopBar(modifier, content, backgroundColor, bodyLambda, contentPadding, topBarListener, contentColor, enabled, composer, flags);
        return Unit.INSTANCE;
    }
}
