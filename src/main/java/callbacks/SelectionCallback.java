/*
 * Maps an integer index to a fixed value and hands it to a callback when invoked, letting one
 * class stand for many no-argument actions. The value can be the OnClosedWith nothing value, the
 * result of getOnClosedWith for no action, null, or one constant from the match-card, theme,
 * navigation-style, payment-list or coupon-resize types. Since the callback takes Object, the
 * receiver must accept whatever type its index yields.
 */
package callbacks;

import androidx.compose.ui.graphics.LinearGradient;

import com.work.app.model.Action;
import com.work.app.model.OnClosedWith;
import com.work.app.model.OnClosedWithKt;
import com.work.app.model.PaymentListStyle;
import com.work.app.model.UIMatchCardType;
import com.work.app.model.UINavigationStyle;
import com.work.app.model.UITheme;
import com.work.app.report.event.basket.CouponResize;
import com.work.app.ui.basketFlow.component.BasketDialogContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionCallback
    implements Function0<Unit> {

    /**
     * Chosen once at construction. Indexes 0 to 28 each have their own branch; any other value,
     * negatives included, falls to the default.
     */
    public final int caseIndex;
    public final Function1<Object, Unit> callback;

    public SelectionCallback(int n09, Function1<Object, Unit> function1) {
        this.caseIndex = n09;
        this.callback = function1;
    }

    /**
     * Each call re-reads the index and calls the callback exactly once before returning Unit.
     */
    @Override
    public Unit invoke() {
        switch (caseIndex) {
            // Indexes 0 to 6, 10 and 23 to 28 all pass the same getNothing value.
            case 0:
                this.callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 7:
                // Indexes 7 to 9 pass what getOnClosedWith returns for a null Action, rather than
                // getNothing.
                this.callback.invoke(OnClosedWithKt.getOnClosedWith((Action) null));
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(OnClosedWithKt.getOnClosedWith((Action) null));
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(OnClosedWithKt.getOnClosedWith((Action) null));
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 11:
                // Indexes 11 and 12 pass a literal null, so the callback must accept null.
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 13:
                // Indexes 13 to 22 each pass a single constant: 13 to 15 are card types, 16 to 18
                // are themes, 19 and 20 are navigation styles, and 21 and 22 are payment list
                // styles.
                this.callback.invoke(UIMatchCardType.CLASSIC);
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke(UIMatchCardType.COMPACT);
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke(UIMatchCardType.MODERN);
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke(UITheme.LIGHT);
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke(UITheme.DARK);
                return Unit.INSTANCE;
            case 18:
                this.callback.invoke(UITheme.SYSTEM);
                return Unit.INSTANCE;
            case 19:
                this.callback.invoke(UINavigationStyle.BURGER_MENU);
                return Unit.INSTANCE;
            case 20:
                this.callback.invoke(UINavigationStyle.BOTTOM_MENU);
                return Unit.INSTANCE;
            case 21:
                this.callback.invoke(PaymentListStyle.TILES);
                return Unit.INSTANCE;
            case 22:
                this.callback.invoke(PaymentListStyle.LIST);
                return Unit.INSTANCE;
            case 23:
                this.callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 24:
                this.callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 25:
                this.callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 26:
                this.callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 27:
                this.callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 28:
                this.callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            // Example: index 29 or -1 lands here, reads darkGradient and then passes
            // CouponResize.Type.CLICK_COLLAPSE.
            default:
                LinearGradient darkGradient = (LinearGradient) BasketDialogContentKt.getDarkGradient();
                this.callback.invoke(CouponResize.Type.CLICK_COLLAPSE);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets the same two fields as the other constructor, so an instance made this way behaves
     * identically for the same index and callback.
     */
    public SelectionCallback(Function1<Object, Unit> function1, Object obj, int n09) {
        this.caseIndex = n09;
        this.callback = function1;
    }
}
