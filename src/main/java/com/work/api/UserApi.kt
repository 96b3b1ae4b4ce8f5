/*
 * Declares suspend calls for password changes, transaction cancellation, an app auth token and
 * messages, so each must run inside a coroutine.
 */
package com.work.api

import com.work.api.model.Message
import com.work.api.model.MessagesCount
import com.work.api.model.MessagesPage

/**
 * getAppAuthToken alone takes a nullable argument. Every other parameter here must be non-null.
 */
interface UserApi {
    /**
     * Needs the phone and message id along with the code, whereas changePassword needs the old
     * password instead.
     */
    suspend fun changePasswordViaCode(newPassword: String, phone: String, messageId: String, code: String)
    suspend fun cancelTransaction(transactionId: String): Boolean
    suspend fun getAppAuthToken(page: String?): String
    suspend fun readAllMessages()
    suspend fun readMessage(message: Message)
    suspend fun getMessages(): MessagesPage
    suspend fun getMessagesCount(): MessagesCount
    suspend fun changePassword(oldPassword: String, newPassword: String)
    suspend fun cancelTransaction2(transactionId: String): Boolean
}
