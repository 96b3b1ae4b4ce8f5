/*
 * Restarts one of six composables with arguments captured when the lambda was built; Compose calls
 * it with a Composer and an int, and the type picks the composable. Four Object fields hold the
 * positional arguments and two ints hold the changed flags and a trailing int argument, except for
 * type 3, which swaps the roles of the two ints.
 */
package app.stake.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.work.app.model.StakeModel;
import com.work.app.ui.common.uiMenu.item.UIMenuVersionItemKt;
import com.work.app.ui.matchFlow.StakeItemContract;
import com.work.app.ui.matchFlow.item.BigStakeItemKt;
import com.work.app.uiCoreCompose.components.betting.bonuses.BonusesContract;
import com.work.app.uiCoreCompose.components.betting.bonuses.component.BonusesComponentKt;
import com.work.app.uiCoreCompose.components.betting.bonuses.model.BonusesUiState;
import com.work.app.uiCoreCompose.components.island.IslandBoxKt;
import com.work.app.uiCoreCompose.components.island.IslandBoxProperties;
import com.work.app.uiCoreCompose.components.list.HandleListHolderContractKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StakeComposeLambda implements Function2 {
    public final int type;
    /**
     * For every type but 3 this holds the caller's changed flags; for type 3 it is the item's
     * first int argument.
     */
    public final int firstInt;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object first;
    /**
     * Trailing int passed to the composable for every type but 3, where it holds the changed flags
     * instead.
     */
    public final int lastInt;

    // Captures the arguments of the big stake item (type 3).
    public StakeComposeLambda(int i, StakeModel stakeModel, ArrayList arrayList, StakeItemContract stakeItemContract, Modifier modifier, int i2) {
        this.type = 3;
        this.firstInt = i;
        this.second = stakeModel;
        this.third = arrayList;
        this.fourth = stakeItemContract;
        this.first = modifier;
        this.lastInt = i2;
    }

    /**
     * Arguments map in order to first through fourth, then firstInt and lastInt, and the type
     * comes last.
     */
    public StakeComposeLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2, int i3) {
        this.type = i3;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.firstInt = i;
        this.lastInt = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only checked for null through getClass; its value is never used.
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets the lowest bit of the stored flags before updateChangedFlags processes
                // them; stored flags of 6 become 7 here.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                BonusesComponentKt.b((Modifier) this.first, (BonusesUiState) this.second, (BonusesContract) this.third, (PaddingValues) this.fourth, composer, changed, this.lastInt);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                BonusesComponentKt.a((Modifier) this.first, (State) this.second, (BonusesContract) this.third, (PaddingValues) this.fourth, composer2, changed2, this.lastInt);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                UIMenuVersionItemKt.a((Modifier) this.first, (String) this.second, (Function0) this.third, (Function0) this.fourth, composer3, changed3, this.lastInt);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Unlike the other cases, flags come from lastInt and firstInt is passed as the
                // first argument, matching the dedicated constructor; no trailing int is passed.
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.lastInt | 1);
                BigStakeItemKt.a(this.firstInt, (StakeModel) this.second, (ArrayList) this.third, (StakeItemContract) this.fourth, (Modifier) this.first, composer4, changed4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed5 = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                IslandBoxKt.a((Modifier) this.first, (IslandBoxProperties) this.second, (Alignment) this.third, (ComposableLambdaImpl) this.fourth, composer5, changed5, this.lastInt);
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed6 = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                // The default case covers every type from 5 up and passes second without a cast,
                // so an object of any type reaches the list holder helper.
                HandleListHolderContractKt.a((String) this.first, this.second, (CoroutineScope) this.third, (Function1) this.fourth, composer6, changed6, this.lastInt);
                return Unit.INSTANCE;
        }
    }
}
