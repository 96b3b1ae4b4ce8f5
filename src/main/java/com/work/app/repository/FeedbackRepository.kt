/*
 * Sends user feedback text with an optional social contact.
 */
package com.work.app.repository

interface FeedbackRepository {
    suspend fun sendFeedback(text: String, socialContact: String?): Any?
}
