/*
 * Implements UnauthorizedContract so that register and logIn each first log a click event carrying
 * the click type and the optional screen, then send a navigation command through NavCmdEvents. The
 * class holds only its constructor values and keeps no state between calls.
 */
package com.work.app.uiCoreCompose.components.unauthorized.impl

import com.work.app.model.AuthBundle
import com.work.app.model.Screen
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.navCmd.RegistrationNavCmd
import com.work.app.report.AppReport
import com.work.app.report.event.unauthorized.ClickLoginEvent
import com.work.app.report.event.unauthorized.ClickRegistrationEvent
import com.work.app.report.event.unauthorized.ClickUnauthorizedType
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract

class UnauthorizedContractImpl(
	private val type: ClickUnauthorizedType,
	private val screen: Screen?,
	private val appReport: AppReport,
	private val navCmdEvents: NavCmdEvents,
) : UnauthorizedContract {

	/**
	 * Secondary constructor for callers that don't pick a type; their clicks are then reported as
	 * CONTENT.
	 */
	constructor(
		screen: Screen?,
		appReport: AppReport,
		navCmdEvents: NavCmdEvents,
	) : this(
		type = ClickUnauthorizedType.CONTENT,
		screen = screen,
		appReport = appReport,
		navCmdEvents = navCmdEvents,
	)

	override fun register() {
		// In both methods logging comes before navigation, and the event carries screen as given,
		// null included.
		appReport.logEvent(ClickRegistrationEvent(type, screen))
		// Registration opens with a new, default AuthBundle and false as the second argument.
		navCmdEvents.navigate(navCmd = RegistrationNavCmd(AuthBundle(), false))
	}

	override fun logIn() {
		appReport.logEvent(ClickLoginEvent(type, screen))
		navCmdEvents.navigate(navCmd = LoginNavCmd())
	}
}
