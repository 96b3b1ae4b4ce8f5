/*
 * Keeps the arguments of one FlexibleLazyColumn call and replays it with the Composer passed to
 * invoke. The constructor stores thirteen values plus two change masks and a defaults mask. invoke
 * forwards them in constructor order and sets bit 0 on the first mask before updateChangedFlags.
 * It passes the defaults mask as stored.
 */
package flexible;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.dragDrop.ReorderableLazyListState;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumnKt;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Field names do not describe their contents: listState holds the Modifier, enabled the List,
 * header the LazyListState, callback the FlexibleCallback, reorderState a Function0, items the
 * PaddingValues, verticalArrangement the ReorderableLazyListState and modifier the
 * Arrangement.Vertical.
 */
public final class FlexibleLazyColumnLambda implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final FlexibleCallback callback;
    /**
     * contentPadding, reverseLayout and userScrollEnabled are three booleans matched by position,
     * as call arguments 5, 8 and 11.
     */
    public final boolean contentPadding;
    public final List enabled;
    /**
     * extras is the last value argument; a null Map is stored and forwarded unchanged.
     */
    public final Map extras;
    public final LazyListState header;
    public final PaddingValues items;
    public final Modifier listState;
    public final Arrangement.Vertical modifier;
    public final Function0 reorderState;
    public final boolean reverseLayout;
    /**
     * spacing is the only float and goes to the call as argument 10.
     */
    public final float spacing;
    public final boolean userScrollEnabled;
    public final ReorderableLazyListState verticalArrangement;

    /**
     * Parameters are stored in the same order invoke forwards them, with no checks; the three
     * trailing ints are the two change masks and the defaults mask.
     */
    public FlexibleLazyColumnLambda(Modifier modifier, List list, LazyListState lazyListState, FlexibleCallback flexibleCallback, boolean contentPadding, Function0 function0, PaddingValues paddingValues, boolean reverseLayout, ReorderableLazyListState reorderableLazyListState, float spacing, boolean userScrollEnabled, Arrangement.Vertical vertical, Map map, int changed, int changed1, int defaults) {
        this.listState = modifier;
        this.enabled = list;
        this.header = lazyListState;
        this.callback = flexibleCallback;
        this.contentPadding = contentPadding;
        this.reorderState = function0;
        this.items = paddingValues;
        this.reverseLayout = reverseLayout;
        this.verticalArrangement = reorderableLazyListState;
        this.spacing = spacing;
        this.userScrollEnabled = userScrollEnabled;
        this.modifier = vertical;
        this.extras = map;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer; obj2 is cast to Number and read only so that a null or
        // non-Number value throws, and its value is unused.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only $$changed gets bit 0 before updateChangedFlags, $$changed1 goes through it as
        // stored, and $$default skips it; for example a stored 0, 0, 8 reaches the callee as 1
        // (after the helper), 0 (after the helper) and 8.
        FlexibleLazyColumnKt.FlexibleLazyColumn(this.listState, this.enabled, this.header, this.callback, this.contentPadding, this.reorderState, this.items, this.reverseLayout, this.verticalArrangement, this.spacing, this.userScrollEnabled, this.modifier, this.extras, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
