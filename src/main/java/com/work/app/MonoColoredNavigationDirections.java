/*
 * Static factories for the app-wide actions of mono_colored_navigation, each returning
 * NavDirections that a NavController can navigate with. An action with no arguments needs only its
 * id, so it uses ActionOnlyNavDirections; every other action wraps its arguments in its own class.
 */
package com.work.app;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.olimp.app.R;
import com.work.app.model.AuthBundle;
import com.work.app.model.PersonalDataForm;
import com.work.app.model.QuickLoginBundle;
import com.work.app.model.Screen;
import com.work.app.model.UpdateBy;

/**
 * The global actions of mono_colored_navigation, one factory each, typed NavDirections; actions with arguments build
 * the MonoColoredNavigationDirections$ActionGlobal* classes beside this file.
 */
public class MonoColoredNavigationDirections {
    /**
     * Private: the class is only a holder for the static factories and is never instantiated.
     */
    private MonoColoredNavigationDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalEnableNotifications(@NonNull Screen from) {
        return new MonoColoredNavigationDirections$ActionGlobalEnableNotifications(from);
    }

    @NonNull
    public static NavDirections actionGlobalFeedbackStep2Fragment(boolean isLike) {
        return new MonoColoredNavigationDirections$ActionGlobalFeedbackStep2Fragment(isLike);
    }

    /**
     * No arguments, so the action is just its id from R.
     */
    @NonNull
    public static NavDirections actionGlobalQlCreatePinCodeFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_qlCreatePinCodeFragment);
    }

    @NonNull
    public static NavDirections actionGlobalQlQuickLoginFragment(AuthBundle authBundle, QuickLoginBundle quickLoginBundle) {
        return new MonoColoredNavigationDirections$ActionGlobalQlQuickLoginFragment(authBundle, quickLoginBundle);
    }

    @NonNull
    public static NavDirections actionGlobalUpdateForceFragment(@NonNull UpdateBy updateBy, String descriptionText) {
        return new MonoColoredNavigationDirections$ActionGlobalUpdateForceFragment(updateBy, descriptionText);
    }

    @NonNull
    public static NavDirections actionGlobalVerificationPersonalDataFragment(PersonalDataForm personalDataForm) {
        return new MonoColoredNavigationDirections$ActionGlobalVerificationPersonalDataFragment(personalDataForm);
    }
}
