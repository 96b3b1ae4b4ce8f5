/*
 * Maps one string argument to a request that carries the API's device token and current language
 * code: type 0 builds a BalanceRequest, and any other type builds a UserInfoRequest.
 */
package app.lambdas2

import com.work.api.impl.User2ApiImpl
import com.work.api.request.BalanceRequest
import com.work.api.request.UserInfoRequest

class BalanceRequestFactory(private val userApi: User2ApiImpl, private val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (this.type) {
        0 -> BalanceRequest(
            p1 as String, userApi.deviceToken, userApi.currentLanguageCode.get()
        )
        else -> UserInfoRequest(
            p1 as String, userApi.deviceToken, userApi.currentLanguageCode.get()
        )
    }
}
