/*
 * Error cases emitted as events, serializable through both kotlinx.serialization and
 * java.io.Serializable.
 */
package com.work.app.ui.authorization.utils

import com.work.app.model.ErrorMessage
import kotlinx.serialization.Serializable

@Serializable
sealed interface ErrorEvent : java.io.Serializable {
    @Serializable
    data class HandledError(
        val errorMessage: ErrorMessage,
    ) : ErrorEvent

    /**
     * Title and message are integer identifiers here, while SpecialError carries ready text; every
     * field has a default.
     */
    @Serializable
    data class CommonError(
        val errorUrl: String? = null,
        val errorTitle: Int? = null,
        val errorMessage: Int? = null,
    ) : ErrorEvent

    @Serializable
    data class SpecialError(
        val errorUrl: String? = null,
        val errorTitle: String = "",
        val errorMessage: String = ""
    ) : ErrorEvent
}
