/*
 * Hosts the quick-login PIN screen in a fragment and adds a biometric shortcut to it. Koin builds
 * the view model from the auth and quick-login bundles in the navigation arguments. That same
 * instance backs both the Compose content and the base class's viewModel. Once the compose view is
 * ready, each value that biometricFlow emits while the view is at least started opens a system
 * biometric prompt. A successful scan fills in the stored PIN and logs in by biometrics, and
 * errors other than cancellation are shown as toasts.
 */
package com.work.app.ui.qlFlow.quickLogin

import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.olimp.app.R
import com.work.app.model.LoginBy
import com.work.app.model.Screen
import com.work.app.model.navCmd.ToastNavCmd
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.ui.common.ToolbarActivityModel
import com.work.app.ui.qlFlow.quickLogin.impl.QuickLoginViewModel
import com.work.app.ui.qlFlow.quickLogin.model.QuickLoginConstants
import com.work.app.uiCoreCompose.fragment.BaseComposeFragment
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.setToolbarModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class QuickLoginFragment : BaseComposeFragment() {

    /**
     * requireArguments throws if the fragment has no arguments, and lazy defers that read until
     * the view model is first created.
     */
    private val args by lazy { QuickLoginFragmentArgs.fromBundle(requireArguments()) }

    /**
     * Hands the base class the same Koin instance that the content and the biometric callbacks
     * use, so they all share one state.
     */
    override val viewModel: BaseComposeViewModel get() = viewModel3

    private val viewModel3: QuickLoginViewModel by viewModel {
        parametersOf(args.authBundle, args.quickLoginBundle)
    }

    override val screen: Screen
        get() = QuickLoginConstants.pinCodeScreen


    /**
     * Starts the biometric collector only after the compose view exists, because it depends on
     * viewLifecycleOwner.
     */
    override fun onComposeViewReady() {
        setupBiometrics()
    }

    @Composable
    override fun renderScreen() {
        val content = @Composable {
            QuickLoginContent(
                modifier = Modifier.fillMaxSize(),
                quickLoginContract = viewModel3,
            )
        }


        // The close button finishes the whole hosting activity, while the system back press is
        // handled inside the content by logging out.
        setToolbarModel(
            ToolbarActivityModel(
                titleTW = EmptyTextWrapper,
                leftAction = ToolbarActivityModel.LeftAction(
                    ToolbarActivityModel.OnClick.ExecuteAction { activity?.finish() },
                    isVisible = true,
                    imageResId = R.drawable.ic_close_3,
                ),
                rightAction = ToolbarActivityModel.RightAction.Nothing
            )
        )

        content()
    }

    private fun setupBiometrics() {
        val lifecycle = viewLifecycleOwner.lifecycle
        // repeatOnLifecycle cancels the collector when the view drops below STARTED and relaunches
        // it on return. The outer scope ends when the view is destroyed.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel3.biometricFlow.collect {
                    val fragmentActivity = activity

                    // With no attached activity, the emission is dropped and no prompt is shown.
                    val biometricPrompt = if (fragmentActivity == null) {
                        null
                    } else {
                        BiometricPrompt(
                            this@QuickLoginFragment,
                            ContextCompat.getMainExecutor(fragmentActivity),
                            object : BiometricPrompt.AuthenticationCallback() {
                                override fun onAuthenticationError(
                                    errorCode: Int,
                                    errString: CharSequence,
                                ) {
                                    // 10: cancelled by the user, 13: negative button pressed
                                    if (errorCode == 10 || errorCode == 13) {
                                        return
                                    }

                                    viewModel3.navigate(
                                        navCmd = ToastNavCmd(errString.toString())
                                    )
                                }

                                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                                    with(viewModel3) {
                                        // Copies the saved PIN into pinInput before login runs, so
                                        // the PIN field holds the stored code during a biometric
                                        // login.
                                        pinInput.update {
                                            quickLoginBundle.quickLogin.pinCode
                                        }
                                        login(null, LoginBy.BIOMETRICS)
                                    }
                                }
                            })
                    }

                    if (biometricPrompt != null) {
                        // A negative button text is required by the builder when device-credential
                        // fallback is not allowed. Pressing that button yields an error the
                        // callback ignores.
                        val promptInfo = BiometricPrompt.PromptInfo.Builder()
                            .setTitle(getString(R.string.authorization))
                            .setNegativeButtonText(getString(R.string.cancel))
                            .build()

                        biometricPrompt.authenticate(promptInfo)
                    }
                }
            }
        }
    }


    private companion object {
        const val requestCode = 0
    }


}
