/*
 * Zero-argument callback that copies the toolbar's login to the clipboard through the view model,
 * choosing how to read the login by the stored variant.
 */
package app.profile.toolbar;

import com.work.app.ui.profileFlow.ProfileViewState;
import com.work.app.ui.profileFlow.impl.ProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileToolbarLoginAction implements Function0 {

    // 0: toolbar shows only the login; any other value: login and name
    public final int variant;
    public final ProfileViewModel viewModel;
    public final ProfileViewState.Toolbar toolbar;

    public ProfileToolbarLoginAction(ProfileViewModel viewModel, ProfileViewState.Toolbar toolbar, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.toolbar = toolbar;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                String login = ((ProfileViewState.Toolbar.OnlyLogin) toolbar).getLogin();
                viewModel.copyLoginToClipboard(login);
                return Unit.INSTANCE;
            }
            // Any nonzero variant, such as 1 or -1, lands here. The cast throws ClassCastException
            // if toolbar is not a LoginAndName, just as the case 0 cast does for OnlyLogin.
            default: {
                String login = ((ProfileViewState.Toolbar.LoginAndName) toolbar).getLogin();
                viewModel.copyLoginToClipboard(login);
                return Unit.INSTANCE;
            }
        }
    }
}
