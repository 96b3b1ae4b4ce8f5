/*
 * Starts the phone check step of password recovery from the recovery flow component. It first
 * re-enables resend on the active verification screen, if there is one, then reads the current
 * flow state to choose between checking the phone together with the entered birthday or checking
 * the phone alone. The chosen check runs in a coroutine launched on the component's scope, so
 * invoke returns before the check finishes.
 */
package com.work.app.ui.authorization.flows.recovery;

import com.work.app.ui.authorization.flows.recovery.verification.VerificationRecoveryComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.StateFlow;

public final class CheckPhoneAction implements Function0 {
	public final RealRecoveryFlowComponent component;

	public CheckPhoneAction(RealRecoveryFlowComponent realRecoveryFlowComponent) {
		component = realRecoveryFlowComponent;
	}

	// Checks the phone via birthday when one is entered and allowed, otherwise by phone alone
	@Override
	public final Object invoke() {
		Unit unit;
		RealRecoveryFlowComponent realRecoveryFlowComponent = component;
		RecoveryFlowComponent.RecoveryFlowChild.VerificationChild verificationChild = realRecoveryFlowComponent.verificationChild;
		// The verification child and its component are each checked for null; if either is
		// missing, the resend setting is left alone and the check still starts.
		if (verificationChild != null) {
			VerificationRecoveryComponent verificationRecoveryComponent = verificationChild.verificationComponent;
			if (verificationRecoveryComponent != null) {
				verificationRecoveryComponent.setResendEnabled(true);
			}
		}
		StateFlow<RecoveryFlowState> stateFlow = realRecoveryFlowComponent.state;
		// Both conditions are needed: a birthday that was entered while the birthday check is not
		// allowed still falls back to the phone-only check, as does an empty birthday.
		if (stateFlow.getValue().birthday.length() != 0 && stateFlow.getValue().isBirthdayAllowed) {
			BuildersKt.launch(realRecoveryFlowComponent.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RealRecoveryFlowComponent$handleCheckPhoneViaBirthday$1(realRecoveryFlowComponent, null, null, null));
			unit = Unit.INSTANCE;
		} else {
			BuildersKt.launch(realRecoveryFlowComponent.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RealRecoveryFlowComponent$handleCheckPhone$1(realRecoveryFlowComponent, null, null, null));
			unit = Unit.INSTANCE;
		}
		return unit;
	}
}
