/*
 * Acts on one domain id per call, with the action fixed at construction by caseIndex. Indexes 0
 * and 3 navigate to the domain screen or to its HTTP data screen, 1 and 4 select the domain, and 2
 * or any other index deselects it.
 */
package app.networkviewerdomains

import com.work.app.model.navCmd.NetworkViewerDomainNavCmd
import com.work.app.model.navCmd.NetworkViewerHttpDataNavCmd
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.networkViewerFlow.domains.impl.NVDomainsViewModel

internal class NetworkViewerDomainActions(
    private val viewModel: NVDomainsViewModel,
    private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // Each branch needs a non-null String argument; any other value makes the cast
                // throw.
                val id = p1 as String
                viewModel.navigate(navCmd = NetworkViewerDomainNavCmd(id))
            }
            1 -> {
                val domainId = p1 as String
                viewModel.selectDomain(domainId)
            }
            2 -> {
                val domainId = p1 as String
                viewModel.deselectDomain(domainId)
            }
            3 -> {
                val id = p1 as String
                viewModel.navigate(navCmd = NetworkViewerHttpDataNavCmd(id))
            }
            4 -> {
                val domainId = p1 as String
                viewModel.selectDomain(domainId)
            }
            else -> {
                val domainId = p1 as String
                viewModel.deselectDomain(domainId)
            }
        }
    }
}
