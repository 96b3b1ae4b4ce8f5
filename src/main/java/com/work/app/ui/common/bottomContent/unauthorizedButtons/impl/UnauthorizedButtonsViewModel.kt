/*
 * Backs the footer buttons by forwarding each click to one UnauthorizedContractImpl, which is
 * built with the FOOTER click type, the app report and this view model. Authorization state comes
 * straight from the user repository's flow, so callers can choose whether to show the buttons.
 */
package com.work.app.ui.common.bottomContent.unauthorizedButtons.impl

import com.work.app.report.AppReport
import com.work.app.report.event.unauthorized.ClickUnauthorizedType
import com.work.app.repository.UserRepository
import com.work.app.ui.common.bottomContent.unauthorizedButtons.UnauthorizedButtonsContract
import com.work.app.uiCoreCompose.components.unauthorized.impl.UnauthorizedContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel

import kotlinx.coroutines.flow.StateFlow

class UnauthorizedButtonsViewModel(
   appReport: AppReport,
   userRepository: UserRepository,
) : BaseComposeViewModel(),
   UnauthorizedButtonsContract {

   val unauthorizedContract = UnauthorizedContractImpl(ClickUnauthorizedType.FOOTER, null, appReport, this)

   /**
    * This is the repository's own flow, exposed without mapping.
    */
   val isAuthorized: StateFlow<Boolean> = userRepository.authorizedFlow

   override fun goToRegistration() = unauthorizedContract.register()

   override fun goToLogin() = unauthorizedContract.logIn()
}
