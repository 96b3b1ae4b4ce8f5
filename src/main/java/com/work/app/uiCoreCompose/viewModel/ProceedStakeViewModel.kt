/*
 * Turns bet taps into fast bets or coupon stakes and tells the UI whether to show an ordinar
 * sheet, hide it or do nothing. Fast bets go to a Koin-injected FastBetRepositoryImpl together
 * with an analytics bundle. Coupon taps are dispatched by CouponItemState and pass, in order,
 * checks for progress, user, betting problems and stake availability before the stake is added.
 * Only the first stake added to an empty coupon yields Show with an OrdinarItem; later stakes just
 * hide. Both paths build analytics through createAnalyticsBundle, which subclasses may override.
 */
package com.work.app.uiCoreCompose.viewModel

import com.work.app.model.CouponItemState
import com.work.app.model.FavouritesObserver
import com.work.app.model.IdentSourceClick
import com.work.app.model.OrdinarAnalyticsBundle
import com.work.app.model.OrdinarItem
import com.work.app.model.ProceedStakeResult
import com.work.app.model.Screen
import com.work.app.model.StakeModel
import com.work.app.model.currencyId
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.toMatchTab
import com.work.app.model.toUserProblemsBundle
import com.work.app.report.AppReport
import com.work.app.repository.CouponRepository
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.FastBetRepository
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.FastBetRepositoryImpl
import com.work.app.uiCoreCompose.components.lottie.impl.StopWatchLottieProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Suppress("LeakingThis")
abstract class ProceedStakeViewModel(
    screen: Screen,
    userRepository: UserRepository,
    observer: FavouritesObserver?,
    favouriteMatchesRepository: FavouriteMatchesRepository,
    val appReport: AppReport,
    val couponRepository: CouponRepository,
    val currenciesRepository: CurrenciesRepository
): BaseFavouriteMatchesViewModel(screen, observer, userRepository, favouriteMatchesRepository), KoinComponent, ProceedStakeContract {

    /**
     * Resolved lazily through Koin on first use, by the concrete implementation type, then exposed
     * as the FastBetRepository interface.
     */
    protected val fastBetRepository: FastBetRepository by inject<FastBetRepositoryImpl>()

    init {
        // Touches the provider object so that it gets initialized
        StopWatchLottieProvider
    }

    final override fun resetFastBet() {
        fastBetRepository.clearFastBet()
    }

    final override fun placeFastBet(stakeModel: StakeModel) {
        // An unavailable stake shows the default error dialog and submits nothing.
        if (stakeModel.stake.isAvailableBetting.not()) {
            showErrorDialog {
                setDefaultTitle()
                setDefaultMessage()
                setDefaultActions()
            }
            return
        }
        val analyticsBundle = createAnalyticsBundle(isFastBet = true, matchId = stakeModel.match.id)
        fastBetRepository.submitFastBet(stakeModel, analyticsBundle)
    }

    open fun createAnalyticsBundle(isFastBet: Boolean, matchId: Long): OrdinarAnalyticsBundle {
        // Example: isFastBet true gives FAST_BET_POPUP as the ordinar screen, while the view
        // model's own screen is still passed on as the source screen.
        val ordinarScreen = if (isFastBet) Screen.FAST_BET_POPUP else Screen.ORDINAR_BET
        val ordinarMatchTab = matchId.toMatchTab()
        return OrdinarAnalyticsBundle(ordinarScreen, ordinarMatchTab, isFastBet, screen, matchId)
    }

    final override fun proceedStake(couponItemState: CouponItemState): ProceedStakeResult {
        // Checked before the type dispatch, so an item in progress always hides, whatever its
        // state class.
        if (couponItemState.inProgress)
            return ProceedStakeResult.Hide
        return when (couponItemState) {
            is CouponItemState.Adding,
            is CouponItemState.Deleting -> ProceedStakeResult.Nothing
            is CouponItemState.Added -> {
                // An Added state passes its item and this screen to the coupon repository, then
                // hides.
                couponRepository.addCouponItem(couponItemState.item, screen)
                ProceedStakeResult.Hide
            }
            is CouponItemState.NotAdded -> {
                val user = userRepository.getUser()
                // Unlike the favourite toggle, this checks only for a null user, not for a login.
                if (user == null) {
                    navigate(navCmd = LoginNavCmd())
                    return ProceedStakeResult.Hide
                }
                val stake = couponItemState.stake
                val match = couponItemState.match
                val userProblemsBundle = user.toUserProblemsBundle(screen, IdentSourceClick.BET)
                // A betting problem carries its own navigation command and events, sent through
                // navigateWithEvents so the events are logged before navigating.
                if (userProblemsBundle.bettingProblem != null) {
                    navigateWithEvents(navCmdWithEvents = userProblemsBundle.bettingProblem!!)
                    return ProceedStakeResult.Hide
                }
                // Read before addStake, so it reflects the coupon as it was before this tap; size
                // 0 here means this stake becomes the first one.
                val isCouponEmpty = couponRepository.coupon.size == 0
                if (stake.isAvailableBetting.not()) {
                    if (isCouponEmpty) {
                        showErrorDialog {
                            setDefaultTitle()
                            setDefaultMessage()
                            setDefaultActions()
                        }
                    } else {
                        showErrorDialog {
                            setDefaultTitle()
                            setDefaultMessage()
                            setDefaultActions()
                        }
                    }
                    return ProceedStakeResult.Hide
                }
                couponRepository.addStake(stake, match, screen)
                // Only the first stake of an empty coupon opens the ordinar view, carrying the tap
                // time and the max payout of the user's currency.
                return if (isCouponEmpty) {
                    val currentTimeMillis = System.currentTimeMillis()
                    val currencyId = user.currencyId
                    val maxPayOut = currenciesRepository.getCurrencyById(currencyId).maxPayOut
                    val ordinarItem = OrdinarItem(stake, match, currentTimeMillis, maxPayOut = maxPayOut)
                    ProceedStakeResult.Show(ordinarItem, createAnalyticsBundle(isFastBet = false, matchId = match.id))
                } else {
                    ProceedStakeResult.Hide
                }
            }
        }
    }

}
