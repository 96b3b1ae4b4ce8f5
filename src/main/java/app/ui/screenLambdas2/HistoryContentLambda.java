/*
 * Defers one of two history-screen composables until the Compose runtime invokes it with a
 * Composer: AuthorizedContent for kind 0 or filtersLayout for kind 1. Both branches receive the
 * same modifier, view model and item list, plus an updated change mask. Only the constructor's
 * parameter order decides which composable is replayed.
 */
package app.ui.screenLambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.historyFlow.component.AuthorizedContentKt;
import com.work.app.ui.historyFlow.component.filtersLayout.FiltersLayoutKt;
import com.work.app.ui.historyFlow.impl.HistoryViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda; {@link #kind} selects the authorized history content (0) or the filters layout (1).
 */
public final class HistoryContentLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final HistoryViewModel viewModel;
    public final ArrayList items;
    public final int changedFlags;

    /**
     * Passing the modifier first sets kind 1, the filters layout.
     */
    public HistoryContentLambda(Modifier modifier, HistoryViewModel historyViewModel, ArrayList items, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.viewModel = historyViewModel;
        this.items = items;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // obj2 is not read. Both branches compute updateChangedFlags(changedFlags | 1), so for
        // changedFlags 4 they pass updateChangedFlags(5).
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                int a = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HistoryViewModel historyViewModel = this.viewModel;
                ArrayList itemList = this.items;
                // Both callees take the mask and the Composer first, followed by the modifier,
                // view model and list.
                AuthorizedContentKt.AuthorizedContent(a, composer, this.modifier, historyViewModel, itemList);
                return Unit.INSTANCE;
            default:
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FiltersLayoutKt.filtersLayout(a2, composer, this.modifier, this.viewModel, this.items);
                return Unit.INSTANCE;
        }
    }

    /**
     * Passing the list first sets kind 0, the authorized content. The same four values go into the
     * same fields as in the other constructor.
     */
    public HistoryContentLambda(ArrayList arrayList, Modifier modifier, HistoryViewModel historyViewModel, int changedFlags) {
        this.kind = 0;
        this.items = arrayList;
        this.modifier = modifier;
        this.viewModel = historyViewModel;
        this.changedFlags = changedFlags;
    }
}
