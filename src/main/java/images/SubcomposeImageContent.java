package images;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import coil3.compose.SubcomposeAsyncImageKt;
import coil3.compose.SubcomposeAsyncImageScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for SubcomposeAsyncImageKt.SubcomposeAsyncImageContent, which takes the scope as its first argument. Every
 * argument is captured so the runtime can repeat the call with identical values.
 */
public final class SubcomposeImageContent implements Function2 {
    public final SubcomposeAsyncImageScope scope;
    public final Modifier modifier;
    public final Painter painter;
    public final String contentDescription;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final float alpha;
    public final ColorFilter colorFilter;
    public final boolean clipToBounds;
    public final int changed;

    public SubcomposeImageContent(SubcomposeAsyncImageScope scope, Modifier modifier, Painter painter, String contentDescription, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, boolean clipToBounds, int changed) {
        this.scope = scope;
        this.modifier = modifier;
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.clipToBounds = clipToBounds;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // One flags word (bit 0 forces recomposition instead of a skip) and a defaults mask of 0: every argument is given.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The Composer comes from the runtime's invocation and is not captured, so each restart
        // uses the composer it is given.
        SubcomposeAsyncImageKt.SubcomposeAsyncImageContent(this.scope, this.modifier, this.painter, this.contentDescription, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.clipToBounds, composer, changedInstance, 0);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
