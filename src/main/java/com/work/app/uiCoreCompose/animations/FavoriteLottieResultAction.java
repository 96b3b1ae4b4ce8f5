/*
 * Runs onFavoriteClick, which must return a FavoriteEventResult, then reacts to three flags in
 * that result. shouldVibrate calls UIContextExtKt.vibrate with the stored Context.
 * isAddedToFavorites starts a block that receives favoriteState. shouldAnimate starts a block that
 * receives the Animatable. Both blocks are handed to BuildersKt.c on the shared scope.
 */
package com.work.app.uiCoreCompose.animations;

import android.content.Context;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;

import com.work.app.ui.common.other.FavoriteEventResult;
import com.work.app.util.UIContextExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class FavoriteLottieResultAction implements Function0 {
    public final Function0 onFavoriteClick;
    public final Context context;
    public final CoroutineScope scope;
    public final MutableState favoriteState;
    public final Animatable animatable;

    public FavoriteLottieResultAction(Function0 function0, Context context, CoroutineScope coroutineScope, MutableState mutableState, Animatable animatable) {
        this.onFavoriteClick = function0;
        this.context = context;
        this.scope = coroutineScope;
        this.favoriteState = mutableState;
        this.animatable = animatable;
    }

    @Override
    public final Object invoke() {
        // Any other return type makes this cast throw. A null result fails at the field read on
        // the next line.
        FavoriteEventResult favoriteEventResult = (FavoriteEventResult) this.onFavoriteClick.invoke();
        if (favoriteEventResult.shouldVibrate) {
            UIContextExtKt.vibrate(this.context, 1, 20L);
        }
        boolean isAddedToFavorites = favoriteEventResult.isAddedToFavorites;
        CoroutineScope coroutineScope = this.scope;
        // The flags are checked independently, so one result can start both blocks, only one, or
        // neither.
        if (isAddedToFavorites) {
            BuildersKt.c(coroutineScope, null, null, new MatchFavoriteLottieAnimationKt$FavoriteLottieButton$2$1$1(this.favoriteState, null), 3);
        }
        if (favoriteEventResult.shouldAnimate) {
            BuildersKt.c(coroutineScope, null, null, new MatchFavoriteLottieAnimationKt$FavoriteLottieButton$2$1$2(this.animatable, null), 3);
        }
        return Unit.INSTANCE;
    }
}
