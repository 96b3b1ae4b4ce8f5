/*
 * Dispatches on branch among four request builders and two Compose callbacks: a cursor update on
 * focus and a row placement. Depending on the arm, first holds the API, the text field state or
 * the placeables list, and second holds an id, type, index or spacing.
 */
package app.lambdas2

import androidx.compose.runtime.SnapshotMutableIntStateImpl
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.Placeable
import com.work.api.impl.BaseApiImpl
import com.work.api.impl.CurrenciesApiImpl
import com.work.api.impl.MatchApiImpl
import com.work.api.impl.SportsApiImpl
import com.work.api.impl.User2ApiImpl
import com.work.api.request.CurrenciesRequest
import com.work.api.request.MatchesBySportRequest
import com.work.api.request.SportsRequest
import com.work.api.request.TransactionsRequest
import com.work.app.uiCoreCompose.components.inputNew.kit.code.CodeTextFieldState
import kotlin.Unit

class RequestDispatcher(
    private val first: Any?,
    private val second: Int,
    private val branch: Int,
) : (Any?) -> Any? {

    /**
     * Reorders its arguments into (api, second, branch), so first carries the API that arms 0 to 3
     * cast.
     */
    constructor(second: Int, api: BaseApiImpl, branch: Int) : this(api, second, branch)

    override fun invoke(session: Any?): Any? = when (branch) {
        0 -> {
            val sess = session as String
            val self = first as CurrenciesApiImpl
            // The request built here carries only the client key and service id, without session
            // or session version.
            CurrenciesRequest(clientKey = self.clientKey, serviceId = second)
        }
        1 -> {
            val sess = session as String
            val self = first as MatchApiImpl
            MatchesBySportRequest(sportId = second, type = 1, clientKey = self.clientKey, clientType = self.clientType, sessionVersion = self.versionProvider.currentVersion())
        }
        2 -> {
            val sess = session as String
            val self = first as SportsApiImpl
            SportsRequest(type = second, position = 0, clientKey = self.clientKey, sessionVersion = self.versionProvider.currentVersion())
        }
        3 -> {
            val sess = session as String
            val self = first as User2ApiImpl
            // Only this request arm sends the session, together with second as the id.
            TransactionsRequest(id = second, session = sess, clientKey = self.clientKey, clientType = self.clientType, sessionVersion = self.versionProvider.currentVersion())
        }
        4 -> {
            // Second is passed to g on cursorIndex only when the focus state's f() returns true;
            // otherwise nothing changes.
            if ((session as FocusState).f()) {
                ((first as CodeTextFieldState).cursorIndex as SnapshotMutableIntStateImpl).g(second)
            }
            Unit
        }
        else -> {
            // places the items in a row, with the spacing before every item but the first
            val scope = session as Placeable.PlacementScope
            @Suppress("UNCHECKED_CAST")
            val placeables = first as ArrayList<Placeable>
            val lastIndex = placeables.lastIndex
            var currentX = 0
            placeables.forEachIndexed { index, placeable ->
                val spacingForItem = if (index == 0 || index !in 0..lastIndex) 0 else second
                // All items go at y 0. With a_4 values 10, 20, 30 and second 5, the x positions
                // are 0, 15 and 40, because currentX already includes the previous spacing.
                Placeable.PlacementScope.f(scope, placeable, currentX + spacingForItem, 0)
                currentX += placeable.a_4 + spacingForItem
            }
            Unit
        }
    }
}
