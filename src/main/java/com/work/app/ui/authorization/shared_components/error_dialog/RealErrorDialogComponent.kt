/*
 * Builds the error dialog state once, at construction, from an ErrorEvent and exposes it as a
 * read-only StateFlow. Each event kind fills a different set of fields, so readers of the state
 * find either the Int fields or the custom String fields set. After init nothing here changes the
 * state. openSupport navigates away, and dismissAction hands back the owner's callback.
 */
package com.work.app.ui.authorization.shared_components.error_dialog

import com.arkivanov.decompose.ComponentContext
import com.work.app.ui.authorization.navigation.OpenSupport
import com.work.app.ui.authorization.utils.ErrorEvent
import com.work.app.uiCoreCompose.decompose.BaseComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class RealErrorDialogComponent(
    errorEvent: ErrorEvent,
    componentContext: ComponentContext,
    private val onDismissCallback: () -> Unit,
) : BaseComponent(componentContext), ErrorDialogComponent {

    /**
     * The mutable flow stays private, and state exposes it only as a StateFlow, so outside code
     * cannot write to it.
     */
    private val mutableState = MutableStateFlow(ErrorDialogState.initial())
    override val state: StateFlow<ErrorDialogState>
        get() = mutableState

    init {
        when (errorEvent) {
            is ErrorEvent.CommonError -> {
                // CommonError fills the Int fields, and the custom Strings stay empty.
                mutableState.update {
                    it.copy(
                        errorTitle = errorEvent.errorTitle,
                        errorMessage = errorEvent.errorMessage,
                        errorUrl = errorEvent.errorUrl,
                        isShown = true,
                    )
                }
            }

            is ErrorEvent.HandledError -> {
                // The text comes from unwrap() on the title and message, and the link appends the
                // event's uuid to a fixed issue-search URL.
                mutableState.update {
                    it.copy(
                        customErrorTitle = errorEvent.errorMessage.title.unwrap(),
                        customErrorMessage = errorEvent.errorMessage.message.unwrap(),
                        errorUrl = "https://sentry-apps.example/organizations/org/issues/?query=" + errorEvent.errorMessage.uuid,
                        isShown = true,
                    )
                }
            }

            is ErrorEvent.SpecialError -> {
                mutableState.update {
                    it.copy(
                        customErrorTitle = errorEvent.errorTitle,
                        customErrorMessage = errorEvent.errorMessage,
                        errorUrl = errorEvent.errorUrl,
                        isShown = true,
                    )
                }
            }
        }
    }

    override fun openSupport() {
        navigate(OpenSupport)
    }

    /**
     * The getter returns the constructor callback each time, and nothing here sets isShown back to
     * false.
     */
    override val dismissAction: () -> Unit get() = onDismissCallback
}
