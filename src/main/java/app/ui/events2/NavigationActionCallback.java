/*
 * Binds a kind number to a Function1 and exposes it as a no-argument Function0, so a fixed action
 * can be set up once and fired later. Most kinds pass OnClosedWith.Companion.getNothing() to the
 * callback. Kinds 6 to 8 first call GlobalEventsHolderKt.hideOrdinar with UI_AND_DATA and then
 * pass a HeaderTab. Other kinds pass a DisplayMode, a navigation command wrapped by
 * getOnClosedWith, or an empty string. Kind 14 builds a DrawerState instead of calling the
 * callback. Because the argument type differs by kind, each callback must accept what its kind
 * sends.
 */
package app.ui.events2;

import androidx.compose.material3.DisplayMode;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;
import androidx.compose.material3.NavigationDrawerKt;

import com.work.app.model.HideOrdinarStrategy;
import com.work.app.model.OnClosedWith;
import com.work.app.model.OnClosedWithKt;
import com.work.app.model.navCmd.HistoryNavCmd;
import com.work.app.model.navCmd.SupportNavCmd;
import com.work.app.navigation.events.GlobalEventsHolderKt;
import com.work.app.ui.matchFlow.other.HeaderTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationActionCallback implements Function0 {
    /**
     * Set by the caller. Values outside 0 to 23 fall to default, which behaves like the getNothing
     * kinds.
     */
    public final int kind;
    /**
     * Receives values of different types depending on kind, so it is an untyped Function1.
     */
    public final Function1 callback;

    public NavigationActionCallback(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * Returns Unit.INSTANCE for every kind except 14, which returns the new DrawerState.
     */
    @Override
    public final Object invoke() {
        Function1 callback = this.callback;
        switch (kind) {
            case 0:
                callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 1:
                callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 2:
                callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 3:
                callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 4:
                callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 5:
                callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 6:
                // hideOrdinar runs before the callback fires. Kinds 7 and 8 repeat this order with
                // VIDEO and TIMELINE.
                GlobalEventsHolderKt.hideOrdinar(HideOrdinarStrategy.UI_AND_DATA);
                callback.invoke(HeaderTab.INFO);
                return Unit.INSTANCE;
            case 7:
                GlobalEventsHolderKt.hideOrdinar(HideOrdinarStrategy.UI_AND_DATA);
                callback.invoke(HeaderTab.VIDEO);
                return Unit.INSTANCE;
            case 8:
                GlobalEventsHolderKt.hideOrdinar(HideOrdinarStrategy.UI_AND_DATA);
                callback.invoke(HeaderTab.TIMELINE);
                return Unit.INSTANCE;
            case 9:
                callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 10:
                callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 11:
                callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 12:
                // The DisplayMode passed here wraps the int read from DisplayMode.c, whereas kind
                // 13 wraps 0.
                DisplayMode.b.getClass();
                int mode = DisplayMode.c;
                callback.invoke(new DisplayMode(mode));
                return Unit.INSTANCE;
            case 13:
                DisplayMode.b.getClass();
                callback.invoke(new DisplayMode(0));
                return Unit.INSTANCE;
            case 14:
                float f = NavigationDrawerKt.a;
                // The callback is not invoked here. It is handed to the DrawerState constructor,
                // and the new state, starting Closed, is the return value.
                return new DrawerState(DrawerValue.Closed, callback);
            case 15:
                callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 16:
                callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 17:
                callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 18:
                callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 19:
                // The SupportNavCmd is wrapped through OnClosedWithKt.getOnClosedWith before it
                // reaches the callback; kind 20 does the same with a HistoryNavCmd.
                callback.invoke(OnClosedWithKt.getOnClosedWith(new SupportNavCmd(false, false, 3, null)));
                return Unit.INSTANCE;
            case 20:
                callback.invoke(OnClosedWithKt.getOnClosedWith(new HistoryNavCmd(false, false, null, false, false, false, false, null, null, null, null, 2047, null)));
                return Unit.INSTANCE;
            case 21:
                callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            case 22:
                // Kind 22 alone passes a String, the empty literal.
                callback.invoke("");
                return Unit.INSTANCE;
            case 23:
                callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
            // Also handles any kind below 0 or above 23.
            default:
                callback.invoke(OnClosedWith.Companion.getNothing());
                return Unit.INSTANCE;
        }
    }

    // Creates the drawer-state factory (kind 14).
    public NavigationActionCallback(Function1 callback) {
        // Fixing kind at 14 means every invoke takes the DrawerState branch and returns a newly
        // created DrawerState each time.
        this.kind = 14;
        DrawerValue initialValue = DrawerValue.Closed;
        this.callback = callback;
    }
}
