/*
 * Click and close handlers for a FAB: each logs its report event through the view model, and for a
 * BonusFabButton refreshes bonuses; only the click handler then navigates with a BalanceNavCmd.
 */
package fab

import com.work.app.model.navCmd.BalanceNavCmd
import com.work.app.report.event.fab.ClickFabEvent
import com.work.app.report.event.fab.CloseFabEvent
import com.work.app.ui.common.bottomContent.fabButton.BonusFabButton
import com.work.app.ui.common.bottomContent.fabButton.FabModel
import com.work.app.ui.common.bottomContent.fabButton.impl.FabViewModel

internal class FabEventAction(
    private val viewModel: FabViewModel,
    private val model: FabModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.appReport.logEvent(ClickFabEvent(emptyMap()))
        // Any other FabModel only gets the logged event, as the when has no else branch.
        when (model) {
            is BonusFabButton -> {
                viewModel.newBonusesRepository.refreshBonuses()
                viewModel.navigate(
                    navCmd = BalanceNavCmd()
                )
            }
        }
    }
}

internal class FabCloseEventAction(
    private val viewModel: FabViewModel,
    private val model: FabModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.appReport.logEvent(CloseFabEvent(emptyMap()))
        // Closing refreshes bonuses but does not navigate.
        when (model) {
            is BonusFabButton -> {
                viewModel.newBonusesRepository.refreshBonuses()
            }
        }
    }
}
