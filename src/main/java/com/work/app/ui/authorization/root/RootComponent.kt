/*
 * Contract of the authorization root: a navigation stack of flow children plus a dialog slot, both
 * exposed as observable Values. Back handling comes from BackHandlerOwner, whose backHandler the
 * UI feeds into its predictive back animation.
 */
package com.work.app.ui.authorization.root

import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.backhandler.BackHandlerOwner
import com.work.app.ui.authorization.base.BaseDialogComponent
import com.work.app.ui.authorization.flows.recovery.RecoveryFlowComponent
import com.work.app.ui.authorization.flows.session_sign_in.SessionSignInComponent
import com.work.app.ui.authorization.flows.sign_in.RealSignInFlowComponent
import com.work.app.ui.authorization.flows.sign_up.RealSignUpFlowComponent

interface RootComponent : BackHandlerOwner {

    /**
     * Holds at most one dialog at a time and is empty when none is shown.
     */
    val dialogSlot: Value<ChildSlot<*, BaseDialogComponent>>

    val child: Value<ChildStack<*, RootChild>>

    fun onBackClicked()

    /**
     * Sealed, so a when over the children must cover every case.
     */
    sealed interface RootChild {

        class SignUp(val component: RealSignUpFlowComponent) : RootChild

        class SignIn(val component: RealSignInFlowComponent) : RootChild

        class Session(val component: SessionSignInComponent) : RootChild

        class Recovery(val component: RecoveryFlowComponent) : RootChild
    }
}
