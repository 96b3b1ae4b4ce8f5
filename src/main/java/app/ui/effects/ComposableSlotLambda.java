/*
 * Packs the arguments of one of eight calls that take a Composer into a single Function2, so the
 * call can be replayed later with a new Composer. Each constructor fixes variant and stores its
 * arguments in seven shared slots plus the changed mask. invoke switches on variant, casts the
 * slots back to the target's parameter types, recomputes the changed mask, makes the call and
 * returns Unit. A slot means something different in each variant, so the field a constructor
 * writes must match the cast in the matching case. Variants 1, 3 and the default case can be built
 * only through the nine-argument constructor.
 */
package app.ui.effects;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.work.app.model.SportColor;
import com.work.app.model.ToolbarIconFormat;
import com.work.app.repository.impl.MatchRepositoryImpl;
import com.work.app.ui.matchFlow.ui.MatchContentKt;
import com.work.app.ui.matchFlow.viewStates.MatchViewState;
import com.work.app.ui.promotionsFlow.PromotionsDestination;
import com.work.app.ui.promotionsFlow.impl.PromotionsContentKt;
import com.work.app.uiCoreCompose.components.dragDrop.ReorderableItemKt;
import com.work.app.uiCoreCompose.components.dragDrop.ReorderableState;
import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableSlotLambda implements Function2 {

    // Selects which composable invoke() calls
    public final int variant;

    /**
     * First slot: the view state for variant 0, a Modifier for 1, 2 and 5, a composable lambda for
     * 3, a SliderState for 4, a LazyItemScope for 6, and a ReorderableState for the default case.
     */
    public final Object subject;

    /**
     * Its position in the target call differs by variant, from first (variants 0 and 5) to sixth
     * (variant 6); for variant 5 it carries isRefreshing rather than an enabled flag.
     */
    public final boolean enabled;

    /**
     * A theme for variant 0, a PromotionsDestination for 1, a Shape for 2, a composable for 3, a
     * Modifier for 4, a PullToRefreshState for 5, and a ReorderableState for 6; in the default
     * case it is the key and is passed on uncast.
     */
    public final Object detail;

    public final Object extra;

    /**
     * Changed mask supplied at construction; invoke never passes it as is, but first sets bit 0
     * and runs it through updateChangedFlags.
     */
    public final int changedFlags;

    public final Object auxiliary;

    public final Object action;

    public final Object content;

    /**
     * Builds variant 6, the ReorderableItem call; the key goes into extra untyped and is passed on
     * without a cast.
     */
    public ComposableSlotLambda(LazyItemScope scope, ReorderableState state, Object key, Modifier modifier, Integer index, boolean enabled, ComposableLambdaImpl content, int changedFlags) {
        this.variant = 6;
        this.subject = scope;
        this.detail = state;
        this.extra = key;
        this.auxiliary = modifier;
        this.action = index;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Builds variant 0, the MatchToolbar call; the three callbacks go into auxiliary, action and
     * content, the order in which the toolbar receives them.
     */
    public ComposableSlotLambda(boolean enabled, MatchViewState viewState, SportColor.Theme theme, MatchRepositoryImpl repository, Function1 onAction, Function0 onClick, Function0 onBack, int changedFlags) {
        this.variant = 0;
        this.enabled = enabled;
        this.subject = viewState;
        this.detail = theme;
        this.extra = repository;
        this.auxiliary = onAction;
        this.action = onClick;
        this.content = onBack;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // OR-ing 1 sets the lowest bit of the saved mask, which Compose reads as a forced
                // run, so the target does not skip on unchanged arguments; updateChangedFlags then
                // normalizes the mask before it is passed on.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MatchContentKt.MatchToolbar(this.enabled, (MatchViewState) this.subject, (SportColor.Theme) this.detail, (MatchRepositoryImpl) this.extra, (Function1) this.auxiliary, (Function0) this.action, (Function0) this.content, composer, flags);
                return Unit.INSTANCE;
            // Reached only through the nine-argument constructor; the State held in content is
            // passed as the toolbar's last data argument.
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PromotionsContentKt.PromotionsToolbar((Modifier) this.subject, (PromotionsDestination) this.detail, (TextFieldContract) this.extra, (ToolbarIconFormat) this.auxiliary, this.enabled, (Function0) this.action, (State) this.content, composer2, flags2);
                return Unit.INSTANCE;
            // intValue() has the same effect here as getClass() in the other cases: only the null
            // check and the type check matter.
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                IconButtonKt.b((Modifier) this.subject, (Function0) this.action, this.enabled, (Shape) this.detail, (IconButtonColors) this.extra, (MutableInteractionSource) this.auxiliary, (Function2) this.content, composer3, flags3);
                return Unit.INSTANCE;
            // Four composable lambdas are read from subject, detail, extra and auxiliary in that
            // order, followed by enabled and two Function0 callbacks.
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NavigationBarKt.c((ComposableLambdaImpl) this.subject, (ComposableLambdaImpl) this.detail, (ComposableLambdaImpl) this.extra, (ComposableLambdaImpl) this.auxiliary, this.enabled, (Function0) this.action, (Function0) this.content, composer4, flags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SliderKt.b((SliderState) this.subject, (Modifier) this.detail, this.enabled, (SliderColors) this.extra, (MutableInteractionSource) this.auxiliary, (Function3) this.action, (Function3) this.content, composer5, flags5);
                return Unit.INSTANCE;
            // The argument order differs from the slot order: enabled and action come first, ahead
            // of the Modifier in subject.
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PullToRefreshKt.b(this.enabled, (Function0) this.action, (Modifier) this.subject, (PullToRefreshState) this.detail, (Alignment) this.extra, (Function3) this.auxiliary, (ComposableLambdaImpl) this.content, composer6, flags6);
                return Unit.INSTANCE;
            // Takes much the same arguments as the default case, in a different slot layout: here
            // the scope sits in subject and the state in detail.
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ReorderableItemKt.ReorderableItem((LazyItemScope) this.subject, (ReorderableState) this.detail, this.extra, (Modifier) this.auxiliary, (Integer) this.action, this.enabled, (ComposableLambdaImpl) this.content, composer7, flags7);
                return Unit.INSTANCE;
            // Any variant outside 0 to 6 ends here and calls ReorderableItemLayout, with the state
            // in subject, the key in detail, two Modifiers in extra and auxiliary, and the Integer
            // index in action.
            default:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags8 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ReorderableItemKt.ReorderableItemLayout((ReorderableState) this.subject, this.detail, (Modifier) this.extra, (Modifier) this.auxiliary, this.enabled, (Integer) this.action, (ComposableLambdaImpl) this.content, composer8, flags8);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds variant 2; onClick goes into action and the slot content into content.
     */
    public ComposableSlotLambda(Modifier modifier, Function0 onClick, boolean enabled, Shape shape, IconButtonColors colors, MutableInteractionSource interactionSource, Function2 content, int changedFlags) {
        this.variant = 2;
        this.subject = modifier;
        this.action = onClick;
        this.enabled = enabled;
        this.detail = shape;
        this.extra = colors;
        this.auxiliary = interactionSource;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Builds variant 4; thumb and track are stored in action and content and passed as the last
     * two Function3 arguments.
     */
    public ComposableSlotLambda(SliderState sliderState, Modifier modifier, boolean enabled, SliderColors sliderColors, MutableInteractionSource interactionSource, Function3 thumb, Function3 track, int changedFlags) {
        this.variant = 4;
        this.subject = sliderState;
        this.detail = modifier;
        this.enabled = enabled;
        this.extra = sliderColors;
        this.auxiliary = interactionSource;
        this.action = thumb;
        this.content = track;
        this.changedFlags = changedFlags;
    }

    /**
     * Builds variant 5; isRefreshing is stored in enabled, and onRefresh in action.
     */
    public ComposableSlotLambda(boolean isRefreshing, Function0 onRefresh, Modifier modifier, PullToRefreshState pullToRefreshState, Alignment alignment, Function3 indicator, ComposableLambdaImpl content, int changedFlags) {
        this.variant = 5;
        this.enabled = isRefreshing;
        this.action = onRefresh;
        this.subject = modifier;
        this.detail = pullToRefreshState;
        this.extra = alignment;
        this.auxiliary = indicator;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Stores each argument in the field of the same name without checks, so the caller must supply
     * the types the selected case casts to; for example, variant 3 needs ComposableLambdaImpl
     * values in subject through auxiliary and Function0 values in action and content.
     */
    public ComposableSlotLambda(Object subject, Object detail, Object extra, Object auxiliary, boolean enabled, Object action, Object content, int changedFlags, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.detail = detail;
        this.extra = extra;
        this.auxiliary = auxiliary;
        this.enabled = enabled;
        this.action = action;
        this.content = content;
        this.changedFlags = changedFlags;
    }
}
