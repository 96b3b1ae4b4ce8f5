package com.work.app.uiCoreCompose.components.unauthorized

/**
 * Each contract call runs its matching lambda once.
 */
class UnauthorizedCallback(
    private val logInCallback: () -> Unit,
    private val registerCallback: () -> Unit,
) : UnauthorizedContract {

    override fun logIn() {
        logInCallback()
    }

    override fun register() {
        registerCallback()
    }
}
