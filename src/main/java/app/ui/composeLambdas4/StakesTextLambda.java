/*
 * Captures a stake model, modifier, text style and three int flags so a later call with a Composer
 * renders StakesText with exactly those values. The flags argument of invoke is checked for type
 * and null, but its value is ignored.
 */
package app.ui.composeLambdas4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.work.app.model.StakeModel;
import com.work.app.ui.matchFlow.composables.StakesTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StakesTextLambda implements Function2 {
    public final StakeModel model;
    public final Modifier modifier;
    public final TextStyle textStyle;
    /**
     * Passed unchanged to StakesText ahead of the composer, unlike changed, which is adjusted
     * before use.
     */
    public final int stateFlags;
    public final int changed;
    /**
     * Passed as StakesText's last argument, after the adjusted changed flags.
     */
    public final int otherFlags;

    public StakesTextLambda(StakeModel stakeModel, Modifier modifier, TextStyle textStyle, int stateFlags, int changed, int otherFlags) {
        this.model = stakeModel;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.stateFlags = stateFlags;
        this.changed = changed;
        this.otherFlags = otherFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).getClass();
        // Sets the lowest bit of changed before updateChangedFlags, so 4 becomes 5 and 5 stays 5.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int stateFlags = this.stateFlags;
        StakeModel stakeModel = this.model;
        Modifier modifier = this.modifier;
        TextStyle textStyle = this.textStyle;
        StakesTextKt.StakesText(stakeModel, modifier, textStyle, stateFlags, composer, changedFlags, this.otherFlags);
        return Unit.INSTANCE;
    }
}
