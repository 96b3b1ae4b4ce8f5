/*
 * Packs four different composable calls into one Function2 and picks which one to replay by the
 * int in changed. Each constructor stores a subject in callback, a second value in changedTwo, a
 * boolean in flag and two ints. invoke then casts callback and changedTwo to the types the chosen
 * callee takes. Selector 0 calls animatedVisibilityText, 1 calls PaymentNameText, 2 calls
 * RawPageComponent, and 3 or any other value calls DotComponent.
 */
package app.input.handlers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.model.Language;
import com.work.app.model.Payment;
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataPage;
import com.work.app.ui.networkViewerFlow.exploreHttpData.component.NVExploreHttpDataContentKt;
import com.work.app.ui.paymentFlow.item.PaymentItemKt;
import com.work.app.ui.qlFlow.PinCodeContract;
import com.work.app.ui.qlFlow.component.PinCodeComponentKt;
import com.work.app.uiCoreCompose.components.text_field.TextFieldsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MultiContentLambda implements Function2 {
    /**
     * callback and changedTwo are typed Object because their contents change per branch: a Payment
     * or a Modifier in callback, and a Language, String, PageRaw or PinCodeContract in changedTwo.
     */
    public final Object callback;
    /**
     * changed is set once per constructor and chooses the branch on every invoke.
     */
    public final int changed;
    public final Object changedTwo;
    /**
     * contentPadding and enabled swap roles in the default branch: there contentPadding is a
     * positional argument and enabled is the mask that gets bit 0.
     */
    public final int contentPadding;
    public final int enabled;
    public final boolean flag;

    /**
     * Fixes the selector at 1, so an instance built here always calls PaymentNameText with this
     * payment, flag and language.
     */
    public MultiContentLambda(Payment payment, boolean flag, Language language, int contentPadding, int enabled) {
        this.changed = 1;
        this.callback = payment;
        this.contentPadding = contentPadding;
        this.changedTwo = language;
        this.enabled = enabled;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // In branches 0 to 2, contentPadding has bit 0 set and becomes the change mask, and
        // enabled is passed as the trailing int.
        switch (this.changed) {
            case 0:
                // Each branch casts obj to Composer; obj2.getClass() only makes a null second
                // argument throw NullPointerException, and its numeric value is unused.
                Composer composer = (Composer) obj;
                ((Number) obj2).getClass();
                // Casts callback to Modifier and changedTwo to String; an instance reaching this
                // branch must hold those types or a ClassCastException is thrown.
                TextFieldsKt.animatedVisibilityText((Modifier) this.callback, (String) this.changedTwo, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.contentPadding | 1), this.enabled);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).getClass();
                PaymentItemKt.PaymentNameText((Payment) this.callback, this.flag, (Language) this.changedTwo, composer2, RecomposeScopeImplKt.updateChangedFlags(this.contentPadding | 1), this.enabled);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).getClass();
                NVExploreHttpDataContentKt.RawPageComponent((Modifier) this.callback, (NVExploreHttpDataPage.PageRaw) this.changedTwo, this.flag, composer3, RecomposeScopeImplKt.updateChangedFlags(this.contentPadding | 1), this.enabled);
                return Unit.INSTANCE;
            // Reached by selector 3 from the second constructor and by any selector from the third
            // constructor other than 0, 1 or 2.
            default:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).getClass();
                PinCodeComponentKt.DotComponent((Modifier) this.callback, this.contentPadding, (PinCodeContract) this.changedTwo, this.flag, composer4, RecomposeScopeImplKt.updateChangedFlags(this.enabled | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets the selector to 3: contentPadding becomes DotComponent's second argument and enabled
     * becomes its change mask.
     */
    public MultiContentLambda(Modifier modifier, int contentPadding, PinCodeContract pinCodeContract, boolean flag, int enabled) {
        this.changed = 3;
        this.callback = modifier;
        this.contentPadding = contentPadding;
        this.changedTwo = pinCodeContract;
        this.enabled = enabled;
        this.flag = flag;
    }

    /**
     * Takes the selector from the caller, so value must match that branch's cast: a String for 0,
     * a PageRaw for 2, and a PinCodeContract for any value other than 0, 1 or 2.
     */
    public MultiContentLambda(Modifier modifier, Object value, boolean flag, int contentPadding, int enabled, int changed) {
        this.changed = changed;
        this.callback = modifier;
        this.changedTwo = value;
        this.flag = flag;
        this.contentPadding = contentPadding;
        this.enabled = enabled;
    }
}
