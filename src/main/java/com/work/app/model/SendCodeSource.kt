/*
 * A code send either continues or repeats; a repeat carries a nullable message id.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
sealed class SendCodeSource : java.io.Serializable {

    @Serializable data object Continue : SendCodeSource()
    @Serializable
    data class Repeat(val messageId: String?) : SendCodeSource()
}
