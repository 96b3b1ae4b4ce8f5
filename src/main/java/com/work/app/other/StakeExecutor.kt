package com.work.app.other

import android.net.Uri
import com.work.api.model.MatchType
import com.work.api.model.MatchTypeWrapper
import com.work.api.model.isLive
import com.work.app.AppSession
import com.work.app.mapper.MatchMapper
import com.work.app.model.OrdinarAnalyticsBundle
import com.work.app.model.OrdinarItem
import com.work.app.model.Screen
import com.work.app.model.User
import com.work.app.model.currencyId
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.navCmd.OrdinarShowNavCmd
import com.work.app.model.toBettingProblem
import com.work.app.network.ApiScope
import com.work.app.report.AppReport
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.UserRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StakeExecutor(
    private val apiScope: ApiScope,
    private val appReport: AppReport,
    private val matchMapper: MatchMapper,
    private val navCmdPipeline: NavCmdPipeline,
    private val userRepository: UserRepository,
    private val currenciesRepository: CurrenciesRepository,
) : CoroutineScope {

    /**
     * The context has no Job, so each launch is a separate root coroutine that nothing here
     * cancels, and the work runs off the main thread.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * Opens a stake from a deep link. A missing user is sent to login with the same URI, a user
     * with a betting problem gets that problem's navigation, and otherwise the ordinar bet screen
     * opens.
     */
    fun execute(stakeId: Long, matchId: Long, deepLinkUri: Uri) {
        launch {
            // Each return@launch leaves the whole coroutine, so onSuccess runs only once an
            // OrdinarItem is built. Exceptions are caught here and nothing is sent.
            runCatching {
                when (val user = userRepository.getUser()) {
                    null -> {
                        delay(500)
                        navCmdPipeline.dispatch(LoginNavCmd(deepLinkUri))
                        return@launch
                    }

                    else -> {
                        when (val error = user.toBettingProblem(AppSession.currentScreen)) {
                            null -> {
                                // Only line and live matches can be opened for a stake
                                val matchTypeWrapper = apiScope.baseProvider.getApi().matchApi
                                    .getMatchType(matchId)
                                    .let {
                                        // A RESULTS match ends the flow without opening anything.
                                        when (it.matchType) {
                                            MatchType.LINE, MatchType.LIVE -> it
                                            MatchType.RESULTS -> null
                                        }
                                    } ?: return@launch

                                loadOrdinarItem(user, stakeId, matchTypeWrapper) ?: return@launch
                            }

                            else -> {
                                delay(500)

                                // Events are logged before the problem's navigation command is
                                // sent.
                                error.events.forEach { event -> appReport.logEvent(event) }

                                navCmdPipeline.dispatch(error.navCmd)
                                return@launch
                            }
                        }
                    }
                }
            }.onSuccess { ordinarItem ->
                navCmdPipeline.dispatch(
                    OrdinarShowNavCmd(
                        ordinarItem = ordinarItem,
                        initialAmount = null,
                        ordinarAnalyticsBundle = OrdinarAnalyticsBundle(
                            screen = Screen.ORDINAR_BET,
                            matchTab = null,
                            isFastBet = false,
                            fromScreen = Screen.DEEPLINK,
                            baseMatchId = null,
                        ),
                        initialCoefficientsChanges = null,
                    )
                )
            }
        }
    }

    private suspend fun loadOrdinarItem(
        user: User,
        stakeId: Long,
        matchTypeWrapper: MatchTypeWrapper
    ): OrdinarItem? {
        val matchesApi = apiScope.baseProvider.getApi().matchApi

        val fullMatch = matchesApi
            .getMatch(
                matchTypeWrapper.matchType.isLive(),
                matchTypeWrapper.matchId,
                matchTypeWrapper.sportId
            ).let { matchMapper.mapFullMatch(it) }

        // Searches every category. If no stake has this id, null is returned and no screen opens.
        val stake = fullMatch.categories
            .flatMap { it.stakes }
            .find { it.stakeId == stakeId }
            ?: return null

        // The user's currency sets the maximum payout on the item.
        val currency = currenciesRepository.getCurrencyById(user.currencyId)
        return OrdinarItem(
            stake = stake,
            match = fullMatch.match.preferableMatch,
            timestamp = System.currentTimeMillis(),
            maxPayOut = currency.maxPayOut
        )
    }

}
