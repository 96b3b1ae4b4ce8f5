/*
 * Sends verification codes by phone, optionally with a captcha, or by push, and returns the
 * server's response.
 */
package com.work.app.repository

import com.work.app.captcha.Captcha
import com.work.app.model.PushCodeRequest
import com.work.app.model.SendCodeSource
import com.work.app.model.SendCodeResponse

interface AuthRepository {
    suspend fun sendCode(
        phone: String,
        source: SendCodeSource,
        captcha: Captcha?
    ): SendCodeResponse

    /**
     * Unlike sendCode, the result may be null, so callers must handle a missing response.
     */
    suspend fun sendPushCode(request: PushCodeRequest): SendCodeResponse?
}
