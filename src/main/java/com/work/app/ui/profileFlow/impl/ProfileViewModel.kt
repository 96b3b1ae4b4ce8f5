/*
 * Holds the profile screen's state and actions. The repository's user flow is mapped through a
 * state creator into a StateFlow. An unauthorized contract reports clicks and sends navigation
 * through this view model, and copying the login emits a clipboard navigation command.
 */
package com.work.app.ui.profileFlow.impl

import com.olimp.app.R
import com.work.app.model.Screen
import com.work.app.model.navCmd.CopyToClipboardNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.AppReport
import com.work.app.report.event.unauthorized.ClickUnauthorizedType
import com.work.app.repository.UserRepository
import com.work.app.ui.profileFlow.ProfileViewState
import com.work.app.uiCoreCompose.components.unauthorized.impl.UnauthorizedContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ProfileViewModel(
    appReport: AppReport,
    userRepository: UserRepository
): BaseComposeViewModel() {

    /**
     * This must stay above the init block, because property initializers and init run in source
     * order and init calls the creator.
     */
    val stateCreator: ProfileViewStateCreator =
        ProfileViewStateCreator()

    val state: StateFlow<ProfileViewState>

    /**
     * The initial value is built right away from getUser, so collectors get a state before the
     * flow emits. WhileSubscribed runs the mapping only while something collects.
     */
    init {
        val userFlow = userRepository.userFlow
        // The view model itself serves as the coroutine scope of the shared state
        state = userFlow.map { user ->
            stateCreator.create(user = user)
        }.stateIn(
            scope = this,
            started = SharingStarted.WhileSubscribed(),
            initialValue = stateCreator.create(user = userRepository.getUser())
        )
    }

    val unauthorizedContract: UnauthorizedContractImpl = UnauthorizedContractImpl(
        type = ClickUnauthorizedType.CONTENT,
        screen = Screen.BALANCE,
        appReport = appReport,
        navCmdEvents = this
    )

    /**
     * The login becomes the clipboard text, with a fixed label and a string resource as the
     * success message.
     */
    fun copyLoginToClipboard(login: String) {
        navigate(
            navCmd = CopyToClipboardNavCmd(
                text = login.toTextWrapper(),
                labelMessage = "Login".toTextWrapper(),
                successMessage = R.string.settings_base_header_login_copied_to_clipboard.toTextWrapper()
            )
        )
    }
}
