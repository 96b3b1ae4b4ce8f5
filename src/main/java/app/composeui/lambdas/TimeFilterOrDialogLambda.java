/*
 * One Function2 class that, by kind, runs one of three composables again with the captured values:
 * kind 0 runs AnimatedFavoriteButton, kind 1 runs StaticFavoriteButton and any other kind runs
 * TimeFilterDialog. modifierOrTitle is cast to Modifier for the two buttons and to String for the
 * dialog. The kind and the object stored there must therefore match, or the cast throws
 * ClassCastException.
 */
package app.composeui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.timeFilterDialogFlow.TimeFilterDialogKt;
import com.work.app.uiCoreCompose.animations.MatchFavoriteLottieAnimationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public  final /* synthetic */ class TimeFilterOrDialogLambda implements Function2 {
    public final /* synthetic */ int kind;
    // Modifier for the favorite buttons, title String for the time filter dialog
    public final /* synthetic */ Object modifierOrTitle;
    public final /* synthetic */ boolean selected;
    public final /* synthetic */ Function0 onToggle;
    public final /* synthetic */ boolean checked;
    public final /* synthetic */ int changed;

    public /* synthetic */ TimeFilterOrDialogLambda(final Object modifierOrTitle, final boolean selected, final Function0 onToggle, final boolean checked, final int changed, final int kind) {
        this.kind = kind;
        this.modifierOrTitle = modifierOrTitle;
        this.selected = selected;
        this.onToggle = onToggle;
        this.checked = checked;
        this.changed = changed;
    }

    /**
     * This constructor fixes kind to 0, the animated button. It takes its arguments in a different
     * order from the six-argument one: selected and checked first, then onToggle, then the
     * modifier.
     */
    public /* synthetic */ TimeFilterOrDialogLambda(final boolean selected, final boolean checked, final Function0 onToggle, final Modifier modifier, final int changed) {
        this.kind = 0;
        this.selected = selected;
        this.checked = checked;
        this.onToggle = onToggle;
        this.modifierOrTitle = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        // n is the 1 that every branch ORs into changed, so a changed of 4 reaches
        // updateChangedFlags as 5.
        final int n = 1;

        switch (kind) {
            // default is written first but only catches kinds other than 0 and 1, because Java
            // matches case labels by value, not by position.
            default: {
                final Composer composer = (Composer)o;
                ((Integer) o2).intValue();
                final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | n);
                // The dialog takes title, selected, onToggle and checked before composer and
                // flags. The two button functions take flags and composer first, then modifier and
                // onToggle, and selected and checked last.
                TimeFilterDialogKt.TimeFilterDialog((String)this.modifierOrTitle, this.selected, this.onToggle, this.checked, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer1 = (Composer)o;
                ((Integer) o2).getClass();
                final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | n);
                MatchFavoriteLottieAnimationKt.StaticFavoriteButton(changedFlags, composer1, (Modifier)this.modifierOrTitle, this.onToggle, this.selected, this.checked);
                return Unit.INSTANCE;
            }
            case 0: {
                final Composer composer2 = (Composer)o;
                ((Integer) o2).getClass();
                final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | n);
                MatchFavoriteLottieAnimationKt.AnimatedFavoriteButton(changedFlags, composer2, (Modifier)this.modifierOrTitle, this.onToggle, this.selected, this.checked);
                return Unit.INSTANCE;
            }
        }
    }
}
