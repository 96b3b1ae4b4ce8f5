/*
 * Makes a SuccessContent call for the favourites screen when invoked as a Function2 with a
 * Composer, using the modifier, success state, view model and flags captured at construction.
 */
package app.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.work.app.ui.favouritesFlow.impl.FavouritesContentKt;
import com.work.app.ui.favouritesFlow.impl.FavouritesViewModel;
import com.work.app.ui.favouritesFlow.model.ContentUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Lambda класс (Function2), вызывающий composable функцию SuccessContent
 */
public final class FavouritesContentLambda implements Function2 {

    /**
     * Any int is accepted; 0 and every other value lead to the same SuccessContent call.
     */
    public final int switchingField;
    public final androidx.compose.ui.Modifier modifier;
    public final ContentUiState.Success contentState;
    public final FavouritesViewModel viewModel;
    public final int changedFlags;

    public FavouritesContentLambda(
        androidx.compose.ui.Modifier modifier,
        ContentUiState.Success contentState,
        FavouritesViewModel viewModel,
        int changedFlags,
        int switchingField
    ) {
        this.switchingField = switchingField;
        this.modifier = modifier;
        this.contentState = contentState;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    /**
     * The changed argument is ignored; each run ORs 1 into the stored changedFlags and passes the
     * result through updateChangedFlags.
     */
    @Override
    public Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;

        // Fixed before the switch and returned whichever branch runs.
        Unit result = Unit.INSTANCE;
        // обе ветки выполняют одно и то же
        switch (switchingField) {
            case 0 -> FavouritesContentKt.SuccessContent(
                modifier,
                contentState,
                viewModel,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
            );
            default -> FavouritesContentKt.SuccessContent(
                modifier,
                contentState,
                viewModel,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
            );
        }
        return result;
    }
}
