/*
 * Builds a confirmation dialog for clearing favourites in two steps. A kind-0 instance fills an
 * AlertDialogModelBuilder with wording for all sports or for one sport. It then creates a kind-1
 * instance with the same view model and sport to fill the positive button. Clicking that button
 * logs a DeleteFavouritesEvent and then deletes the favourites.
 */
package app.pager

import com.olimp.app.R
import com.work.api.model.Sport
import com.work.app.model.sportAll
import com.work.app.report.event.DeleteFavouritesEvent
import com.work.app.ui.favouritesFlow.impl.FavouritesViewModel
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button

class ClearFavouritesDialog : Function1<Any, Unit> {
    /**
     * This is set only by which constructor runs: 0 configures the dialog, 1 configures the
     * button.
     */
    val kind: Int
    val sport: Sport
    val viewModel: FavouritesViewModel

    /** Configures the confirmation dialog for clearing the favourites of [sport]. */
    constructor(sport: Sport, viewModel: FavouritesViewModel) {
        kind = 0
        this.sport = sport
        this.viewModel = viewModel
    }

    /** Configures the dialog's confirming button. */
    constructor(viewModel: FavouritesViewModel, sport: Sport) {
        kind = 1
        this.viewModel = viewModel
        this.sport = sport
    }

    override fun invoke(input: Any) {
        when (kind) {
            0 -> {
                val builder = input as AlertDialogModelBuilder
                // Only sportAll gets the clear-everything wording; every other sport uses the
                // per-sport texts.
                if (sport == sportAll) {
                    builder.title = R.string.ask_clear_favourites_all_title
                    builder.message = R.string.ask_clear_favourites_all_message
                } else {
                    builder.title = R.string.ask_clear_favourites_sport_title
                    builder.message = R.string.ask_clear_favourites_sport_message
                }
                // The reversed argument order selects the button constructor, so this instance
                // fills the yes button when the builder runs it.
                builder.positiveButton = button(ClearFavouritesDialog(viewModel, sport))
                builder.negativeButton = button { label = R.string.no }
            }

            else -> {
                // Any kind other than 0 lands here, and the input must be a ButtonBuilder or the
                // cast throws.
                val builder = input as AlertDialogModelBuilder.ButtonBuilder
                builder.label = R.string.yes
                // The event is logged before the deletion call runs.
                builder.onClick = { viewModel.appReport.logEvent(DeleteFavouritesEvent(sport)); viewModel.realDeleteFavourites(sport) }
            }
        }
    }
}
