/*
 * Holds up to four captured arguments plus a changed mask. Each time the Compose runtime invokes
 * it with a Composer, it calls one composable again with those same arguments. kind, fixed at
 * construction, picks the composable: most kinds call Content on a list item held in target, kinds
 * 15 and 20 call Render on a popup window, and kinds 0, 12, 19 and 22 call top-level functions
 * that use their own argument order. Every branch passes the Composer it received plus
 * updateChangedFlags(changed | 1) and returns Unit.INSTANCE; the Integer argument is only
 * type-checked.
 */
package app.ui.restricted;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import com.work.api.model.BetResult;
import com.work.app.ui.appRestrictedFlow.AppRestrictedActivityKt;
import com.work.app.ui.balanceFlow.item.BalanceHeaderBonusesItem;
import com.work.app.ui.balanceFlow.item.BalanceHeaderItem;
import com.work.app.ui.balanceFlow.item.BonusItem;
import com.work.app.ui.balanceFlow.item.FinishedTransactionItem;
import com.work.app.ui.balanceFlow.item.NotFinishedTransactionItem;
import com.work.app.ui.balanceFlow.item.NotFinishedTransactionsItem;
import com.work.app.ui.balanceFlow.item.TransactionLoadItem;
import com.work.app.ui.mainFlow.MainViewModel;
import com.work.app.ui.mainMatchesFlow.item.InformerItem;
import com.work.app.ui.mainMatchesFlow.item.InformersItem;
import com.work.app.ui.mainMatchesFlow.item.MainFavouriteItem;
import com.work.app.ui.mainMatchesFlow.item.MainFavouritesItem;
import com.work.app.ui.mainMatchesFlow.item.MainFilterChipItem;
import com.work.app.ui.mainMatchesFlow.item.MainFilterResetItem;
import com.work.app.ui.mainMatchesFlow.item.MainFiltersItem;
import com.work.app.ui.mainMatchesFlow.item.MainHeaderItem;
import com.work.app.ui.mainMatchesFlow.item.MainPromoMediaListItem;
import com.work.app.ui.mainMatchesFlow.item.MainTopOffsetItem;
import com.work.app.ui.mainMatchesFlow.item.TopMatchItem;
import com.work.app.ui.mainMatchesFlow.item.TopMatchItemKt;
import com.work.app.ui.mainMatchesFlow.item.TopMatchOutrightItem;
import com.work.app.ui.mainMatchesFlow.item.TopToggleChampionshipItem;
import com.work.app.ui.popupWindowFlow.additionalSecurity.AdditionalSecurityPW;
import com.work.app.ui.popupWindowFlow.fastBet.FastBetPW;
import com.work.app.ui.webGamesFlow.item.WebGameItem;
import com.work.app.uiCoreCompose.components.betting.placedBet.common.CenterComponentKt;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition;
import com.work.app.uiCoreCompose.components.horizontalSports.item.ConfigureSportItem;
import com.work.app.uiCoreCompose.components.horizontalSports.item.SportItem;
import com.work.app.uiCoreCompose.routing.popupWindow.model.PopupWindowRoute;
import com.work.app.uiCoreCompose.utils.UiFeaturesHolder;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback that re-invokes one of several composables, selected by kind, with the
 * captured arguments.
 */
public final class ComposableItemRenderer implements Function2 {
	/**
	 * The mask saved at construction; invoke never modifies it, so every call derives the same
	 * flags from it.
	 */
	public final int changed;
	/**
	 * Which field holds which argument depends on kind. Most list items take target as the item,
	 * primary as the Modifier, secondary as the FlexibleCallback and tertiary as the
	 * FlexibleItemPosition.
	 */
	public final Object primary;
	/**
	 * Values 0 to 28 each have a branch; any other value, negatives included, falls to the default
	 * branch and is treated as a TransactionLoadItem.
	 */
	public final int kind;
	/**
	 * Holds the Modifier for kinds 15 and 20, a Pair for kind 12, a LifecycleOwner for kind 19, a
	 * String for kind 22 and a Function0 for kind 0.
	 */
	public final Object secondary;
	/**
	 * The receiver for Content or Render calls, or a String or Color argument for kinds 0, 12, 19
	 * and 22.
	 */
	public final Object target;
	/**
	 * Holds the MainViewModel for kinds 15 and 20; kind 0 reads it as a Function0, kind 12 as a
	 * Modifier, kind 19 as a Function1 and kind 22 as a BetResult.
	 */
	public final Object tertiary;

	/**
	 * Used for the popup-window kinds: the Modifier goes into secondary and the Function0 into
	 * primary, which is the slot order that cases 15 and 20 read back. Those cases cast target to
	 * AdditionalSecurityPW or FastBetPW, so the route passed must be of that type for the given
	 * kind, or invoke throws ClassCastException.
	 */
	public ComposableItemRenderer(PopupWindowRoute popupWindowRoute, Modifier modifier, Function0 function0, MainViewModel mainViewModel, int changed, int kind) {
		this.kind = kind;
		this.target = popupWindowRoute;
		this.secondary = modifier;
		this.primary = function0;
		this.tertiary = mainViewModel;
		this.changed = changed;
	}

