/*
 * Base type for socket messages, where each subclass returns its JSON text from formMessage.
 */
package com.work.app.model.livechat.payloads

internal abstract class LCSocketPayload {

  abstract fun formMessage(): String
}
