/*
 * Holds every argument of one SwitchingText call and replays that call each time invoke receives a
 * Composer. The same text, modifier, style, colour, line limit, overflow, wrap setting and layout
 * callback reach SwitchingText on every replay.
 */
package app.uicore.animatedtext;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.work.app.uiCoreCompose.components.AnimatedTextsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnimatedTextComposable implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final TextStyle style;
    public final long textColor;
    public final int maxLines;
    public final int overflow;
    public final boolean softWrap;
    public final Function1 onTextLayout;
    /**
     * Flags word captured from the original call; invoke passes a derived copy of it on, not the
     * Integer argument it receives.
     */
    public final int changedFlags;

    public AnimatedTextComposable(String text, Modifier modifier, TextStyle style, long textColor, int maxLines, int overflow, boolean softWrap, Function1 onTextLayout, int changedFlags) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.textColor = textColor;
        this.maxLines = maxLines;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.onTextLayout = onTextLayout;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Sets bit 0 of the stored flags before updateChangedFlags, so a stored 6 goes in as 7;
        // the Integer argument must be an Integer but its value is not carried over.
        AnimatedTextsKt.SwitchingText(this.text, this.modifier, this.style, this.textColor, this.maxLines, this.overflow, this.softWrap, this.onTextLayout, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
