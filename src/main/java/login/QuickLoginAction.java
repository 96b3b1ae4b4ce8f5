/*
 * Runs one of three quick-login actions on a stored view model, chosen by the kind passed at
 * construction, through the Kotlin Function0 interface. Kind 0 submits, and kind 1 logs out and
 * restarts the login flow. Any other kind reports whether biometric unlock can be offered,
 * returning a Boolean instead of Unit.
 */
package login;

import com.work.app.model.LogOutBy;
import com.work.app.model.QuickLoginConstantsKt;
import com.work.app.model.Screen;
import com.work.app.model.navCmd.AuthFinishNavCmd;
import com.work.app.model.navCmd.LoginNavCmd;
import com.work.app.other.MainNavCmdPipeline;
import com.work.app.ui.common.event.NavCmdEvents;
import com.work.app.ui.qlFlow.quickLogin.impl.QuickLoginViewModel;
import com.work.app.ui.qlFlow.quickLogin.model.QuickLoginConstants;
import com.work.app.util.UIContextExtKt;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class QuickLoginAction implements Function0 {

    public final int kind;

    public final QuickLoginViewModel viewModel;

    public QuickLoginAction(QuickLoginViewModel quickLoginViewModel, int kind) {
        this.kind = kind;
        this.viewModel = quickLoginViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        QuickLoginViewModel qlvm = this.viewModel;
        // This starts as false, so the biometric branch answers false unless both checks pass.
        boolean biometricAvailable = false;
        switch (this.kind) {
            case 0:
                qlvm.submit();
                return Unit.INSTANCE;
            case 1:
                int stability = QuickLoginViewModel.$stable;
                qlvm.getClass();
                QuickLoginConstants quickLoginConstants = QuickLoginConstants.INSTANCE;
                quickLoginConstants.getClass();
                Screen screen = quickLoginConstants.getPinCodeScreen();
                // Only report the login when the manual log-out was not handled
                if (!qlvm.getUserRepository().logOut(new LogOutBy.Manually(screen), false)) {
                    qlvm.getTokenSender().sendToken(qlvm.getQuickLoginBundle().getQuickLogin().getLogin());
                }
                // This runs whatever logOut returned, so the unsuccessful-attempt count is cleared
                // on both paths before any navigation starts.
                QuickLoginConstantsKt.clearUnsuccessfulLoginAttempts();
                // The no-argument constructor leaves all six arguments at their
                // defaults.
                LoginNavCmd loginNavCmd = new LoginNavCmd();
                // The login command goes through the main pipeline first, and then navigate
                // receives AuthFinishNavCmd; both calls get empty maps.
                qlvm.getMainNavCmdPipeline().dispatch(loginNavCmd, MapsKt.emptyMap());
                qlvm.navigate(null, MapsKt.emptyMap(), new AuthFinishNavCmd());
                return Unit.INSTANCE;
            default:
                // The stored setting is checked first, so isBiometricAvailable is queried only
                // when biometrics are enabled for this login; enabled but unavailable gives false.
                if (qlvm.getQuickLoginBundle().getQuickLogin().isBiometricEnabled()) {
                    if (UIContextExtKt.isBiometricAvailable(qlvm.getApplication())) {
                        biometricAvailable = true;
                    }
                }
                // The result is a Boolean, so callers using this kind must cast the return value
                // rather than treat it as Unit.
                return Boolean.valueOf(biometricAvailable);
        }
    }
}
