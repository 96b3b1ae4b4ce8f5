/*
 * Captures every argument of a MainCoefficientComponent call and replays them when invoked with a
 * Composer, so the component can run again with the same scope, state, modifier, contract, size
 * and both text styles. The arguments go in the order the component takes them, with the composer
 * placed just before the two int masks.
 */
package app.compose.coefficients;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.work.app.uiCoreCompose.components.betting.coefficients.CoefficientChangedContract;
import com.work.app.uiCoreCompose.components.betting.coefficients.component.MainCoefficientComponentKt;
import com.work.app.uiCoreCompose.components.betting.coefficients.model.MainCoefficientUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MainCoefficientComposableLambda implements Function2 {
    public final CoroutineScope scope;
    public final MainCoefficientUiState uiState;
    public final Modifier modifier;
    /**
     * Stored as Object, but the constructor only accepts a CoefficientChangedContract, so the cast
     * back in invoke holds.
     */
    public final Object contract;
    public final float size;
    public final TextStyle textStyle;
    public final TextStyle secondaryTextStyle;
    public final int changed;
    public final int defaults;

    public MainCoefficientComposableLambda(CoroutineScope coroutineScope, MainCoefficientUiState mainCoefficientUiState, Modifier modifier, CoefficientChangedContract contract, float size, TextStyle textStyle, TextStyle secondaryTextStyle, int changed, int defaults) {
        this.scope = coroutineScope;
        this.uiState = mainCoefficientUiState;
        this.modifier = modifier;
        this.contract = contract;
        this.size = size;
        this.textStyle = textStyle;
        this.secondaryTextStyle = secondaryTextStyle;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored mask before updateChangedFlags, and the result is passed as
        // the changed argument, while defaults goes through as stored.
        int changedValue = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Object contract = this.contract;
        TextStyle secondaryTextStyle = this.secondaryTextStyle;
        int defaults = this.defaults;
        MainCoefficientComponentKt.MainCoefficientComponent(this.scope, this.uiState, this.modifier, (CoefficientChangedContract) contract, this.size, this.textStyle, secondaryTextStyle, composer, changedValue, defaults);
        return Unit.INSTANCE;
    }
}
