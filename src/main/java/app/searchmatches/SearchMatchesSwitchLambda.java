package app.searchmatches;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.work.app.model.ToolbarIconFormat;
import com.work.app.ui.searchMatchesFlow.SearchMatchesDestination;
import com.work.app.ui.searchMatchesFlow.component.SearchMatchesContentKt;
import com.work.app.ui.searchMatchesFlow.impl.SearchMatchesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Runs one of two search-match composables with identical arguments: switchIndex 0 selects
 * SearchMatchesContent, and any other value selects SearchMatchesTopBar. Both branches cast the
 * first argument to Composer and require the second to be an Integer. They set bit 0 of the stored
 * changed mask and pass the same modifier, destination, icon format, view model and State.
 */
public final class SearchMatchesSwitchLambda implements Function2 {
    /**
     * Fixed at construction. It is the last constructor parameter even though it is the first
     * field.
     */
    public final int switchIndex;
    public final Modifier modifier;
    public final SearchMatchesDestination destination;
    public final ToolbarIconFormat iconFormat;
    public final SearchMatchesViewModel viewModel;
    /**
     * Passed on as the State holder itself, not a snapshot of its value.
     */
    public final State state;
    public final int flags;

    public SearchMatchesSwitchLambda(Modifier modifier, SearchMatchesDestination destination, ToolbarIconFormat iconFormat, SearchMatchesViewModel viewModel, State state, int flags, int switchIndex) {
        this.switchIndex = switchIndex;
        this.modifier = modifier;
        this.destination = destination;
        this.iconFormat = iconFormat;
        this.viewModel = viewModel;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Every value other than 0, such as 1 or 7, reaches the top bar branch.
        switch (switchIndex) {
            case 0: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SearchMatchesDestination destinationValue = this.destination;
                SearchMatchesViewModel viewModelValue = this.viewModel;
                State stateValue = this.state;
                // iconFormat is read straight from its field while the others go through locals.
                // The result is the same because every field is final.
                SearchMatchesContentKt.SearchMatchesContent(modifier, destinationValue, iconFormat, viewModelValue, stateValue, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SearchMatchesDestination destinationValue = this.destination;
                SearchMatchesViewModel viewModelValue = this.viewModel;
                State stateValue = this.state;
                // The branches are independent copies, so changing the arguments here does not
                // affect SearchMatchesContent in branch 0.
                SearchMatchesContentKt.SearchMatchesTopBar(modifier, destinationValue, iconFormat, viewModelValue, stateValue, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
