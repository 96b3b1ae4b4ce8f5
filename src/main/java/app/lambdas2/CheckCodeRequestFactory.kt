/*
 * Each call reads the verification API's client key and current session version afresh, so a
 * request built later carries the version current at that moment. The contact string goes into the
 * phone or email field as kind decides.
 */
package app.lambdas2

import com.work.api.impl.VerificationApiImpl
import com.work.api.request.VCheckEmailCodeRequest
import com.work.api.request.VCheckPhoneCodeRequest

/**
 * Builds the phone (kind 0) or e-mail code check request for a session.
 */
class CheckCodeRequestFactory(
    private val contact: String,
    private val code: String,
    private val verificationApi: VerificationApiImpl,
    private val kind: Int,
) : (String) -> Any {
    /**
     * Any kind other than 0, not only 1, yields the e-mail request.
     */
    override fun invoke(session: String): Any = when (kind) {
        0 -> VCheckPhoneCodeRequest(phone = contact, code = code, session = session, clientKey = verificationApi.clientKey, sessionVersion = verificationApi.versionProvider.currentVersion())
        else -> VCheckEmailCodeRequest(email = contact, code = code, session = session, clientKey = verificationApi.clientKey, sessionVersion = verificationApi.versionProvider.currentVersion())
    }
}
