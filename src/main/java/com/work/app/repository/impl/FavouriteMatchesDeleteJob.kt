/*
 * Removes a confirmed favourite, updating the shown state first and the server second. It fetches
 * fresh entries and marks the matching REAL entry DELETING, then publishes that state. Next it
 * deletes the match from Kz, and for LITE or FULL entries also from admin. Before the remote
 * calls, savedState gets a Delete action with the entry's type for rollback on failure. On success
 * it logs the click and publishes a fresh fetch without the match.
 */
package com.work.app.repository.impl

import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteMatchesAction
import com.work.app.model.FavouriteType
import com.work.app.model.toSuccess
import com.work.app.report.event.ClickFavouritesButtonEvent
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.util.isOneOf
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

@Suppress("ClassName")
internal class FavouriteMatchesDeleteJob(
    private val delete: FavouriteMatchesAction.Delete,
    private val repository: FavouriteMatchesRepositoryImpl,
    private val savedState: Ref.ObjectRef<FavouriteMatchesRepository.Action?>,
) {

    suspend fun run() {
        try {
            delay(delete.delayBefore)

            // Unlike the add job, this works on freshly fetched entries, not on the repository's
            // current state; a null fetch ends the job silently.
            val entries =
                repository.getFavouriteEntries() ?: return
            // Only a REAL entry qualifies. A missing entry, or one still in another state, ends
            // the job with no event, state change or log.
            val entry = entries.find {
                it.matchId == delete.match.id && it.state == FavouriteMatches.State.REAL
            }

            if (entry == null) {
                return
            }

            val newEntries = repository.mapper.replaceEntry(
                entries, entry.copy(
                    state = FavouriteMatches.State.DELETING
                )
            )

            // This is set after the DELETING list is built but before any remote call, so a
            // failure in either delete call rolls back with the entry's original type.
            savedState.element = FavouriteMatchesRepository.Action.Delete(
                entry.type, entry.matchId
            )

            if (delete.notify) {
                repository.events.sendFavouriteMatchesEvent(delete)
            }

            repository.updateState(newEntries.toSuccess())

            delay(300)

            repository.apiHelper.deleteFromKz(delete.match)

            if (entry.type.isOneOf(arrayOf(FavouriteType.LITE, FavouriteType.FULL))) {
                repository.apiHelper.deleteFromAdmin(delete.match)
            }
        } catch (cancellation: CancellationException) {
            // Rethrowing keeps cancellation propagating and stops a cancelled job from being
            // rolled back.
            throw cancellation
        } catch (throwable: Throwable) {
            repository.handleError(throwable)
            repository.rollback(savedState.element)
            return
        }

        repository.appReport.logEvent(
            ClickFavouritesButtonEvent(
                delete.type, delete.match,
                ClickFavouritesButtonEvent.Action.DELETED, delete.screen,
                delete.interactionType
            )
        )

        val fetchedEntries = repository.getFavouriteEntries() ?: return
        // If the re-fetch fails or no longer contains the match, the DELETING state published
        // earlier stays in place.
        val entry = fetchedEntries.find { it.matchId == delete.match.id } ?: return
        repository.updateState(
            fetchedEntries.toMutableList().apply {
                // Only the first entry equal to the found one is removed.
                remove(entry)
            }.toSuccess()
        )
    }
}
