/*
 * Captures every argument of one HtmlText call so the call can be repeated. When invoked with a
 * Composer, it recomputes both change-flag words and calls HtmlText again with the stored
 * modifier, text, style, layout options, link and image callbacks, link color and span style. A
 * recompose scope can hold such an object to re-run just this composable.
 */
package app.compose.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;

import com.work.app.uiCoreCompose.composables.HtmlTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HtmlTextLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final TextStyle style;
    public final boolean softWrap;
    public final int overflow;
    public final int maxLines;
    public final Function1 onTextLayout;
    public final Function1 onLinkClick;
    public final int linkColor;
    public final SpanStyle spanStyle;
    public final Function1 onImageClick;
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public HtmlTextLambda(Modifier modifier, String text, TextStyle style, boolean softWrap, int overflow,
            int maxLines, Function1 onTextLayout, Function1 onLinkClick, int linkColor, SpanStyle spanStyle,
            Function1 onImageClick, int changedFlags, int changedFlags2, int defaultFlags) {
        this.modifier = modifier;
        this.text = text;
        this.style = style;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.maxLines = maxLines;
        this.onTextLayout = onTextLayout;
        this.onLinkClick = onLinkClick;
        this.linkColor = linkColor;
        this.spanStyle = spanStyle;
        this.onImageClick = onImageClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // Setting the lowest bit before updateChangedFlags marks the call as forced, so HtmlText
        // runs instead of skipping; for example, stored flags 6 become 7 before conversion.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The second flag word is only converted, not forced.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        Function1 onImageClick = this.onImageClick;
        int defaultFlags = this.defaultFlags;
        // The argument order must match HtmlText's parameters, with the Composer and the three
        // flag words after the regular arguments.
        HtmlTextKt.HtmlText(this.modifier, text, this.style, softWrap, overflow, maxLines, onTextLayout, onLinkClick,
                linkColor, spanStyle, onImageClick, composer, changed, changed2, defaultFlags);
        return Unit.INSTANCE;
    }
}
