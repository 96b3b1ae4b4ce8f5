/*
 * Builds one of two history requests from a session string: mode 0 gives a CanClearHistoryRequest
 * and any other mode a ClearHistoryRequest. Both take the tag and a freshly read version code from
 * the same HistoryApiImpl.
 */
package app.lambdas2

import com.work.api.impl.HistoryApiImpl
import com.work.api.request.CanClearHistoryRequest
import com.work.api.request.ClearHistoryRequest

class ClearHistoryRequestFactory(
    val api: HistoryApiImpl,
    val mode: Int
) : Function1<Any, Any> {

    override fun invoke(v1: Any): Any {
        when (mode) {
            0 -> {
                return CanClearHistoryRequest(
                    session = v1 as String,
                    tag = api.tag,
                    appVersion = api.versionProvider.versionCode()
                )
            }
            else -> {
                return ClearHistoryRequest(
                    session = v1 as String,
                    tag = api.tag,
                    appVersion = api.versionProvider.versionCode()
                )
            }
        }
    }
}