	/**
	 * Copies the fields into locals, then branches once on kind. Each branch casts the slots to
	 * the types its callee expects, so a mismatch between kind and the stored objects shows up
	 * only when invoke runs, as a ClassCastException.
	 */
	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(Object composerArg, Object changedArg) {
		int kind = this.kind;
		Object primary = this.primary;
		Object secondary = this.secondary;
		int changed = this.changed;
		Object target = this.target;
		Object tertiary = this.tertiary;
		switch (kind) {
			case 0: {
				// The second argument must be a non-null Integer: the cast fails otherwise, and
				// getClass() throws on null. Its value is never read, because the flags come from
				// the stored changed field.
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				// Worked example of the flag step: changed 6 (binary 110) ORed with 1 gives 7
				// (111), and changed 7 stays 7, so the lowest bit is always set before
				// updateChangedFlags sees it. Here target is the String, and primary, secondary
				// and tertiary are the three Function0 callbacks.
				AppRestrictedActivityKt.AppRestrictedScreen((String) target, (Function0) primary, (Function0) secondary, (Function0) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				// Function2 must return an Object, and Unit.INSTANCE is Kotlin's value for no
				// result.
				return Unit.INSTANCE;
			}
			case 1: {
				// The Composer is taken from invoke's argument on every call rather than stored in
				// a field.
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				((InformerItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 2: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				((InformersItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 3: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				((MainFavouriteItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 4: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				((MainFavouritesItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 5: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				((MainFilterChipItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 6: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				MainFilterResetItem mainFilterResetItem = MainFilterResetItem.INSTANCE;
				((MainFilterResetItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 7: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				((MainFiltersItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 8: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				((MainHeaderItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 9: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				((MainPromoMediaListItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 10: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				MainTopOffsetItem mainTopOffsetItem = MainTopOffsetItem.INSTANCE;
				((MainTopOffsetItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 11: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				((TopMatchItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 12: {
				// Unlike the list items, teamNamesAndScore takes two Strings from target and
				// primary, the Pair from secondary, and the Modifier last, from tertiary.
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				TopMatchItemKt.teamNamesAndScore((String) target, (String) primary, (Pair) secondary, (Modifier) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 13: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				((TopMatchOutrightItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 14: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				((TopToggleChampionshipItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 15: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				// Render reads the Modifier from secondary and the Function0 from primary, the
				// reverse of the list-item slots; the first constructor stores them that way.
				AdditionalSecurityPW additionalSecurityPW = AdditionalSecurityPW.instance;
				((AdditionalSecurityPW) target).Render((Modifier) secondary, (Function0) primary, (MainViewModel) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 16: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				((WebGameItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 17: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				ConfigureSportItem configureSportItem = ConfigureSportItem.INSTANCE;
				((ConfigureSportItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 18: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				SportItem.Companion companion = SportItem.companion;
				((SportItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 19: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				// target is cast to Color here, so the Color arrives boxed in an Object field; the
				// other three slots carry the UiFeaturesHolder, LifecycleOwner and Function1, in
				// that order.
				LifecycleEffectKt.b((Color) target, (UiFeaturesHolder) primary, (LifecycleOwner) secondary, (Function1) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 20: {
				// Same slot layout as kind 15, with FastBetPW as the receiver.
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				FastBetPW fastBetPW = FastBetPW.INSTANCE;
				((FastBetPW) target).Render((Modifier) secondary, (Function0) primary, (MainViewModel) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 21: {
				// This SportItem comes from the sport filter dialog package and is a different
				// type from the horizontal-sports SportItem of kind 18, so the two kinds are not
				// interchangeable.
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				((com.work.app.ui.sportFilterDialogFlow.item.SportItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 22: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				// Matches the second constructor: the Modifier comes from primary, the two Strings
				// from target and secondary, and the BetResult from tertiary.
				CenterComponentKt.CenterComponent((Modifier) primary, (String) target, (String) secondary, (BetResult) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 23: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				((BalanceHeaderBonusesItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 24: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				((BalanceHeaderItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 25: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				((BonusItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 26: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				((FinishedTransactionItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 27: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				((NotFinishedTransactionItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			case 28: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				((NotFinishedTransactionsItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
			default: {
				// Reached for kind 29 and for every other value outside 0 to 28.
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				TransactionLoadItem transactionLoadItem = TransactionLoadItem.instance;
				((TransactionLoadItem) target).Content((Modifier) primary, (FlexibleCallback) secondary, (FlexibleItemPosition) tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			}
		}
	}

	/**
	 * Fixes kind at 22, so these arguments can only reach case 22; the slots chosen here are the
	 * ones that case reads.
	 */
	public ComposableItemRenderer(Modifier modifier, String str, String str2, BetResult betResult, int changed) {
		this.kind = 22;
		this.primary = modifier;
		this.target = str;
		this.secondary = str2;
		this.tertiary = betResult;
		this.changed = changed;
	}

	/**
	 * Stores the arguments in the slots in the order given. The caller must pass the kind whose
	 * branch casts each slot to the type actually supplied.
	 */
	public ComposableItemRenderer(Object target, Object primary, Object secondary, Object tertiary, int changed, int kind) {
		this.kind = kind;
		this.target = target;
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
		this.changed = changed;
	}
}
