/*
 * Turns a throwable into either a login prompt item or an error UI state. buildErrorItem sends
 * NotAuthException to NeedAuthItem and everything else to buildErrorUiState. That function picks a
 * not-developed dialog state, a connection error state or a state with a known message, and
 * attaches the handler's uuid through applySentryLink. The link and support button are added only
 * when the uuid differs from DEFAULT_SENTRY_ID.
 */
package com.work.app.util

import com.olimp.app.R
import com.work.app.handler.ErrorMessageHandler
import com.work.app.handler.impl.DefaultErrorMessageHandler
import com.work.app.handler.impl.NetworkErrorMessageHandler.Companion.isConnectionError
import com.work.app.model.DEFAULT_SENTRY_ID
import com.work.app.model.Screen
import com.work.app.model.navCmd.NotDevelopedDialogCmd
import com.work.app.model.navCmd.SupportChatNavCmd
import com.work.app.ui.common.item.ErrorItem
import com.work.app.ui.common.item.NeedAuthItem
import com.work.app.uiCore.widget.errorView.toAction
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.networkext.exceptions.NotAuthException
import com.work.networkext.exceptions.NotDevelopedYetException

/**
 * Every error that is not about authorisation gets the fixed request code 4100.
 */
fun buildErrorItem(
    screen: Screen,
    throwable: Throwable,
    errorMessageHandler: ErrorMessageHandler,
): FlexibleComposeItem {
    return when {
        throwable is NotAuthException -> {
            NeedAuthItem(screen = screen)
        }

        else -> {
            ErrorItem(
                errorUiState = buildErrorUiState(
                    requestCode = 4100,
                    throwable = throwable,
                    errorMessageHandler = errorMessageHandler
                )
            )
        }
    }
}

fun buildErrorUiState(
    requestCode: Int?,
    throwable: Throwable,
    errorMessageHandler: ErrorMessageHandler,
): ErrorUiState = when {
    // Checked first, so this error never reaches the handler and never gets a support link.
    throwable is NotDevelopedYetException -> {
        NotDevelopedDialogCmd().createErrorUiState(false)
    }

    // Connection errors get no subtitle, only the request code and the link.
    throwable.isConnectionError -> {
        val uuid = errorMessageHandler.toErrorMessage(throwable).uuid
        buildErrorUiState {
            this.requestCode = requestCode
            applySentryLink(uuid)
        }
    }

    else -> {
        // a known network error first, then a known runtime error
        val messageText = DefaultErrorMessageHandler.describeNetworkError(throwable)
            ?: DefaultErrorMessageHandler.describeRuntimeError(throwable)
        // A subtitle is set only when one of the two describers recognises the throwable.
        // Otherwise the state has only the code and the link.
        if (messageText != null) {
            val uuid = errorMessageHandler.toErrorMessage(throwable).uuid
            buildErrorUiState {
                subtitle = messageText
                this.requestCode = requestCode
                applySentryLink(uuid)
            }
        } else {
            val errorMessage = errorMessageHandler.toErrorMessage(throwable)
            buildErrorUiState {
                this.requestCode = requestCode
                applySentryLink(errorMessage.uuid)
            }
        }
    }
}

/**
 * Does nothing for the default id. Otherwise it sets code to an issue search link ending in the
 * uuid and shows a primary button that opens the support chat.
 */
fun ErrorUiStateBuilder.applySentryLink(uuid: String) {
    if (uuid != DEFAULT_SENTRY_ID) {
        val baseLink = "https://sentry.example/organizations/example-org/issues/?query="
        code = "$baseLink$uuid"

        primaryButtonText = R.string.transaction_to_support
        primaryButtonAction = SupportChatNavCmd().toAction()
        isPrimaryButtonVisible = true
    }
}
