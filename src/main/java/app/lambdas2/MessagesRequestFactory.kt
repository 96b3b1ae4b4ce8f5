/*
 * Maps a string argument to a messages request chosen by type, and each request carries the API's
 * device token.
 */
package app.lambdas2

import com.work.api.impl.UserApiImpl
import com.work.api.request.MessagesCountRequest
import com.work.api.request.MessagesRequest
import com.work.api.request.ReadAllMessagesRequest

class MessagesRequestFactory(private val userApi: UserApiImpl, private val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (this.type) {
        0 -> ReadAllMessagesRequest(p1 as String, userApi.deviceToken)
        // Type 1 asks for the "all" filter and sends the language code, as any type above 1 also
        // does. Type 0 sends no language.
        1 -> MessagesRequest("all", p1 as String, userApi.deviceToken, userApi.currentLanguageCode.get())
        else -> MessagesCountRequest(p1 as String, userApi.deviceToken, userApi.currentLanguageCode.get())
    }
}
