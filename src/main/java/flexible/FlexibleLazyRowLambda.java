/*
 * Keeps the arguments of one FlexibleLazyRow call and replays it with the Composer given to
 * invoke. The constructor fills thirteen value fields plus two change masks and a defaults mask.
 * invoke passes the values in constructor order and sets bit 0 on the first mask before
 * updateChangedFlags. It hands the defaults mask through unchanged.
 */
package flexible;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyRowKt;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for one FlexibleLazyRow call. Field names do not match contents: flingBehavior
 * holds the LazyListState, reverseLayout the FlingBehavior, verticalAlignment the
 * FlexibleCallback, and contentPadding a Function2. The booleans callback, header and spacing
 * keep their constructor order.
 */
public final class FlexibleLazyRowLambda implements Function2 {
    /**
     * $$changed and $$changed1 are change masks stored raw; only the first gets bit 0 set in
     * invoke, and $$default bypasses updateChangedFlags.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    /**
     * callback, header and spacing are call arguments 7, 9 and 10, with the PaddingValues in items
     * at 8 between the first two.
     */
    public final boolean callback;
    public final Function2 contentPadding;
    public final List enabled;
    public final Map extras;
    public final LazyListState flingBehavior;
    public final boolean header;
    public final PaddingValues items;
    /**
     * listState holds the Modifier, enabled the List, items the PaddingValues, modifier the
     * Alignment.Vertical and reorderState the Arrangement.Horizontal.
     */
    public final Modifier listState;
    public final Alignment.Vertical modifier;
    public final Arrangement.Horizontal reorderState;
    public final FlingBehavior reverseLayout;
    public final boolean spacing;
    public final FlexibleCallback verticalAlignment;

    /**
     * Stores each argument as given with no null checks, so a null Map or callback reaches the
     * callee unchanged; the last three ints are the two change masks and the defaults mask.
     */
    public FlexibleLazyRowLambda(Modifier modifier, List list, LazyListState lazyListState, FlexibleCallback flexibleCallback, FlingBehavior flingBehavior, Function2 function2, boolean callback, PaddingValues paddingValues, boolean header, boolean spacing, Alignment.Vertical vertical, Arrangement.Horizontal horizontal, Map map, int changed, int changed1, int defaults) {
        this.listState = modifier;
        this.enabled = list;
        this.flingBehavior = lazyListState;
        this.verticalAlignment = flexibleCallback;
        this.reverseLayout = flingBehavior;
        this.contentPadding = function2;
        this.callback = callback;
        this.items = paddingValues;
        this.header = header;
        this.spacing = spacing;
        this.modifier = vertical;
        this.reorderState = horizontal;
        this.extras = map;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer; obj2 is cast to Number and its value discarded, so this line
        // only throws for null or a non-Number.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Forwards thirteen values, the Composer, two masks and the defaults mask; a stored
        // $$changed of 4 enters updateChangedFlags as 5, while $$changed1 keeps its stored bits.
        FlexibleLazyRowKt.FlexibleLazyRow(this.listState, this.enabled, this.flingBehavior, this.verticalAlignment, this.reverseLayout, this.contentPadding, this.callback, this.items, this.header, this.spacing, this.modifier, this.reorderState, this.extras, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
