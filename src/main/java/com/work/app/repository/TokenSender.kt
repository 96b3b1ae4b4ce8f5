/*
 * Sends one token, which the caller passes already encoded as a String.
 */
package com.work.app.repository

interface TokenSender {
    fun sendToken(encodedToken: String)
}
