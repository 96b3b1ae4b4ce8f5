/*
 * Runs the authorization screens as a navigation stack of sign-in, sign-up, recovery and session
 * sign-in flows, plus one slot for an error dialog. The first screen is chosen from flags in the
 * launch Bundle. After that, two coroutines started in init drive everything: one maps navigation
 * commands from KoinHelper into stack changes or exit and support callbacks, and the other turns
 * error events into dialogs. Child components are built on demand by factory methods that take
 * dependencies from Koin. Each child gets onBackClicked, so a back press from any flow goes
 * through the root's rule of popping or exiting.
 */
package com.work.app.ui.authorization.root

import com.work.app.ui.authorization.root.RootComponent.RootChild
import android.os.Bundle
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.SlotNavigation
import com.arkivanov.decompose.router.slot.activate
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.Value
import com.work.app.model.AuthBundle
import com.work.app.model.RegistrationBundle
import com.work.app.ui.authorization.base.BaseDialogComponent
import com.work.app.ui.authorization.flows.recovery.RecoveryFlowComponent
import com.work.app.ui.authorization.flows.session_sign_in.SessionSignInComponent
import com.work.app.ui.authorization.flows.sign_in.RealSignInFlowComponent
import com.work.app.ui.authorization.flows.sign_up.RealSignUpFlowComponent
import com.work.app.ui.authorization.navigation.ExitAuthorization
import com.work.app.ui.authorization.navigation.OpenMessageSignIn
import com.work.app.ui.authorization.navigation.OpenRecovery
import com.work.app.ui.authorization.navigation.OpenSecretScreen
import com.work.app.ui.authorization.navigation.OpenSignIn
import com.work.app.ui.authorization.navigation.OpenSignUp
import com.work.app.ui.authorization.navigation.OpenSupport
import com.work.app.ui.authorization.shared_components.error_dialog.RealErrorDialogComponent
import com.work.app.ui.authorization.utils.ErrorEvent
import com.work.app.ui.authorization.utils.withKoinComponentFactory
import com.work.app.uiCoreCompose.decompose.BaseComponent
import com.work.app.uiCoreCompose.decompose.ComposeNavCmd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import com.work.app.model.KoinHelper
import com.work.app.ui.authorization.flows.session_sign_in.RealSessionSignInComponent
import org.koin.core.component.get
import com.work.app.other.AuthErrorHandler

/**
 * The exit and openSupport callbacks are run only from the navigation collector in init, never
 * from the factories.
 */
