/*
 * Packages the arguments of one of three composable calls so that Compose can run that call again
 * later through a two-argument function taking a Composer and a changed value. Each constructor
 * fixes kind and stores its arguments in shared Object, boolean and Modifier fields. invoke
 * switches on kind, casts the Object fields back to the types that constructor stored, and
 * forwards everything to StoryImageContent, CategoryContent or CheckboxKt.a. Because only the
 * matching constructor sets each kind, the casts in each branch agree with what was stored.
 */
package app.stories;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.api.model.Category;
import com.work.app.ui.matchFlow.item.CategoryWithStakesItemKt;
import com.work.app.ui.storiesFlow.StoriesContentKt;
import com.work.app.ui.storiesFlow.viewModel.StoriesImageElementViewModel;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StoriesComposableLambda implements Function2 {
    public final int changed;
    public final int kind;
    public final Modifier onSegmentClick;
    /**
     * paused carries the first boolean argument of each target and visible the second; for kind 2
     * these are checked and enabled.
     */
    public final boolean paused;
    /**
     * storiesList holds a Function1 for kinds 0 and 2 and a Category for kind 1. In kind order 0,
     * 1, 2, storiesViewModel holds the view model, a String or CheckboxColors, and stroke holds a
     * Function2, a FlexibleCallback or a MutableInteractionSource.
     */
    public final Object storiesList;
    public final Object storiesViewModel;
    public final Object stroke;
    public final boolean visible;

    public StoriesComposableLambda(boolean paused, boolean visible, Function1 function1, StoriesImageElementViewModel viewModel, Function2 function2, Modifier modifier, int changed) {
        this.kind = 0;
        this.paused = paused;
        this.visible = visible;
        this.storiesList = function1;
        this.storiesViewModel = viewModel;
        this.stroke = function2;
        this.onSegmentClick = modifier;
        this.changed = changed;
    }

    public StoriesComposableLambda(Category category, boolean paused, boolean visible, String text, FlexibleCallback callback, Modifier modifier, int changed) {
        this.kind = 1;
        this.storiesList = category;
        this.paused = paused;
        this.visible = visible;
        this.storiesViewModel = text;
        this.stroke = callback;
        this.onSegmentClick = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) composerObj;
                    ((Integer) changedObj).getClass();
                    // Sets bit 0 of the stored changed mask before passing it to
                    // updateChangedFlags, so a stored 6 goes in as 7. The changed argument given
                    // to invoke is only cast to Integer and is otherwise ignored.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    Function2 function2 = (Function2) this.stroke;
                    Modifier modifier = this.onSegmentClick;
                    StoriesContentKt.StoryImageContent(this.paused, this.visible, (Function1) this.storiesList, (StoriesImageElementViewModel) this.storiesViewModel, function2, modifier, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerObj;
                    ((Integer) changedObj).getClass();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    FlexibleCallback flexibleCallback = (FlexibleCallback) this.stroke;
                    Modifier modifier = this.onSegmentClick;
                    // Argument order differs from kind 0: the category comes first, and the String
                    // and callback follow the two booleans.
                    CategoryWithStakesItemKt.CategoryContent((Category) this.storiesList, this.paused, this.visible, (String) this.storiesViewModel, flexibleCallback, modifier, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObj;
                    ((Integer) changedObj).getClass();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    CheckboxColors checkboxColors = (CheckboxColors) this.storiesViewModel;
                    MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.stroke;
                    // Here the Modifier is the third argument and visible, which holds enabled, is
                    // the fourth, matching the order of the kind 2 constructor.
                    CheckboxKt.a(this.paused, (Function1) this.storiesList, this.onSegmentClick, this.visible, checkboxColors, mutableInteractionSource, composer, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    public StoriesComposableLambda(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, CheckboxColors colors, MutableInteractionSource interactionSource, int changed) {
        this.kind = 2;
        this.paused = checked;
        this.storiesList = onCheckedChange;
        this.onSegmentClick = modifier;
        this.visible = enabled;
        this.storiesViewModel = colors;
        this.stroke = interactionSource;
        this.changed = changed;
    }
}
