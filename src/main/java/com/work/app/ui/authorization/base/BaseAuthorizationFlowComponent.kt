/*
 * Contract for authorization flow components: back navigation, step selection and a shared top
 * bar, with back handling from BackHandlerOwner.
 */
package com.work.app.ui.authorization.base

import com.arkivanov.essenty.backhandler.BackHandlerOwner
import com.work.app.ui.authorization.shared_components.topbar.RealTopBarComponent

interface BaseAuthorizationFlowComponent : BackHandlerOwner {
    fun navigateBack()
    fun setSelectedStep(index: Int, check: Boolean)
    val topBarComponent: RealTopBarComponent
}
