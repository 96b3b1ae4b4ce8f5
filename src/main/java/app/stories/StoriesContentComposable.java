/*
 * Stores every argument of one StoriesGroupContainer call and replays that call when Compose
 * invokes this object with a Composer and a changed value. All inputs, including the callbacks,
 * the stories subject and the view model, are fixed at construction. invoke only recomputes the
 * two changed masks and forwards the rest in the same order the constructor takes them.
 */
package app.stories;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.model.AllStories;
import com.work.app.ui.storiesFlow.StoriesContentKt;
import com.work.app.ui.storiesFlow.StoriesViewModelCompose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StoriesContentComposable implements Function2 {
    public final int autoOpen;
    public final Function0 callback;
    public final int changed;
    /**
     * Second changed mask, normalized separately from the first and passed as the last argument.
     */
    public final int changed1;
    public final Function2 contextTitle;
    public final int heightProportional;
    public final boolean isFirstItem;
    public final boolean isLastItem;
    public final boolean isPromoType;
    public final Function0 listState;
    public final StoriesViewModelCompose model;
    public final Function1 onClick;
    public final Function1 onScrollBottom;
    public final boolean onScrollTop;
    public final boolean onStatusBarVisibilityChanged;
    public final Function2 pagerState;
    public final boolean stringColor;
    public final Modifier stringRes;
    public final AllStories.Stories subject;

    public StoriesContentComposable(int heightProportional, int autoOpen, boolean stringColor, boolean isFirstItem, boolean isPromoType, AllStories.Stories subject, Function0 callback, boolean isLastItem, Function0 listState, boolean onScrollTop, boolean onStatusBarVisibilityChanged, StoriesViewModelCompose model, Function1 onScrollBottom, Function1 onClick, Function2 contextTitle, Function2 pagerState, Modifier stringRes, int changed, int changed1) {
        this.heightProportional = heightProportional;
        this.autoOpen = autoOpen;
        this.stringColor = stringColor;
        this.isFirstItem = isFirstItem;
        this.isPromoType = isPromoType;
        this.subject = subject;
        this.callback = callback;
        this.isLastItem = isLastItem;
        this.listState = listState;
        this.onScrollTop = onScrollTop;
        this.onStatusBarVisibilityChanged = onStatusBarVisibilityChanged;
        this.model = model;
        this.onScrollBottom = onScrollBottom;
        this.onClick = onClick;
        this.contextTitle = contextTitle;
        this.pagerState = pagerState;
        this.stringRes = stringRes;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Only the first mask gets bit 0 set before updateChangedFlags, so a changed of 4 goes in
        // as 5, while changed1 goes in as stored. The incoming changed argument is cast to Integer
        // but not used.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        Function2 function2 = this.pagerState;
        Modifier modifier = this.stringRes;
        // Argument order must stay aligned with the constructor and with StoriesGroupContainer's
        // parameters. Many neighbours share a type (several booleans, and two each of Function0,
        // Function1 and Function2), so a swap would still compile.
        StoriesContentKt.StoriesGroupContainer(this.heightProportional, this.autoOpen, this.stringColor, this.isFirstItem, this.isPromoType, this.subject, this.callback, this.isLastItem, this.listState, this.onScrollTop, this.onStatusBarVisibilityChanged, this.model, this.onScrollBottom, this.onClick, this.contextTitle, function2, modifier, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
