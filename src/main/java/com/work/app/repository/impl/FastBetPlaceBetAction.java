/*
 * Runs one fast-bet attempt: it clears the pending countdown, asks the repository what, if
 * anything, blocks a bet for this amount, screen and stake, then acts on the answer. With no
 * problem it builds a single ordinar item and a place-bet request and passes both to the
 * repository. Otherwise it logs the problem's analytics event and, depending on the kind of
 * problem, runs a navigation command or publishes an error state. All effects go through the
 * shared repository, so an instance only carries the arguments for one attempt.
 */
package com.work.app.repository.impl;

import com.work.api.model.Match;
import com.work.api.model.Stake;
import com.work.app.model.AmountWrapper;
import com.work.app.model.CUserExtKt;
import com.work.app.model.FastBetProblem;
import com.work.app.model.OrdinarAnalyticsBundle;
import com.work.app.model.OrdinarItem;
import com.work.app.model.OrdinarItemExtKt;
import com.work.app.model.PlaceBet;
import com.work.app.model.Screen;
import com.work.app.model.StakeModel;
import com.work.app.model.User;
import com.work.app.util.HelpFunctionsJVMKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import kotlinx.coroutines.BuildersKt;

public final class FastBetPlaceBetAction implements Function0<Unit> {
	public final FastBetRepositoryImpl repository;
	public final Screen screen;
	public final AmountWrapper amountWrapper;
	public final StakeModel stakeModel;
	public final OrdinarAnalyticsBundle analyticsBundle;

	public FastBetPlaceBetAction(FastBetRepositoryImpl fastBetRepositoryImpl, Screen screen, AmountWrapper amountWrapper, StakeModel stakeModel, OrdinarAnalyticsBundle ordinarAnalyticsBundle) {
		repository = fastBetRepositoryImpl;
		this.screen = screen;
		this.amountWrapper = amountWrapper;
		this.stakeModel = stakeModel;
		this.analyticsBundle = ordinarAnalyticsBundle;
	}

	// Places the fast bet when nothing blocks it, otherwise reports the problem
	@Override
	public final Unit invoke() {
		FastBetRepositoryImpl fastBetRepositoryImpl = repository;
		// Cleared before the check so the countdown is reset whatever the outcome.
		fastBetRepositoryImpl.setPendingCountDownMillis(null);
		AmountWrapper amountWrapper = this.amountWrapper;
		Screen screen = this.screen;
		StakeModel stakeModel = this.stakeModel;
		FastBetProblem fastBetProblem = fastBetRepositoryImpl.checkFastBetProblem(amountWrapper, screen, stakeModel);
		// Not means nothing blocks the bet; it carries the user whose currency sets the payout
		// cap.
		if (fastBetProblem instanceof FastBetProblem.Not) {
			User user = ((FastBetProblem.Not) fastBetProblem).getUser();
			Stake stake = stakeModel.getStake();
			Match match = stakeModel.getMatch();
			Regex regex = HelpFunctionsJVMKt.getPasswordRegex();
			// The item is stamped with the current wall-clock time, and its payout cap comes from
			// looking up the user's currency id in the currencies repository.
			OrdinarItem ordinarItem = new OrdinarItem(stake, match, System.currentTimeMillis(), fastBetRepositoryImpl.getCurrenciesRepository().getCurrencyById(CUserExtKt.getCurrencyId(user)).getMaxPayOut(), false);
			// Converts the item into an ordinar request with the entered amount and the coupon
			// currently held by the coupon repository.
			PlaceBet.Ordinar placeBet = OrdinarItemExtKt.toPlaceBet(ordinarItem, amountWrapper.getAmountBd(), fastBetRepositoryImpl.getCouponRepository().getCoupon().getCoupon());
			OrdinarAnalyticsBundle ordinarAnalyticsBundle = analyticsBundle;
			fastBetRepositoryImpl.placeFastOrdinarBet(stakeModel, amountWrapper, placeBet, ordinarAnalyticsBundle, screen, ordinarItem);
			return Unit.INSTANCE;
		} else if (fastBetProblem instanceof FastBetProblem.WithNavCmd) {
			// For a problem that needs the user sent elsewhere, the event is logged before the
			// navigation command runs.
			FastBetProblem.WithNavCmd withNavCmd = (FastBetProblem.WithNavCmd) fastBetProblem;
			fastBetRepositoryImpl.getReport().logEvent(withNavCmd.getEvent());
			fastBetRepositoryImpl.handleNavCmd(withNavCmd.getNavCmd());
			return Unit.INSTANCE;
		} else if (fastBetProblem instanceof FastBetProblem.Other) {
			fastBetRepositoryImpl.getReport().logEvent(((FastBetProblem.Other) fastBetProblem).getEvent());
			return Unit.INSTANCE;
		} else if (fastBetProblem instanceof FastBetProblem.WithErrorState) {
			// The event is logged first, then the error is written to the repository's state flow
			// so observers can show it.
			FastBetProblem.WithErrorState withErrorState = (FastBetProblem.WithErrorState) fastBetProblem;
			fastBetRepositoryImpl.getReport().logEvent(withErrorState.getEvent());
			fastBetRepositoryImpl.stateFlow.setValue(withErrorState.getFastBetErrorState());
			return Unit.INSTANCE;
		} else {
			// Reached only if checkFastBetProblem returns a kind that none of the four branches
			// above handles.
			throw new NoWhenBranchMatchedException();
		}
	}
}
