/*
 * Turns the current user, which may be null, into a profile view state, choosing the toolbar by
 * whether the user's name is blank.
 */
package com.work.app.ui.profileFlow.impl

import com.work.app.model.User
import com.work.app.ui.profileFlow.ProfileViewState

class ProfileViewStateCreator {

    fun create(user: User?): ProfileViewState {
        return when {
            user == null ->
                ProfileViewState.Unauthorized

            else -> {
                val name =
                    user.info.name
                val login =
                    user.info.login

                val toolbar =
                    when {
                        // Empty and whitespace-only names both count as blank, so a name of " "
                        // gives OnlyLogin. A name "Ann" with login "a1" gives LoginAndName("Ann",
                        // "a1"). The login itself is never checked.
                        name.isBlank() ->
                            ProfileViewState.Toolbar.OnlyLogin(
                                login = login
                            )

                        else ->
                            ProfileViewState.Toolbar.LoginAndName(
                                name = name,
                                login = login
                            )
                    }

                ProfileViewState.Authorized(
                    toolbar = toolbar
                )
            }
        }
    }
}
