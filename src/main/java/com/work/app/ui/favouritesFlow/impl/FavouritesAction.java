/*
 * Runs one of two actions, chosen by kind. For 0, it launches a coroutine in the given scope that
 * works on a TopAppBarScrollBehavior. For any other value, it reports a delete event for a Sport
 * and then launches the deletion inside the view model.
 */
package com.work.app.ui.favouritesFlow.impl;

import androidx.compose.material3.TopAppBarScrollBehavior;

import com.work.api.model.Sport;
import com.work.app.report.event.DeleteFavouritesEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class FavouritesAction implements Function0 {
    // 0: scroll the app bar, otherwise: delete a favourite (scope is then the view model)
    public final int kind;
    /**
     * For a nonzero kind, this must be a FavouritesViewModel, which acts as the coroutine scope,
     * or the cast in invoke throws.
     */
    public final CoroutineScope scope;
    /**
     * Its type depends on kind: a TopAppBarScrollBehavior for 0 and a Sport otherwise.
     */
    public final Object model;

    public FavouritesAction(CoroutineScope coroutineScope, Object obj, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.model = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavouritesContentKt$SuccessContent$6$2$1$1$1((TopAppBarScrollBehavior) this.model, null));
                return Unit.INSTANCE;
            default:
                FavouritesViewModel favouritesViewModel = (FavouritesViewModel) this.scope;
                Sport sport = (Sport) this.model;
                // The event is sent before the delete coroutine is launched, so it is reported
                // even if the deletion later fails.
                DeleteFavouritesEvent deleteFavouritesEvent = new DeleteFavouritesEvent(sport);
                favouritesViewModel.appReport.send(deleteFavouritesEvent);
                BuildersKt.launch(favouritesViewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavouritesViewModel$realDeleteFavourites$1(favouritesViewModel, sport, null));
                return Unit.INSTANCE;
        }
    }
}
