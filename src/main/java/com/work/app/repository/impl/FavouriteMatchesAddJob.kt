/*
 * Adds a match to favourites or changes its favourite type, updating the shown state first and the
 * server second. After an optional delay it works only on a Success state. It marks the entry
 * ADDING or UPDATING and publishes that state, then makes the remote calls, then re-fetches the
 * entries and marks the match REAL. Before any remote call it writes the action into the shared
 * savedState reference, and a failure passes that value to rollback. Error and Loading states only
 * show a toast, and Error also starts the next-update job.
 */
package com.work.app.repository.impl

import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteMatchesAction
import com.work.app.model.FavouriteType
import com.work.app.model.navCmd.ToastNavCmd
import com.work.app.model.toMatchWithStakes
import com.work.app.model.toSuccess
import com.work.app.report.event.ClickFavouritesButtonEvent
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.util.isOneOf
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

@Suppress("ClassName")
internal class FavouriteMatchesAddJob(
    private val add: FavouriteMatchesAction.Add,
    private val repository: FavouriteMatchesRepositoryImpl,
    private val savedState: Ref.ObjectRef<FavouriteMatchesRepository.Action?>,
) {
    suspend fun run() {
        try {
            delay(add.delayBefore)
            val newEntries: List<FavouriteMatches.Entry>

            when (val state = repository.state) {
                is FavouriteMatches.Error -> {
                    repository.navCmdPipeline.dispatch(
                        ToastNavCmd(com.olimp.app.R.string.downloading)
                    )
                    repository.startNextUpdateJob()
                    return
                }
                is FavouriteMatches.Loading -> {
                    repository.navCmdPipeline.dispatch(
                        ToastNavCmd(com.olimp.app.R.string.downloading)
                    )
                    return
                }
                is FavouriteMatches.Success -> {
                    val entries = state.entries
                    // The match is looked up by id alone, so an entry in any state is found here.
                    val entry = entries.find {
                        it.matchId == add.match.id
                    }

                    // A new match is put at the front of the list, and savedState records an Add
                    // of its id for rollback.
                    if (entry == null) {
                        savedState.element = FavouriteMatchesRepository.Action.Add(add.match.id)

                        val newEntry = FavouriteMatches.Entry(
                            add.type,
                            add.match.toMatchWithStakes(),
                            FavouriteMatches.State.ADDING
                        )

                        newEntries = listOf(newEntry) + entries
                    } else if (entry.state == FavouriteMatches.State.REAL) {
                        // For a confirmed entry only the type changes; savedState keeps the
                        // entry's old type, so rollback receives the value from before the change.
                        savedState.element = FavouriteMatchesRepository.Action.Update(
                            entry.type,
                            entry.matchId
                        )

                        newEntries = repository.mapper.replaceEntry(
                            entries, entry.copy(
                                type = add.type,
                                state = FavouriteMatches.State.UPDATING,
                            )
                        )
                    } else {
                        // An entry in any state other than REAL is left as it is, and nothing is
                        // sent, reported or logged.
                        return
                    }

                    if (add.notify) {
                        repository.events.sendFavouriteMatchesEvent(add)
                    }

                    repository.updateState(newEntries.toSuccess())

                    // Pauses 300 ms between publishing the new local state and calling the server.
                    delay(300)

                    // Example: an existing LITE entry switched to FAVOURITE is only deleted from
                    // admin. A new FULL match is added to Kz and then to admin with type FULL. An
                    // existing FAVOURITE entry asked to become FAVOURITE makes no remote call at
                    // all.
                    when (add.type) {
                        FavouriteType.FAVOURITE -> if (entry == null) {
                            repository.apiHelper.addToKz(add.match)
                        } else if (entry.type.isOneOf(arrayOf(FavouriteType.LITE, FavouriteType.FULL))) {
                            repository.apiHelper.deleteFromAdmin(add.match)
                        }
                        FavouriteType.LITE, FavouriteType.FULL -> {
                            if (entry == null) {
                                repository.apiHelper.addToKz(add.match)
                            }

                            repository.apiHelper.addToAdmin(add.type, add.match)
                        }
                    }
                }
            }
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so that it keeps propagating; the Throwable branch below
            // would otherwise run handleError and rollback for a job that was only cancelled.
            throw cancellation
        } catch (throwable: Throwable) {
            repository.handleError(throwable)
            repository.rollback(savedState.element)
            return
        }

        // This is reached only when the try block ran to its end; every early return inside the
        // block also skips this event.
        repository.appReport.logEvent(
            ClickFavouritesButtonEvent(
                add.type, add.match,
                ClickFavouritesButtonEvent.Action.ADDED, add.screen,
                add.interactionType
            )
        )

        // If the re-fetch yields null or lacks the match, the ADDING or UPDATING state published
        // earlier stays in place.
        val fetchedEntries = repository.getFavouriteEntries() ?: return
        val newEntry = fetchedEntries.find { it.matchId == add.match.id } ?: return
        repository.updateState(
            repository.mapper.replaceEntry(
                fetchedEntries, newEntry.copy(
                    state = FavouriteMatches.State.REAL
                )
            ).toSuccess()
        )
    }
}
