/*
 * Models the profile screen as authorized, with a toolbar variant, or unauthorized, whose toolbar
 * is always Nothing.
 */
package com.work.app.ui.profileFlow

sealed class ProfileViewState {

    abstract val toolbar: Toolbar

    /**
     * The toolbar shows the login alone, the name with the login, or nothing.
     */
    sealed class Toolbar {
        data class OnlyLogin(val login: String): Toolbar()
        data class LoginAndName(val name: String, val login: String): Toolbar()
        data object Nothing: Toolbar()
    }

    data class Authorized(
        override val toolbar: Toolbar
    ): ProfileViewState()

    data object Unauthorized: ProfileViewState() {
        override val toolbar: Toolbar =
            Toolbar.Nothing
    }
}
