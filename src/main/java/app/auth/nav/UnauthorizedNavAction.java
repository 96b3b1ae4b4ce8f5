/*
 * Supplies the click handlers for the unauthorized header on the settings screen. invoke() pairs
 * an analytics event with a navigation command and passes both to the stored NavCmdEvents in one
 * NavCmdWithEvents. The classId chosen at construction selects the pair. When navCmdEvents is
 * null, nothing is sent, but Unit is still returned.
 */
package app.auth.nav;

import com.work.app.model.AuthBundle;
import com.work.app.model.NavCmdWithEvents;
import com.work.app.model.Screen;
import com.work.app.model.navCmd.LoginNavCmd;
import com.work.app.model.navCmd.RegistrationNavCmd;
import com.work.app.report.event.unauthorized.ClickLoginEvent;
import com.work.app.report.event.unauthorized.ClickRegistrationEvent;
import com.work.app.report.event.unauthorized.ClickUnauthorizedType;
import com.work.app.ui.common.event.NavCmdEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnauthorizedNavAction implements Function0 {
    public final int classId;
    public final NavCmdEvents navCmdEvents;

    public UnauthorizedNavAction(NavCmdEvents navCmdEvents, int i) {
        this.classId = i;
        this.navCmdEvents = navCmdEvents;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector 0 sends a ClickRegistrationEvent with a LoginNavCmd; every other value sends a
        // ClickLoginEvent with a RegistrationNavCmd. Both events carry the HEADER type and the
        // SETTINGS screen.
        switch (this.classId) {
            case 0:
                NavCmdEvents navCmdEvents = this.navCmdEvents;
                if (navCmdEvents != null) {
                    // The call goes through the DefaultImpls helper, so NavCmdEvents
                    // implementations that do not override navigate still get its default
                    // behaviour.
                    NavCmdEvents.DefaultImpls.navigate(navCmdEvents, null, new NavCmdWithEvents(
                            new ClickRegistrationEvent(ClickUnauthorizedType.HEADER, Screen.Companion.getSETTINGS()),
                            new LoginNavCmd(null, null, null, false, false, false, 63, null)), 3);
                }
                return Unit.INSTANCE;
            default:
                NavCmdEvents events = this.navCmdEvents;
                if (events != null) {
                    NavCmdEvents.DefaultImpls.navigate(events, null, new NavCmdWithEvents(
                            new ClickLoginEvent(ClickUnauthorizedType.HEADER, Screen.Companion.getSETTINGS()),
                            new RegistrationNavCmd(new AuthBundle(null, null, null, 7, null), false)), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