class RealRootComponent(
    componentContext: ComponentContext,
    bundle: Bundle?,
    private val exit: () -> Unit,
    private val openSupport: () -> Unit,
) : BaseComponent(componentContext), RootComponent {
    /**
     * This is the only source for the child stack, so every push, pop and replace of a screen goes
     * through it.
     */
    internal val stackNavigation = StackNavigation<ChildConfig>()
    /**
     * The initial stack always holds exactly one config. Configs are serialized with
     * ChildConfig.serializer(), so the stack can be restored from saved state.
     */
    override val child: Value<ChildStack<*, RootChild>> = childStack(
        source = stackNavigation,
        serializer = ChildConfig.serializer(),
        initialStack = {
            listOf(
                when {
                    // The flags are checked in order and the first true one wins. For example, a
                    // Bundle with both canUpdateUser and sessionError set opens SignUp. A null
                    // Bundle fails all three checks and falls to SignInConfig with an empty phone,
                    // a default AuthBundle and trySendSmsAtStart false.
                    bundle?.getBoolean("canUpdateUser") == true -> ChildConfig.SignUpConfig(
                        loginBy = bundle.getString("loginBy") ?: "",
                        authBundle = (bundle?.getSerializable("authBundle") as? AuthBundle) ?: AuthBundle(),
                        registrationBundle = (bundle?.getSerializable("registrationBundle") as? RegistrationBundle) ?: RegistrationBundle.empty,
                    )
                    bundle?.getBoolean("canRecoveryUser") == true -> ChildConfig.RecoveryConfig(
                        authBundle = (bundle?.getSerializable("authBundle") as? AuthBundle) ?: AuthBundle()
                    )
                    bundle?.getBoolean("sessionError") == true -> ChildConfig.SessionSignInConfig(
                        authBundle = (bundle?.getSerializable("authBundle") as? AuthBundle) ?: AuthBundle()
                    )
                    else -> ChildConfig.SignInConfig(
                        phone = bundle?.getString("phone") ?: "",
                        authBundle = (bundle?.getSerializable("authBundle") as? AuthBundle) ?: AuthBundle(),
                        trySendSmsAtStart = bundle?.getBoolean("trySendSmsAtStart") ?: false
                    )
                }
            )
        },
        childFactory = ::createChild
    )
    /**
     * The dialog slot holds at most one configuration, so activating a new one takes the place of
     * any dialog already shown.
     */
    private val slotNavigation = SlotNavigation<ChildDialogConfig>()
    override val dialogSlot: Value<ChildSlot<*, BaseDialogComponent>> = childSlot(
        source = slotNavigation,
        serializer = ChildDialogConfig.serializer(),
        childFactory = ::createDialogSlot
    )

    /**
     * Drops the top screen only when the stack holds more than one. onComplete compares sizes:
     * with a stack of 2 the new size 1 is smaller and nothing more happens; with a stack of 1 the
     * size stays 1, so ExitAuthorization is requested instead.
     */
    override fun onBackClicked() {
        stackNavigation.navigate(
            transformer = {
                if (it.size > 1) return@navigate it.dropLast(1) else it
            },
            onComplete = { newStack, oldStack ->
                if (newStack.size >= oldStack.size) {
                    navigate(ExitAuthorization)
                }
        })
    }

    init {
        // Runs on the main dispatcher. Each command either becomes a ChildConfig that the also
        // block applies to the stack, or leaves early through return@collect without touching the
        // stack.
        scope.launch(Dispatchers.Main) {
            KoinHelper.navigationComponent.commands.collect { event ->
                when(event) {
                    is OpenSignIn -> {
                        // Configs built from events always set trySendSmsAtStart to false, so only
                        // the launch Bundle can start sign-in with an SMS attempt.
                        with(event) {
                            ChildConfig.SignInConfig(
                                phone = phoneNumber,
                                authBundle = this.authBundle,
                                trySendSmsAtStart = false
                            )
                        }
                    }
                    is OpenSignUp -> {
                        ChildConfig.SignUpConfig(
                            loginBy = event.loginBy,
                            authBundle = event.authBundle,
                            registrationBundle = event.registrationBundle
                        )
                    }
                    is OpenRecovery -> {
                        ChildConfig.RecoveryConfig(
                            authBundle = event.authBundle
                        )
                    }
                    is OpenSecretScreen -> {
                        ChildConfig.SessionSignInConfig(
                            authBundle = event.authBundle
                        )
                    }
                    is OpenMessageSignIn -> {
                        // This event may carry a null phone or AuthBundle. They fall back to an
                        // empty string and a default AuthBundle, the same defaults the initial
                        // stack uses.
                        ChildConfig.SignInConfig(
                            phone = event.phone.orEmpty(),
                            authBundle = event.authBundle ?: AuthBundle(),
                            trySendSmsAtStart = false
                        )
                    }
                    is ExitAuthorization -> {
                        // Leaving authorization and opening support only run the callbacks and
                        // leave the stack as it is.
                        exit()
                        return@collect
                    }
                    is OpenSupport -> {
                        openSupport()
                        return@collect
                    }
                    else -> {
                        // Commands of any other type are ignored.
                        return@collect
                    }
                }.also {
                    // Only a ComposeNavCmd with replaceCurrent set replaces the top entry. Every other
                    // event goes through bringToFront, which reuses an equal config already in the
                    // stack. Since configs are data classes, "equal" means every field matches.
                    val eventReplaceCurrent: Boolean = event?.replaceCurrent == true
                    // replaceCurrent keeps the stack depth the same. A later back press therefore
                    // goes to the entry that was below the replaced one, not to the replaced
                    // screen.
                    if (eventReplaceCurrent) stackNavigation.replaceCurrent(it)
                    else stackNavigation.bringToFront(it)
                }
            }
        }

        scope.launch(Dispatchers.Main) {
            // Each error event wraps into an ErrorDialogConfig and is activated in the slot.
            // collectLatest cancels unfinished handling of an older event when a newer one
            // arrives.
            KoinHelper.errorEventHandler.errorEvents.collectLatest { errorEvent ->
                ChildDialogConfig.ErrorDialogConfig(errorEvent).also {
                    slotNavigation.activate(it)
                }
            }
        }
    }

    /**
     * Called by childStack for each config it needs to instantiate. Dependencies are resolved with
     * get() inside withKoinComponentFactory, and AuthErrorHandler is taken through getOrNull, so
     * it may be null when Koin has no binding for it.
     */
    private fun createChild(
        config: ChildConfig,
        componentContext: ComponentContext
    ): RootChild =
        when (config) {
            is ChildConfig.SignInConfig -> {
                val childComp: RealSignInFlowComponent = withKoinComponentFactory {
                    // Arguments are positional, so the order of the get() calls must match the
                    // constructor's parameter order.
                    RealSignInFlowComponent(
                        config.phone,
                        config.authBundle,
                        get(),
                        config.trySendSmsAtStart,
                        componentContext,
                        get(),
                        get(),
                        get(),
                        ::onBackClicked,
                        get(),
                        getKoin().getOrNull<AuthErrorHandler>(),
                        get(),
                    )
                }
                RootChild.SignIn(childComp)
            }
            is ChildConfig.SignUpConfig -> {
                val childComp: RealSignUpFlowComponent = withKoinComponentFactory {
                    // takeIf turns RegistrationBundle.empty into null. A SignUpConfig built from a
                    // Bundle without registrationBundle therefore reaches the flow as null rather
                    // than as the empty value.
                    RealSignUpFlowComponent(
                        componentContext,
                        config.loginBy,
                        config.authBundle,
                        get(),
                        get(),
                        get(),
                        get(),
                        ::onBackClicked,
                        get(),
                        getKoin().getOrNull<AuthErrorHandler>(),
                        config.registrationBundle.takeIf { it != RegistrationBundle.empty },
                    )
                }
                RootChild.SignUp(childComp)
            }
            is ChildConfig.RecoveryConfig -> {
                val childComp: RecoveryFlowComponent = withKoinComponentFactory {
                    // Building the recovery flow is delegated to RecoveryFlowFactory, which
                    // receives this root, the config and the child's context, and is invoked with
                    // the factory receiver.
                    RecoveryFlowFactory(this@RealRootComponent, config, componentContext).invoke(this)
                }
                RootChild.Recovery(childComp)
            }
            is ChildConfig.SessionSignInConfig -> {
                val childComp: SessionSignInComponent = withKoinComponentFactory {
                    // The session flow gets only the AuthBundle from its config; its other
                    // dependencies come from Koin.
                    RealSessionSignInComponent(componentContext, config.authBundle, getKoin().getOrNull<AuthErrorHandler>(), get(), get())
                }

                RootChild.Session(childComp)
            }
        }

    /**
     * Builds the dialog for the active slot config. The dismiss callback clears the slot, so the
     * same ErrorDialogConfig can be activated again later.
     */
    private fun createDialogSlot(
        config: ChildDialogConfig,
        componentContext: ComponentContext
    ): BaseDialogComponent =
        with(config) {
            when(this) {
                is ChildDialogConfig.ErrorDialogConfig -> RealErrorDialogComponent(
                    errorEvent = this.errorEvent,
                    componentContext = componentContext,
                    onDismissCallback = {
                            slotNavigation.dismiss()
                    }
                )
            }
        }

    /**
     * Marked for kotlinx serialization, which the slot serializer needs, and also as
     * java.io.Serializable.
     */
    @Serializable
    sealed interface ChildDialogConfig : java.io.Serializable {
        @Serializable
        data class ErrorDialogConfig(
            val errorEvent: ErrorEvent
        ) : ChildDialogConfig
    }

    /**
     * The configs are data classes, so two configs are equal when all their fields match.
     * bringToFront relies on that equality to find an existing entry instead of adding a
     * duplicate.
     */
    @Serializable
    sealed interface ChildConfig : java.io.Serializable {
        //signin
        @Serializable
        data class SignInConfig(
            val phone: String,
            val authBundle: AuthBundle,
            val trySendSmsAtStart: Boolean
        ) : ChildConfig

        //signup
        @Serializable
        data class SignUpConfig(
            val loginBy: String,
            val authBundle: AuthBundle,
            val registrationBundle: RegistrationBundle
        ) : ChildConfig

        //recovery
        @Serializable
        data class RecoveryConfig(
            val authBundle: AuthBundle
        ) : ChildConfig

        //sessionSignIn
        @Serializable
        data class SessionSignInConfig(
            val authBundle: AuthBundle
        ) : ChildConfig
    }
}
