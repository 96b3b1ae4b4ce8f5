/*
 * Chooses the screen state for e-mail confirmation from the current user and the loaded initial
 * title. A missing user always gives Unauthorized; otherwise the Resource2 state picks Error,
 * Loading or Success. Only Success builds an EmailConfirmViewState, which carries a title and the
 * loading flag passed in by the caller.
 */
package com.work.app.ui.emailFlow.confirm.impl

import com.olimp.app.R
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.Resource2
import com.work.app.model.User
import com.work.app.other.resolveContextString
import com.work.app.ui.emailFlow.confirm.model.EmailConfirmViewState
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.util.buildErrorUiState

class EmailConfirmViewStateCreator(
    private val errorMessageHandler: ErrorMessageHandler,
) {

    /**
     * The user check comes first, so a null user gives Unauthorized even while initialState is
     * still loading or has failed.
     */
    fun createViewState(
        user: User?,
        isLoading: Boolean,
        initialState: Resource2<String?>
    ): UiState<EmailConfirmViewState> {
        return when {
            user == null -> {
                UiState.Unauthorized(null)
            }

            else -> {
                when (initialState) {
                    is Resource2.Error -> {
                        // The throwable goes to buildErrorUiState with the code 4100 and the
                        // shared errorMessageHandler, which turn it into the error UI state.
                        UiState.Error(
                            buildErrorUiState(
                                4100,
                                initialState.throwable,
                                errorMessageHandler
                            )
                        )
                    }

                    is Resource2.Loading -> {
                        UiState.Loading(null)
                    }

                    is Resource2.Success -> {
                        // The elvis operator binds before the call chain, so a non-null data is
                        // used as it is and only the resource fallback has "[EMAIL]" replaced; a
                        // blank email, such as "", puts "E-mail" in its place.
                        val title = initialState.data ?: R.string.settings_email_action_verify_title.resolveContextString(null)
                            .replace("[EMAIL]", user.info.email.ifBlank { "E-mail" })
                        UiState.Success(
                            EmailConfirmViewState(
                                title = title,
                                isLoading = isLoading
                            )
                        )
                    }
                }
            }
        }
    }

}
