/*
 * Function2 that Compose can call with a Composer and an Integer to run
 * MatchFavoriteLottieAnimationKt.FavoriteButton again with the modifier, switches, callback and
 * flag values captured at construction.
 */
package app.composeui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.animations.MatchFavoriteLottieAnimationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class LottieAnimationLambda implements Function2 {
    public final /* synthetic */ boolean autoPlay;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ boolean loop;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ boolean showText;
    public final /* synthetic */ int resId;
    public final /* synthetic */ int flags;

    public /* synthetic */ LottieAnimationLambda(final Modifier modifier, final boolean loop, final Function0 onClick, final boolean showText, final boolean autoPlay, final int resId, final int flags) {
        this.modifier = modifier;
        this.loop = loop;
        this.onClick = onClick;
        this.showText = showText;
        this.autoPlay = autoPlay;
        this.resId = resId;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer) o2).intValue();
        // OR-ing in 0x1 sets the lowest bit before updateChangedFlags adjusts the value, so a
        // resId of 6 goes in as 7. flags is passed through unchanged as the last argument.
        MatchFavoriteLottieAnimationKt.FavoriteButton(this.modifier, this.loop, this.onClick, this.showText, this.autoPlay, composer, RecomposeScopeImplKt.updateChangedFlags(this.resId | 0x1), this.flags);
        return Unit.INSTANCE;
    }
}
