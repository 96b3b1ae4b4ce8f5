/*
 * Turns errors into messages for previews.
 */
package com.work.app.uiCoreCompose.preview

import com.olimp.app.R
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.ErrorMessage
import com.work.app.model.textWrapper.toTextWrapper

internal object PreviewErrorMessageHandler : ErrorMessageHandler {

    /**
     * Ignores the throwable, so every error yields the same network title and message from string
     * resources.
     */
    override fun toErrorMessage(throwable: Throwable): ErrorMessage {
        return ErrorMessage(
            title = R.string.err_network_title_2.toTextWrapper(),
            message = R.string.err_network.toTextWrapper()
        )
    }

}
