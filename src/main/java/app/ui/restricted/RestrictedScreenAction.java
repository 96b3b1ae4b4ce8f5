/*
 * Runs one of two actions for the restricted screen's activity, chosen by kind. Kind 0 executes a
 * support-chat navigation command against the activity, and any other kind sends the activity's
 * task to the background.
 */
package app.ui.restricted;

import com.work.app.model.navCmd.SupportChatNavCmd;
import com.work.app.ui.appRestrictedFlow.AppRestrictedActivity;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class RestrictedScreenAction implements Function0 {
	public final int kind;
	public final AppRestrictedActivity activity;

	public RestrictedScreenAction(AppRestrictedActivity appRestrictedActivity, int kind) {
		this.kind = kind;
		this.activity = appRestrictedActivity;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		int kind = this.kind;
		AppRestrictedActivity appRestrictedActivity = this.activity;
		switch (kind) {
			case 0:
				new SupportChatNavCmd(0, 1, null).execute(appRestrictedActivity, MapsKt.d());
				return Unit.INSTANCE;
			default:
				// Passing true lets the task move back even when this activity is not the task's
				// root.
				appRestrictedActivity.moveTaskToBack(true);
				return Unit.INSTANCE;
		}
	}
}
