/*
 * Renders the root component inside a theme, drawing the top child of the stack with its matching
 * flow UI and layering the current dialog over it. Back gestures run through a predictive back
 * animation that ends by calling onBackClicked, while other stack changes slide. The stack and the
 * dialog slot are observed, so pushes, pops and dialog changes recompose the screen.
 */
package com.work.app.ui.authorization.root

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.slide
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback.predictiveBackAnimation
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.work.app.ui.authorization.flows.recovery.RecoveryFlowUi
import com.work.app.ui.authorization.flows.session_sign_in.SessionSignInUi
import com.work.app.ui.authorization.flows.sign_in.SignInFlowUi
import com.work.app.ui.authorization.flows.sign_up.SignUpFlowUi
import com.work.app.ui.authorization.shared_components.error_dialog.ErrorDialogComponent
import com.work.app.ui.authorization.shared_components.error_dialog.ErrorDialogUi
import com.work.app.uiCoreCompose.theme.theme.MonoColoredThemeCompose
import com.work.app.uiCoreCompose.utils.LaunchFocusCleaner

/**
 * The opt-in is required for testTagsAsResourceId.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RootComponentUi(
    component: RootComponent,
    modifier: Modifier
) {
    MonoColoredThemeCompose {
        LaunchFocusCleaner()
        // Test tags are exposed as resource IDs for UI automation without merging descendants, and
        // systemBarsPadding keeps the content clear of the status and navigation bars.
        Children(
            stack = component.child,
            modifier = modifier
                .semantics(false) { testTagsAsResourceId = true }
                .systemBarsPadding(),
            animation = predictiveBackAnimation(
                backHandler = component.backHandler,
                fallbackAnimation = stackAnimation(slide()),
                onBack = component::onBackClicked
            )
        ) { stack ->
            when (val child = stack.instance) {
                is RootComponent.RootChild.SignUp -> SignUpFlowUi(child.component, Modifier.fillMaxSize())
                is RootComponent.RootChild.SignIn -> SignInFlowUi(Modifier.fillMaxSize(), child.component)
                is RootComponent.RootChild.Session -> SessionSignInUi(child.component, Modifier.fillMaxSize())
                is RootComponent.RootChild.Recovery -> RecoveryFlowUi(child.component, Modifier.fillMaxSize())
            }
            // The active dialog is drawn on top of the current stack child
            val dialogComponent = component.dialogSlot.subscribeAsState().value.child?.instance
            // Only ErrorDialogComponent has a UI here; an empty slot or any other dialog type
            // draws nothing.
            when (dialogComponent) {
                is ErrorDialogComponent -> ErrorDialogUi(dialogComponent)
                else -> Unit
            }
        }
    }
}
