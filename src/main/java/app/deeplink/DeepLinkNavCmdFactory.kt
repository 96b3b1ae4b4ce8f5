/*
 * Turns a deep link Uri into a navigation command object. The opening format read from the link
 * supplies the forceOther and fromBackStack flags for either command. Only the history command
 * also reads the tabItem parameter to pick its initial filter.
 */
package app.deeplink

import android.net.Uri
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.deepLink.DeepLinkParameters
import com.work.app.deepLink.impl.AbstractDeepLinkAnalyzer
import com.work.app.model.Screen
import com.work.app.model.historyFilterOfDeepLinkParameter
import com.work.app.model.navCmd.HistoryNavCmd
import com.work.app.model.navCmd.WithdrawalPaymentsNavCmd

/**
 * Builds the navigation command for a deep link: [kind] 0 opens the history,
 * any other value opens the withdrawal payments.
 */
class DeepLinkNavCmdFactory(
    private val analyzer: AbstractDeepLinkAnalyzer,
    private val kind: Int
) : (Uri, DeepLinkAnalyzer.CallFrom) -> Any {

    override fun invoke(deepLink: Uri, onCallFrom: DeepLinkAnalyzer.CallFrom): Any {
        // Read once and shared by both branches, so both commands carry the same two flags;
        // onCallFrom is never read.
        val openingFormat = AbstractDeepLinkAnalyzer.getOpeningFormat(deepLink)
        return when (kind) {
            0 -> HistoryNavCmd(
                forceOther = openingFormat.forceOther,
                fromBackStack = openingFormat.fromBackStack,
                initialHistoryFilter = historyFilterOfDeepLinkParameter(
                    AbstractDeepLinkAnalyzer.getParameterValue(deepLink, DeepLinkParameters.tabItem)
                )
            )

            else -> WithdrawalPaymentsNavCmd(
                screen = Screen.DEEPLINK,
                forceOther = openingFormat.forceOther,
                fromBackStack = openingFormat.fromBackStack,
            )
        }
    }
}
