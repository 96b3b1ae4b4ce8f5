/*
 * A Compose restart lambda that redraws SecretContent using the view model, modifier and two
 * dimensions captured when it was built, together with the composer supplied on each invocation.
 */
package secret;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.secret.component.SecretContentKt;
import com.work.app.ui.secret.impl.SecretViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SecretContentRenderer implements Function2 {
    public final SecretViewModel viewModel;
    public final Modifier modifier;
    public final float firstDimension;
    public final float secondDimension;
    public final int changed;

    public SecretContentRenderer(SecretViewModel secretViewModel, Modifier modifier, float f, float f2, int i) {
        this.viewModel = secretViewModel;
        this.modifier = modifier;
        this.firstDimension = f;
        this.secondDimension = f2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 1 in the stored changed flags and normalises them with updateChangedFlags
        // before passing them to SecretContent.
        SecretContentKt.SecretContent(this.viewModel, this.modifier, this.firstDimension, this.secondDimension, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
