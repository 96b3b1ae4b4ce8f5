/*
 * Packages the arguments of one of two composable calls so the Compose runtime can re-run that
 * call when its scope recomposes. Each constructor fixes kind and fills the shared fields in its
 * own order. invoke switches on kind, casts the Object fields back to the types that constructor
 * stored, and forwards them with the Composer and two recomputed change masks. Every field is
 * final, so one instance replays the same arguments each time.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.api.model.Match;
import com.work.app.ui.common.bottomContent.basketButton.impl.BasketButtonViewModel;
import com.work.app.ui.common.bottomContent.bottomMenu.impl.BottomMenuViewModel;
import com.work.app.ui.common.bottomContent.unauthorizedButtons.impl.UnauthorizedButtonsViewModel;
import com.work.app.ui.common.item.MatchCompactItemKt;
import com.work.app.ui.common.model.MatchInfoParams;
import com.work.app.ui.mainFlow.component.BaseUiSetupKt;
import com.work.app.ui.mainFlow.model.Flags;

import dev.chrisbanes.haze.HazeState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda; {@link #kind} selects the compact match item (0) or the bottom UI setup (1).
 */
public final class ComposableContentLambda implements Function2 {
    /**
     * Set only by the constructors: 0 by the match-item constructor and 1 by the flags
     * constructor. Any other value would take the default branch of invoke.
     */
    public final int kind;
    /**
     * Holds a Match for kind 0 and a Flags for kind 1. The cast in invoke relies on that pairing,
     * so storing the wrong type throws ClassCastException at recomposition.
     */
    public final Object subject;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    /**
     * Holds a Modifier for kind 0 and a HazeState for kind 1. The next two fields and
     * paramsOrButtonsModel follow the same one-type-per-kind rule.
     */
    public final Object modifierOrHazeState;
    public final Object textOrMenuModel;
    public final Object textOrBasketModel;
    public final Object paramsOrButtonsModel;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final boolean sixthFlag;
    /**
     * Both change masks come from the caller. invoke passes each through updateChangedFlags and
     * sets bit 0 only in the first.
     */
    public final int changedFlags;
    public final int changedFlags1;

    public ComposableContentLambda(Match match, boolean firstFlag, boolean secondFlag, boolean thirdFlag, Modifier modifier, String str, String str2, MatchInfoParams matchInfoParams, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag, int changedFlags, int changedFlags1) {
        this.kind = 0;
        this.subject = match;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.modifierOrHazeState = modifier;
        this.textOrMenuModel = str;
        this.textOrBasketModel = str2;
        this.paramsOrButtonsModel = matchInfoParams;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * The Composer arrives in obj, and obj2 is never read. Example: with changedFlags 6, the first
     * mask passed on is updateChangedFlags(7).
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                int a = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                MatchCompactItemKt.MatchCompactItem((Match) this.subject, this.firstFlag, this.secondFlag, this.thirdFlag, (Modifier) this.modifierOrHazeState, (String) this.textOrMenuModel, (String) this.textOrBasketModel, (MatchInfoParams) this.paramsOrButtonsModel, this.fourthFlag, this.fifthFlag, this.sixthFlag, composer, a, a2);
                return Unit.INSTANCE;
            default:
                int a3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int a4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                BaseUiSetupKt.BottomComponent((Flags) this.subject, this.firstFlag, this.secondFlag, (HazeState) this.modifierOrHazeState, this.thirdFlag, this.fourthFlag, this.fifthFlag, this.sixthFlag, (BottomMenuViewModel) this.textOrMenuModel, (BasketButtonViewModel) this.textOrBasketModel, (UnauthorizedButtonsViewModel) this.paramsOrButtonsModel, composer, a3, a4);
                return Unit.INSTANCE;
        }
    }

    /**
     * The parameter order differs from the match constructor. HazeState comes fourth and goes into
     * modifierOrHazeState, while the three view models fill the Object slots that hold the strings
     * and params for kind 0.
     */
    public ComposableContentLambda(Flags flags, boolean firstFlag, boolean secondFlag, HazeState hazeState, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag, BottomMenuViewModel bottomMenuViewModel, BasketButtonViewModel basketButtonViewModel, UnauthorizedButtonsViewModel unauthorizedButtonsViewModel, int changedFlags, int changedFlags1) {
        this.kind = 1;
        this.subject = flags;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.modifierOrHazeState = hazeState;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
        this.textOrMenuModel = bottomMenuViewModel;
        this.textOrBasketModel = basketButtonViewModel;
        this.paramsOrButtonsModel = unauthorizedButtonsViewModel;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }
}
