/*
 * Declares the two navigation actions that the unauthorized footer buttons trigger.
 */
package com.work.app.ui.common.bottomContent.unauthorizedButtons

interface UnauthorizedButtonsContract {

	fun goToRegistration()
	fun goToLogin()
}
