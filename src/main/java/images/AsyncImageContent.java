/*
 * Captures the arguments of one Coil image call, so that invoke with a Composer and an Integer
 * repeats that call with the same values. The constructor that takes an onState Function1 sets
 * variant 0, and invoke then calls AsyncImageKt.a. The constructor that takes a
 * ComposeLambdaDispatcher and a composable content lambda sets variant 1, and invoke then calls
 * SubcomposeAsyncImageKt.a. The two constructors store different types in the shared
 * onStateOrContent field. invoke therefore casts that field according to variant, and variant is
 * never set anywhere but the constructors.
 */
package images;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import app.lambdas3.ComposeLambdaDispatcher;

import coil3.compose.AsyncImageKt;
import coil3.compose.SubcomposeAsyncImageKt;
import coil3.compose.internal.AsyncImageState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AsyncImageContent implements Function2 {
    public final AsyncImageState state;
    public final String contentDescription;
    public final Modifier modifier;
    public final Function1 transform;
    // A Function1 for variant 0, a composable content lambda for variant 1
    public final Function onStateOrContent;
    // Variant 1's onState callback; variant 0 keeps its own in onStateOrContent
    public final Function1 onState;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final float alpha;
    public final ColorFilter colorFilter;
    public final int filterQuality;
    public final boolean clipToBounds;
    public final int changed;
    public final int changed1;
    // 0: AsyncImage, 1: SubcomposeAsyncImage
    public final int variant;

    public AsyncImageContent(AsyncImageState state, String contentDescription, Modifier modifier, Function1 transform, Function1 onState, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int filterQuality, boolean clipToBounds, int changed, int changed1) {
        // Variant 0 keeps its onState callback in onStateOrContent and leaves onState null. invoke
        // never reads onState for this variant.
        this.variant = 0;
        this.state = state;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.transform = transform;
        this.onStateOrContent = onState;
        this.onState = null;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.filterQuality = filterQuality;
        this.clipToBounds = clipToBounds;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 of the first flags word forces the image call to run again instead of
                // being skipped. The second word only passes through updateChangedFlags, because
                // one forced bit is enough.
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int changedInstance2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                // The cast to Function1 is valid because the variant 0 constructor stored a
                // Function1 in onStateOrContent.
                AsyncImageKt.a(this.state, this.contentDescription, this.modifier, this.transform, (Function1) this.onStateOrContent, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.filterQuality, this.clipToBounds, composer, changedInstance, changedInstance2);
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedInstance3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int changedInstance4 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                // Passes the constructor's onState in the fifth position. The cast holds because only
                // the variant 1 constructor stores a ComposableLambdaImpl in onStateOrContent.
                SubcomposeAsyncImageKt.a(this.state, this.contentDescription, this.modifier, this.transform, this.onState, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.filterQuality, this.clipToBounds, (ComposableLambdaImpl) this.onStateOrContent, composer2, changedInstance3, changedInstance4);
                Unit unit2 = Unit.INSTANCE;
                return unit2;
        }
    }

    /**
     * Variant 1 stores the dispatcher in the Function1 onState field and the composable content in
     * onStateOrContent. It is told apart from variant 0 by its extra content parameter.
     */
    public AsyncImageContent(AsyncImageState state, String contentDescription, Modifier modifier, Function1 transform, ComposeLambdaDispatcher composeLambdaDispatcher, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int filterQuality, boolean clipToBounds, ComposableLambdaImpl content, int changed, int changed1) {
        this.variant = 1;
        this.state = state;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.transform = transform;
        this.onState = composeLambdaDispatcher;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.filterQuality = filterQuality;
        this.clipToBounds = clipToBounds;
        this.onStateOrContent = content;
        this.changed = changed;
        this.changed1 = changed1;
    }
}
