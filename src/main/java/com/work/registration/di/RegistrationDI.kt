/*
 * Supplies sign-up through Koin: a singleton error-message handler, factories for the form,
 * verification and password steps, and the stored registration form. The step factories take their
 * runtime values as Koin parameters. They read the parent RealSignUpFlowComponent's current state
 * at the moment each step is created, and the verification step's callbacks call back into that
 * flow.
 */
package com.work.registration.di

import android.content.SharedPreferences
import com.arkivanov.decompose.ComponentContext
import com.work.app.model.AuthBundle
import com.work.app.model.KoinHelper
import com.work.app.model.RegistrationBundle
import com.work.app.model.RegistrationResult
import com.work.app.ui.authorization.flows.sign_up.RealSignUpFlowComponent
import com.work.app.ui.authorization.flows.sign_up.form.FormSignUpComponent
import com.work.app.ui.authorization.flows.sign_up.form.RealFormSignUpComponent
import com.work.app.ui.authorization.flows.sign_up.password.PasswordSignUpComponent
import com.work.app.ui.authorization.flows.sign_up.password.RealPasswordSignUpComponent
import com.work.app.ui.authorization.flows.sign_up.verification.RealVerificationSignUpSignUpComponent
import com.work.app.ui.authorization.flows.sign_up.verification.VerificationSignUpComponent
import com.work.app.handler.impl.LoginErrorMessageHandler
import com.work.app.handler.impl.RegistrationErrorMessageHandler
import com.work.app.report.ErrorReport
import com.work.app.storage.RegistrationStorage
import com.work.app.storage.impl.RegistrationStorageImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Sign-up's error messages (KoinDefinitionDispatcher2 1), and the sign-up flow's steps, which RealSignUpFlowComponent
 * asks Koin for with these parameters.
 */
val registrationCoreModule = module {
    // The login error handler and the error report are resolved on first use, so both must be
    // declared in a loaded module.
    single { RegistrationErrorMessageHandler(get<LoginErrorMessageHandler>(), get<ErrorReport>()) }
    // Parameters are destructured by position, so callers must pass context, auth bundle,
    // registration bundle and callback in exactly this order. The bare get() slots are filled from
    // the graph by type.
    factory<FormSignUpComponent> { (context: ComponentContext, authBundle: AuthBundle, bundle: RegistrationBundle, onSignUp: (RegistrationResult) -> Unit) ->
        RealFormSignUpComponent(context, get(), authBundle, bundle, get(), get(), get(), onSignUp)
    }
    // Resending and checking the code go through the flow, as the sign-in flow's verification step does.
    factory<VerificationSignUpComponent> { (formattedPhone: String, flow: RealSignUpFlowComponent, context: ComponentContext) ->
        RealVerificationSignUpSignUpComponent(
            flow.state.value.sendCodeTimeOut, context, KoinHelper.remoteSettingsGetter, formattedPhone, get(),
            { flow.sendCodeRequest(flow.state.value.targetPhone, flow.state.value.formattedPhoneNumber) },
            { code -> flow.state.value.sendCodeResponse?.let { flow.checkCode(code, it) } },
        )
    }
    // The config carries the registration result produced by the earlier step. The auth bundle
    // comes from the flow itself, not from a parameter.
    factory<PasswordSignUpComponent> { (flow: RealSignUpFlowComponent, config: RealSignUpFlowComponent.ChildConfig.PasswordConfig, context: ComponentContext) ->
        RealPasswordSignUpComponent(context, flow.authBundle, get(), get(), config.registrationResult, get(), get())
    }
}

/** Sign-up's stored form, one instance under its interface and its class (KoinDefinitionDispatcher2 2, 3). */
val registrationDatasourceModule = module {
    // Returns the same instance as the class binding below, so the interface and
    // RegistrationStorageImpl share one store. Koin resolves lazily, so the order of these two
    // lines does not matter.
    single<RegistrationStorage> { get<RegistrationStorageImpl>() }
    // Needs a SharedPreferences declared under the qualifier "shared_prefs"; without it,
    // resolution fails at first use.
    single { RegistrationStorageImpl(get<SharedPreferences>(named("shared_prefs"))) }
}
