/*
 * Builds a history page request from a session string, encoding the five status filters as a
 * string of flags and turning page into a code by integer division by 10, so 25 becomes 2.
 */
package app.lambdas2

import com.work.api.impl.HistoryApiImpl
import com.work.api.model.HistoryFilters
import com.work.api.request.HistoryPageRequest

class HistoryPageRequestFactory(
    val api: HistoryApiImpl,
    val filters: HistoryFilters,
    val page: Int
) : Function1<Any, Any> {

    override fun invoke(v1: Any): Any {
        // The flags run in the order calculated, not calculated, won, lost, refund, so having only
        // won and lost set gives 00110.
        val statusFilters =
            (if (filters.withCalculated) "1" else "0") +
            (if (filters.withNotCalculated) "1" else "0") +
            (if (filters.withWon) "1" else "0") +
            (if (filters.withLost) "1" else "0") +
            (if (filters.withRefund) "1" else "0")
        val pageIndex = page / 10
        return HistoryPageRequest(
            session = v1 as String,
            tag = api.tag,
            appVersion = api.versionProvider.versionCode(),
            optionalParams = statusFilters,
            clientId = api.clientId,
            code = pageIndex
        )
    }
}
