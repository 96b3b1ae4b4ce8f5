/*
 * Navigation command bundling the loginBy string, an AuthBundle and a RegistrationBundle, passing
 * isReplaceCurrent on to ComposeNavCmd.
 */
package com.work.app.ui.authorization.navigation

import com.work.app.model.AuthBundle
import com.work.app.model.RegistrationBundle
import com.work.app.uiCoreCompose.decompose.ComposeNavCmd

data class OpenSignUp(
    val loginBy: String,
    val authBundle: AuthBundle,
    override val isReplaceCurrent: Boolean,
    val registrationBundle: RegistrationBundle
) : ComposeNavCmd(isReplaceCurrent) {

    /**
     * Shorthand that sets loginBy to an empty string and isReplaceCurrent to false.
     */
    constructor(
        authBundle: AuthBundle,
        registrationBundle: RegistrationBundle
    ) : this("", authBundle, false, registrationBundle)
}
