/*
 * Captures every argument of one PhoneTextField call and repeats it when invoked with a Composer,
 * ignoring the second argument. Unlike PasswordTextFieldContent and MultiComposable, here flags is
 * the value that gets its lowest bit set and passes through updateChangedFlags, while changedFlags
 * goes through untouched as the final argument.
 */
package app.ui.callbacks5;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.model.CountryInfo;
import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.ui.authorization.composables.PhoneTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PhoneTextFieldContent implements Function2 {
    public final TextFieldState state;
    public final Function0 onCountryClick;
    public final CountryInfo country;
    public final boolean enabled;
    public final Modifier modifier;
    public final boolean isError;
    public final Function0 onFocus;
    public final boolean readOnly;
    public final Function0 onTrailingClick;
    public final TextWrapper hint;
    /**
     * Comes from the constructor's second-to-last int; for example, 0 becomes 1 before
     * updateChangedFlags.
     */
    public final int flags;
    /**
     * Comes from the constructor's last int and is handed to PhoneTextField as is.
     */
    public final int changedFlags;

    public PhoneTextFieldContent(TextFieldState state2, Function0 onCountryClick2, CountryInfo country2, boolean z, Modifier modifier2, boolean bl, Function0 onFocus2, boolean z2, Function0 onTrailingClick2, TextWrapper hint2, int i, int i2) {
        this.state = state2;
        this.onCountryClick = onCountryClick2;
        this.country = country2;
        this.enabled = z;
        this.modifier = modifier2;
        this.isError = bl;
        this.onFocus = onFocus2;
        this.readOnly = z2;
        this.onTrailingClick = onTrailingClick2;
        this.hint = hint2;
        this.flags = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        TextWrapper textWrapper;
        Composer composer = (Composer)p1;
        int n = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        textWrapper = hint;
        int n2 = changedFlags;
        // Argument order follows the constructor, then the Composer, the updated flags and the raw
        // changedFlags.
        PhoneTextFieldKt.PhoneTextField(state, onCountryClick, country, enabled, modifier, isError, onFocus, readOnly, onTrailingClick, textWrapper, composer, n, n2);
        return Unit.INSTANCE;
    }
}
