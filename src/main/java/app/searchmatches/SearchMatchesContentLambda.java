/*
 * Runs one SearchMatchesHeader composition again. The amount, destination, icon format and view
 * model are captured at construction, and invoke passes them along with the incoming Composer and
 * an adjusted changed mask.
 */
package app.searchmatches;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.work.app.model.ToolbarIconFormat;
import com.work.app.ui.searchMatchesFlow.SearchMatchesDestination;
import com.work.app.ui.searchMatchesFlow.component.SearchMatchesContentKt;
import com.work.app.ui.searchMatchesFlow.impl.SearchMatchesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchMatchesContentLambda implements Function2 {
    /**
     * Passed unchanged as the first header argument.
     */
    public final long amount;
    public final SearchMatchesDestination destination;
    public final ToolbarIconFormat iconFormat;
    public final SearchMatchesViewModel viewModel;
    public final int flags;

    public SearchMatchesContentLambda(long amount, SearchMatchesDestination destination, ToolbarIconFormat iconFormat, SearchMatchesViewModel viewModel, int flags) {
        this.amount = amount;
        this.destination = destination;
        this.iconFormat = iconFormat;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The second argument must be an Integer; null or another type throws before the header is
        // composed.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Sets bit 0 to force the call. For example, flags 2 becomes 3 before updateChangedFlags
        // normalises it.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        SearchMatchesDestination destinationValue = this.destination;
        ToolbarIconFormat iconFormatValue = this.iconFormat;
        SearchMatchesViewModel viewModelValue = this.viewModel;
        // Argument order follows SearchMatchesHeader: amount first, then Composer and changed mask
        // last.
        SearchMatchesContentKt.SearchMatchesHeader(this.amount, destinationValue, iconFormatValue, viewModelValue, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
