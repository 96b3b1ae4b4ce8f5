/*
 * Packs five callbacks into one class, chosen by branch: two coupon removal requests, one matches
 * request, one semantics setup for a snackbar, and one back stack observer registration. The
 * captures are typed Any? and cast inside each arm, so the chosen arm decides what capture1,
 * capture2 and the input must be. The secondary constructors fix the branch to 4 or 3, and
 * branches 0 to 2 are reached only through the primary constructor.
 */
package app.lambdas2

import actions.ActionInvoker
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.`DialogHostKt$PopulateVisibleList$lambda$12$lambda$11$lambda$10$$inlined$onDispose$1`
import app.nav.BackStackEntryObserver
import com.work.api.impl.CouponApiImpl
import com.work.api.impl.MatchApiImpl
import com.work.api.request.MatchesRequest
import com.work.api.request.RemoveFromCouponRequest
import java.util.Locale
import kotlin.Unit

class CouponAndMatchesFunction(
    private val capture1: Any?,
    private val flag: Boolean,
    private val capture2: Any?,
    private val branch: Int,
) : (Any?) -> Any? {

    /**
     * Stores entry as capture1 and visibleEntries as capture2, the order in which the else arm
     * casts them.
     */
    constructor(visibleEntries: SnapshotStateList<*>, entry: NavBackStackEntry, flag: Boolean) : this(entry, flag, visibleEntries, 4)

    /**
     * The label goes to capture1 and snackbarData to capture2, matching the casts in branch 3.
     */
    constructor(flag: Boolean, label: String, snackbarData: SnackbarData) : this(label, flag, snackbarData, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(session: Any?): Any? = when (branch) {
        0 -> {
            val sess = session as String
            val self = capture1 as CouponApiImpl
            val bets = (capture2 as ArrayList<CouponApiImpl.RemoveEntry>)
                .joinToString(separator = ",", prefix = "[", postfix = "]") {
                    // Locale.US keeps %d in ASCII digits. For the entries (m1, 1.5, live) and (m2,
                    // 2, not live) the result is [["m1","1.5","1"],["m2","2","0"]].
                    String.format(Locale.US, "[\"%s\",\"%s\",\"%d\"]", it.marketData, it.value, if (it.isLive) 1 else 0)
                }
            RemoveFromCouponRequest(bets = bets, session = sess, clientKey = self.clientKey, clientType = self.clientType, sessionVersion = self.versionProvider.currentVersion(), serviceGift = CouponApiImpl.toBetFlag(flag))
        }
        1 -> {
            val sess = session as String
            val self = capture1 as CouponApiImpl
            val removeEntry = capture2 as CouponApiImpl.RemoveEntry
            // A single entry is encoded by CouponApiImpl.buildCouponJson instead of the inline
            // format used in branch 0.
            val bets = CouponApiImpl.buildCouponJson(removeEntry.marketData, removeEntry.value, removeEntry.isLive)
            RemoveFromCouponRequest(bets = bets, session = sess, clientKey = self.clientKey, clientType = self.clientType, sessionVersion = self.versionProvider.currentVersion(), serviceGift = CouponApiImpl.toBetFlag(flag))
        }
        2 -> {
            val sess = session as String
            // Here capture2 holds the API and capture1 the list, the reverse of branches 0 and 1;
            // lineLive is 1 when flag is true.
            val self = capture2 as MatchApiImpl
            MatchesRequest(source = (capture1 as List<*>).joinToString(",", prefix = "[", postfix = "]", transform = MatchesItemFormatter(0)), clientKey = self.clientKey, clientType = self.clientType, sessionVersion = self.versionProvider.currentVersion(), lineLive = if (flag) 1 else 0)
        }
        3 -> {
            val receiver = session as SemanticsPropertyReceiver
            if (flag) {
                SemanticsPropertiesKt.n(receiver)
            }
            val it = capture2 as SnackbarData
            // The same SnackbarData is handed to ActionInvoker with 24, and the label from
            // capture1 is applied afterwards.
            receiver.f(SemanticsActions.v, AccessibilityAction(null, ActionInvoker(it, 24)))
            SemanticsPropertiesKt.o(receiver, capture1 as String)
            Unit
        }
        else -> {
            val scope = session as DisposableEffectScope
            val parent = capture1 as NavBackStackEntry
            val visibleEntries = capture2 as SnapshotStateList<String>
            val observer = BackStackEntryObserver(visibleEntries, parent, flag)
            // The observer given to parent.h.j.a is the same instance passed to the returned
            // object, so both refer to one observer.
            parent.h.j.a(observer)
            `DialogHostKt$PopulateVisibleList$lambda$12$lambda$11$lambda$10$$inlined$onDispose$1`(parent, observer)
        }
    }
}
