/*
 * Keeps the favourites state in one StateFlow. The helper job classes get this repository and act
 * on its public fields. updateState is the single place that publishes state, and it hands
 * successful match lists to matchesHandler first. startNextUpdateJob runs an update, waits an
 * interval set by the most frequent observer, and repeats while any observer is registered.
 * addObserver restarts the loop when the last refresh is stale. Add and delete jobs record their
 * change in a Ref, so rollback can restore the previous entries.
 */
package com.work.app.repository.impl

import com.work.api.model.Match
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.mapper.impl.FavouriteMatchesMapperImpl
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteMatchesAction
import com.work.app.model.FavouritesObserver
import com.work.app.model.navCmd.ErrorDialogCmd
import com.work.app.model.toSuccess
import com.work.app.network.ApiScope
import com.work.app.other.FavouriteMatchesApiHelper
import com.work.app.other.MatchesHandler
import com.work.app.other.NavCmdPipeline
import com.work.app.other.impl.EventsImpl
import com.work.app.report.AppReport
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.UserRepository
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The signed-in user's favourite matches: loaded from the bookmaker API (with the admin API's
 * subscription types), changed optimistically by the add/delete jobs and refreshed while observers
 * are registered, at the pace of the most frequent one.
 */
class FavouriteMatchesRepositoryImpl(
    apiScope: ApiScope,
    val navCmdPipeline: NavCmdPipeline,
    private val errorMessageHandler: NetworkErrorMessageHandler,
    val appReport: AppReport,
    val events: EventsImpl,
    private val matchesHandler: MatchesHandler,
    val userRepository: UserRepository,
    val mapper: FavouriteMatchesMapperImpl,
) : FavouriteMatchesRepository, CoroutineScope {

    /**
     * SupervisorJob keeps one failing job from cancelling the scope or its sibling jobs.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /**
     * API errors from the helper are shown as error dialogs, and its refresh callback starts an
     * unforced update.
     */
    val apiHelper = FavouriteMatchesApiHelper(
        apiScope,
        { handleError(it) },
        { refreshFavourites() },
    )

    /**
     * Starts in the mapper's loading state until the first update publishes something.
     */
    private val stateFlow = MutableStateFlow<FavouriteMatches>(mapper.createLoading())
    override val favouritesFlow: StateFlow<FavouriteMatches> = stateFlow

    val state: FavouriteMatches get() = stateFlow.value

    /**
     * Every add and delete job launched here is appended to this list.
     */
    val jobs = mutableListOf<Job>()
    private var updateJob: Job? = null
    /**
     * Only read in this class: while it is true, unforced calls to startNextUpdateJob do nothing.
     */
    var isRefreshing = false
    /**
     * Epoch milliseconds, set by notifyObservers. At 0, the first addObserver always starts an
     * update, since the time passed exceeds every interval.
     */
    var lastRefresh = 0L

    /**
     * A copy-on-write set lets refreshIntervalMs iterate while observers are added or removed;
     * adding the same observer twice keeps one copy.
     */
    private val observers: MutableSet<FavouritesObserver> = CopyOnWriteArraySet()

    init {
        // Collects authorizedFlow for the life of the scope and passes each value to a new
        // FavouriteMatchesLoginObserver.
        launch { userRepository.authorizedFlow.collect { FavouriteMatchesLoginObserver(this@FavouriteMatchesRepositoryImpl)(it) } }
    }

    fun updateState(newState: FavouriteMatches) {
        // Only a Success reaches matchesHandler, and it does so before the new state is published.
        if (newState is FavouriteMatches.Success) {
            matchesHandler.onMatchesReceived(newState.entries.map { it.data })
        }
        stateFlow.value = newState
    }

    /**
     * Null for any non-Success state; a Success with no entries gives an empty list.
     */
    override fun getFavouriteEntries(): List<FavouriteMatches.Entry>? =
        (stateFlow.value as? FavouriteMatches.Success)?.entries

    override fun hasFavourites(): Boolean = !getFavouriteEntries().isNullOrEmpty()

    /**
     * Starts an update unless one ran less than the observers' interval ago (isRefreshing stays set
     * until then); a forced one always runs. While observers are registered the updates repeat.
     */
    fun startNextUpdateJob(force: Boolean = false) {
        // A forced call skips the isRefreshing check.
        if (!force && isRefreshing) return
        // Cancelling the previous job means only one update loop runs at a time.
        updateJob?.cancel()
        updateJob = launch {
            FavouriteMatchesUpdateJob(this@FavouriteMatchesRepositoryImpl, force).run()
            // The interval is fixed when this wait begins. An observer added later takes effect
            // through addObserver, whose restart cancels this job.
            FavouriteMatchesNextUpdateJob(refreshIntervalMs(), this@FavouriteMatchesRepositoryImpl).run()
            // Re-arms the loop from inside the finishing job. The new job is launched on the
            // repository scope, not as a child, so it outlives the job that started it.
            if (observers.isNotEmpty()) startNextUpdateJob()
        }
    }

    override fun refreshFavourites() = startNextUpdateJob()

    override suspend fun loadFavourites(): Any? {
        // A forced update in its own job. It does not cancel updateJob, so it can run beside the
        // loop.
        val job = launch { FavouriteMatchesUpdateJob(this@FavouriteMatchesRepositoryImpl, true).run() }
        job.join()
        // Returns whatever state the update left, which need not be a Success.
        return state
    }

    /** Deletes the given matches from the favourites in one request, then reloads them. */
    override suspend fun syncFavourites(matches: List<Match>): Any? {
        val entries = getFavouriteEntries().orEmpty()
        // Matches not among the favourites are dropped. For example, with matches 1 and 2 and only
        // 2 in favourites, one pair (sport id of match 2, its entry) is sent.
        val data = ArrayList(matches.mapNotNull { match ->
            entries.find { it.matchId == match.id }?.let { match.sport.id to it }
        })
        apiHelper.deleteBulk(data)
        return loadFavourites()
    }

    override fun addFavourite(action: FavouriteMatchesAction.Add) {
        // The job fills this Ref with the change it made, for rollback to undo.
        val savedState = Ref.ObjectRef<FavouriteMatchesRepository.Action?>()
        jobs += launch { FavouriteMatchesAddJob(action, this@FavouriteMatchesRepositoryImpl, savedState).run() }
    }

    override fun removeFavourite(action: FavouriteMatchesAction.Delete) {
        val savedState = Ref.ObjectRef<FavouriteMatchesRepository.Action?>()
        jobs += launch { FavouriteMatchesDeleteJob(action, this@FavouriteMatchesRepositoryImpl, savedState).run() }
    }

    /** Undoes the optimistic change that a failed job recorded. */
    fun rollback(action: FavouriteMatchesRepository.Action?) {
        // Without a Success state there is nothing to roll back.
        val entries = getFavouriteEntries() ?: return
        val newEntries = when (action) {
            null, is FavouriteMatchesRepository.Action.Nothing -> return
            is FavouriteMatchesRepository.Action.Add -> entries.filter { it.matchId != action.matchId }
            is FavouriteMatchesRepository.Action.Delete -> entries.map {
                // Restores the deleted entry's type and marks it REAL again.
                if (it.matchId == action.matchId) it.copy(type = action.type, state = FavouriteMatches.State.REAL) else it
            }
            is FavouriteMatchesRepository.Action.Update -> entries.map {
                if (it.matchId == action.matchId) it.copy(type = action.fromType, state = FavouriteMatches.State.REAL) else it
            }
        }
        // Goes through updateState, so matchesHandler also sees the restored list.
        updateState(newEntries.toSuccess())
    }

    fun handleError(throwable: Throwable) {
        navCmdPipeline.dispatch(ErrorDialogCmd(errorMessageHandler.toErrorMessage(throwable)))
    }

    override fun addObserver(o: FavouritesObserver) {
        observers += o
        // The interval includes the observer just added. With an Often observer and lastRefresh 5
        // s ago, nothing starts; 12 s ago, an update starts.
        if (System.currentTimeMillis() - lastRefresh >= refreshIntervalMs()) startNextUpdateJob()
    }

    override fun removeObserver(o: FavouritesObserver) {
        // The running job is not stopped; once the set is empty, the loop ends after its current
        // round.
        observers -= o
    }

    /** Marks the moment the observers got the result of an update. */
    fun notifyObservers() {
        lastRefresh = System.currentTimeMillis()
    }

    private fun refreshIntervalMs(): Long = when {
        // Often beats SoSo, and SoSo beats the rest. With no observers, the interval is RARELY_MS.
        observers.any { it is FavouritesObserver.Often } -> OFTEN_MS
        observers.any { it is FavouritesObserver.SoSo } -> SO_SO_MS
        else -> RARELY_MS
    }

    companion object {
        /**
         * 10 s, 60 s and 3 min, from the most frequent interval to the rarest.
         */
        private const val OFTEN_MS = 10_000L
        private const val SO_SO_MS = 60_000L
        private const val RARELY_MS = 180_000L
    }
}
