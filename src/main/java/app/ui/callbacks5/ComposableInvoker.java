/*
 * Holds the arguments of one composable call and repeats that call when invoked with a Composer.
 * The constructor used fixes kind and fills the shared fields, and invoke switches on kind to pick
 * one of seven composables, casting firstArg and secondArg back to the types that constructor
 * took. Before each call the stored changedFlags gets its lowest bit set and is passed through
 * updateChangedFlags. The second invoke argument is ignored, and every branch returns
 * Unit.INSTANCE.
 */
package app.ui.callbacks5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.navigation.ComposeNavigationKt;
import com.work.app.ui.authorization.composables.AgreementsComponentKt;
import com.work.app.ui.authorization.flows.sign_in.credentials.CredentialsSignInUiKt;
import com.work.app.ui.common.bottomContent.basketButton.BasketButtonContract;
import com.work.app.ui.common.bottomContent.basketButton.component.BasketButtonKt;
import com.work.app.ui.common.bottomContent.fabButton.BonusFabButton;
import com.work.app.ui.common.bottomContent.fabButton.FabButtonKt;
import com.work.app.ui.common.bottomContent.fabButton.FabModel;
import com.work.app.ui.common.bottomContent.fabButton.impl.FabViewModel;
import com.work.app.ui.mainFlow.DrawerMenuViewModel;
import com.work.app.ui.mainFlow.model.Flags;
import com.work.app.uiCoreCompose.components.TextFieldPastePromoCodeButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Re-invokes one of several composables, selected by kind, with the captured arguments.
public final class ComposableInvoker implements Function2 {
    /**
     * 0 AgreementsComponent, 1 BasketButton, 2 TextFieldPastePromoCodeButton, 3 setupNavigation, 4
     * CredentialsSignInUi, 5 BonusFabButton.renderContent; any other value, set only by the
     * FabModel constructor as 6, reaches FabButton.
     */
    public final int kind;
    public final boolean enabled;
    /**
     * Type depends on kind: Function1 for 0 and 4, Flags for 1, String for 2 and 3, BonusFabButton
     * for 5, FabModel for 6.
     */
    public final Object firstArg;
    /**
     * Type depends on kind: CharSequence for 0, BasketButtonContract for 1, Function0 for 2 and 4,
     * DrawerMenuViewModel for 3, FabViewModel for 5 and 6.
     */
    public final Object secondArg;
    public final Modifier modifier;
    /**
     * Stored as given; invoke ORs in 1 on a local copy rather than changing the field, so repeated
     * calls start from the same value.
     */
    public final int changedFlags;
    public final boolean visible;

    /**
     * Like every constructor here, the parameter order matches the order of the composable this
     * kind calls, so invoke passes the fields back in the same sequence.
     */
    public ComposableInvoker(boolean bl, Function1 function1, Modifier modifier, boolean bl2, CharSequence charSequence, int n) {
        kind = 0;
        enabled = bl;
        firstArg = function1;
        this.modifier = modifier;
        visible = bl2;
        secondArg = charSequence;
        changedFlags = n;
    }

    public ComposableInvoker(boolean bl, boolean bl2, Function1 function1, Function0 function0, Modifier modifier, int n) {
        kind = 4;
        enabled = bl;
        visible = bl2;
        firstArg = function1;
        secondArg = function0;
        this.modifier = modifier;
        changedFlags = n;
    }

    public ComposableInvoker(Flags firstArgs, boolean z, boolean z2, BasketButtonContract secondArgs, Modifier modifiers, int i) {
        this.kind = 1;
        this.firstArg = firstArgs;
        this.enabled = z;
        this.visible = z2;
        this.secondArg = secondArgs;
        this.modifier = modifiers;
        this.changedFlags = i;
    }

    public ComposableInvoker(Modifier modifier, String str, Function0 function0, boolean bl, boolean bl2, int n) {
        kind = 2;
        this.modifier = modifier;
        firstArg = str;
        secondArg = function0;
        enabled = bl;
        visible = bl2;
        changedFlags = n;
    }

    public ComposableInvoker(Modifier modifier, boolean z, boolean z2, String pass, DrawerMenuViewModel model, int i) {
        this.kind = 3;
        this.modifier = modifier;
        this.enabled = z;
        this.visible = z2;
        this.firstArg = pass;
        this.secondArg = model;
        this.changedFlags = i;
    }

    /**
     * Kind 5 keeps the BonusFabButton it is given, and invoke calls renderContent on that object.
     */
    public ComposableInvoker(BonusFabButton self, boolean z, boolean z2, Modifier modifier, FabViewModel model, int i) {
        this.kind = 5;
        this.firstArg = self;
        this.enabled = z;
        this.visible = z2;
        this.modifier = modifier;
        this.secondArg = model;
        this.changedFlags = i;
    }

    public ComposableInvoker(Modifier modifier, FabModel firstArgs, boolean z, boolean z2, FabViewModel model, int i) {
        this.kind = 6;
        this.modifier = modifier;
        this.firstArg = firstArgs;
        this.enabled = z;
        this.visible = z2;
        this.secondArg = model;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object first = this.firstArg;
        Object second = this.secondArg;
        int flags = this.changedFlags;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // Example: changedFlags 6 becomes 7 before updateChangedFlags; a value whose
                // lowest bit is already set, such as 7, is unchanged by the OR.
                int n = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AgreementsComponentKt.AgreementsComponent(enabled, (Function1) first, modifier, visible, (CharSequence) second, composer, n);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int n = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                BasketButtonKt.BasketButton((Flags) first, enabled, visible, (BasketButtonContract) second, modifier, composer, n);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int n = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                TextFieldPastePromoCodeButtonKt.TextFieldPastePromoCodeButton(modifier, (String) first, (Function0) second, enabled, visible, composer, n);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                int n = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ComposeNavigationKt.setupNavigation(modifier, enabled, visible, (String) first, (DrawerMenuViewModel) second, composer, n);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                int n = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CredentialsSignInUiKt.CredentialsSignInUi(enabled, visible, (Function1) first, (Function0) second, modifier, composer, n);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p1;
                BonusFabButton instance = BonusFabButton.INSTANCE;
                // The composable runs on the instance stored in firstArg, with enabled, visible,
                // modifier and the model in that order.
                int n = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((BonusFabButton) first).renderContent(enabled, visible, modifier, (FabViewModel) second, composer, n);
                return Unit.INSTANCE;
            }
            // Reached by kind 6 and by any kind outside 0 to 5.
            default: {
                Composer composer = (Composer) p1;
                int n = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                FabButtonKt.FabButton(modifier, (FabModel) first, enabled, visible, (FabViewModel) second, composer, n);
                return Unit.INSTANCE;
            }
        }
    }
}
