/*
 * Turns a verification text into a request for the transaction id held by the instance, with the
 * kind of request chosen by type.
 */
package app.lambdas2

import com.work.api.impl.UserApiImpl
import com.work.api.request.AppAuthTokenRequest
import com.work.api.request.CancelTransaction2Request
import com.work.api.request.CancelTransactionRequest

class CancelTransactionRequestFactory(
    private val transactionId: String,
    private val userApi: UserApiImpl,
    private val type: Int
) : Function1<Any?, Any?> {
    /**
     * Types 0 and 1 both add the device token and the current language code. Any other type builds
     * an AppAuthTokenRequest with the device token only. A non-String argument fails the cast.
     */
    override fun invoke(verificationText: Any?): Any? = when (this.type) {
        0 -> CancelTransaction2Request(
            transactionId, verificationText as String, userApi.deviceToken, userApi.currentLanguageCode.get()
        )
        1 -> CancelTransactionRequest(
            transactionId, verificationText as String, userApi.deviceToken, userApi.currentLanguageCode.get()
        )
        else -> AppAuthTokenRequest(transactionId, verificationText as String, userApi.deviceToken)
    }
}
