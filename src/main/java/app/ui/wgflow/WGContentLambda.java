/*
 * Re-invokes either BaseWGContent or BetCardHeader with arguments captured at construction, so the
 * Compose runtime can restart whichever composable created it. The two constructors share one set
 * of loosely typed fields. Each one sets kind and fills text, the Object arguments and the flags
 * with the values its target needs. invoke then casts those fields back according to kind, so the
 * constructor that ran fixes the runtime type of each field.
 */
package app.ui.wgflow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.work.app.model.ToolbarIconFormat;
import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.ui.wgFlow.AbstractWGDestination;
import com.work.app.ui.wgFlow.BaseWGContentKt;
import com.work.app.ui.wgFlow.WGViewModel;
import com.work.app.uiCoreCompose.components.betting.placedBet.common.TopRowKt;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WGContentLambda implements Function2 {
    // 0 re-invokes BaseWGContent, anything else BetCardHeader.
    public final int kind;
    public final Modifier modifier;
    /**
     * Serializable is the common type of the String and the TextWrapper that the two constructors
     * store in this field.
     */
    public final Serializable text;
    public final Object firstArg;
    public final boolean firstFlag;
    public final Object secondArg;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final Object thirdArg;
    public final Object fourthArg;
    public final boolean fourthFlag;
    public final int changed;

    /**
     * Builds the BetCardHeader form: firstArg holds a Long, and secondArg, thirdArg and fourthArg
     * hold click callbacks.
     */
    public WGContentLambda(Modifier modifier, String text, Long firstArg, boolean firstFlag, Function0 secondArg, boolean secondFlag, Function0 thirdArg, boolean thirdFlag, Function0 fourthArg, boolean fourthFlag, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.text = text;
        this.firstArg = firstArg;
        this.firstFlag = firstFlag;
        this.secondArg = secondArg;
        this.secondFlag = secondFlag;
        this.thirdArg = thirdArg;
        this.thirdFlag = thirdFlag;
        this.fourthArg = fourthArg;
        this.fourthFlag = fourthFlag;
        this.changed = changed;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (kind) {
            case 0:
                int contentChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // These casts hold only because kind 0 is set solely by the constructor that takes
                // a TextWrapper, a view model, a destination, an icon format and a State.
                BaseWGContentKt.BaseWGContent(this.modifier, (TextWrapper) this.text, (WGViewModel) this.firstArg, this.firstFlag, (AbstractWGDestination) this.secondArg, this.secondFlag, this.thirdFlag, (ToolbarIconFormat) this.thirdArg, (State) this.fourthArg, this.fourthFlag, composer, contentChanged);
                return Unit.INSTANCE;
            default:
                // Both branches set bit 0 before updateChangedFlags; a stored mask of 2 becomes 3.
                int headerChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TopRowKt.BetCardHeader(this.modifier, (String) this.text, (Long) this.firstArg, this.firstFlag, (Function0) this.secondArg, this.secondFlag, (Function0) this.thirdArg, this.thirdFlag, (Function0) this.fourthArg, this.fourthFlag, composer, headerChanged);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the BaseWGContent form. Here thirdFlag comes before thirdArg, matching the parameter
     * order of BaseWGContent, while the header form puts each flag after its callback.
     */
    public WGContentLambda(Modifier modifier, TextWrapper text, WGViewModel firstArg, boolean firstFlag, AbstractWGDestination secondArg, boolean secondFlag, boolean thirdFlag, ToolbarIconFormat thirdArg, State fourthArg, boolean fourthFlag, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.text = text;
        this.firstArg = firstArg;
        this.firstFlag = firstFlag;
        this.secondArg = secondArg;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fourthFlag = fourthFlag;
        this.changed = changed;
    }
}
