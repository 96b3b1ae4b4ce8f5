/*
 * No-op UnauthorizedContract: register and logIn do nothing, for use in previews.
 */
package com.work.app.uiCoreCompose.components.unauthorized.impl

import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract

object PreviewUnauthorizedContract : UnauthorizedContract {

	override fun register() {}

	override fun logIn() {}
}
