/*
 * Holds the arguments of one composable call and replays that call when invoked as a Function2, so
 * the same content can run again with a fresh Composer. A constructor stores four objects, a
 * changed bitmask and a caseId; invoke switches on caseId, casts the stored objects back to the
 * types that branch needs, and calls an item's ItemContent or ComposeItem, a model's Content, or a
 * top-level content function. Which field holds which object depends on the constructor used, so
 * the caseId and the constructor must agree. The second argument of invoke is never read, and
 * every branch returns Unit.INSTANCE.
 */
package app.ui.history;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.work.app.deepLink.DeepLinkAnalyzer;
import com.work.app.model.CustomLinkify;
import com.work.app.model.ToolbarIconFormat;
import com.work.app.ui.betFlow.success.model.BetSuccessCDR;
import com.work.app.ui.common.event.NavCmdEvents;
import com.work.app.ui.common.item.ChampHeaderItem;
import com.work.app.ui.common.item.CrutchHeaderItem;
import com.work.app.ui.common.item.CrutchHorizontalItem;
import com.work.app.ui.common.item.CrutchPointItem;
import com.work.app.ui.common.item.ErrorItem;
import com.work.app.ui.common.item.ListCaptionItem;
import com.work.app.ui.common.item.ListHeaderItem;
import com.work.app.ui.common.item.ListSimpleIslandItem;
import com.work.app.ui.common.item.ListSimpleIslandLoadItem;
import com.work.app.ui.common.item.ListSimpleItem;
import com.work.app.ui.common.item.ListSmallOffsetItem;
import com.work.app.ui.common.item.ListThinOffsetItem;
import com.work.app.ui.common.item.LoadMiniItem;
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.model.InfoCDR;
import com.work.app.ui.historyDetailsFlow.HistoryDetailsContentKt;
import com.work.app.ui.historyDetailsFlow.HistoryDetailsState;
import com.work.app.ui.historyDetailsFlow.item.HistoryEventHeaderItem;
import com.work.app.ui.historyDetailsFlow.item.HistoryEventItem;
import com.work.app.ui.notificationsFlow.item.NotificationItem;
import com.work.app.ui.notificationsFlow.item.NotificationLoadItem;
import com.work.app.ui.searchMatchesFlow.item.SearchQueryHeaderItem;
import com.work.app.ui.searchMatchesFlow.item.SearchQueryItem;
import com.work.app.ui.settingsFlow.item.SettingHeaderLoggedItem;
import com.work.app.ui.settingsFlow.item.SettingHeaderNotLoggedItem;
import com.work.app.ui.settingsFlow.item.SettingLogoutItem;
import com.work.app.ui.shareBetFlow.item.GifItem;
import com.work.app.ui.shareBetFlow.item.GifLoadItem;
import com.work.app.ui.shareBetFlow.item.NoGifItem;
import com.work.app.ui.updateFlow.descriptionScreen.UpdateDescriptionContentKt;
import com.work.app.ui.updateFlow.descriptionScreen.UpdateDescriptionDestination;
import com.work.app.ui.updateFlow.descriptionScreen.UpdateDescriptionViewModel;
import com.work.app.uiCoreCompose.components.error.model.ErrorCDR;
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback shared by several composables; caseId selects which one is re-invoked
 * with the captured arguments.
 */
public final class ListItemComposable implements Function2 {
    /**
     * Selects the branch of invoke; 0 to 28 each pick a specific call, and any other value,
     * negatives included, falls to the default branch.
     */
    public final int caseId;
    /**
     * Despite its name, this field holds whatever the chosen constructor stored there: the item
     * from the typed constructor, or the second argument of the untyped one. Some cases cast it to
     * HistoryDetailsState, Modifier.Companion, UpdateDescriptionDestination or NavCmdEvents
     * instead of an item.
     */
    public final Object receiver;
    /**
     * Holds a Modifier for most cases, but cases 2, 7, 8, 16, 24 and 25 call a method on the
     * object stored here, and case 6 passes it as an UpdateDescriptionViewModel.
     */
    public final Object modifier;
    /**
     * Usually a FlexibleCallback; case 0 treats it as a Function1, case 6 as a ToolbarIconFormat
     * and cases 7, 8 and 16 as a CustomLinkify.
     */
    public final Object callback;
    /**
     * Usually a FlexibleItemPosition; case 0 treats it as a Function0, case 6 as a State and cases
     * 7, 8 and 16 as a DeepLinkAnalyzer.
     */
    public final Object position;
    /**
     * The caller's changed bitmask, stored unmodified so each replay derives its flags from the
     * same starting value.
     */
    public final int changed;

    /**
     * Typed constructor for item content: the item goes to receiver and the modifier to modifier,
     * matching the branches that call ItemContent on receiver, such as cases 1, 3 or 9.
     */
    public ListItemComposable(FlexibleComposeItem item, Modifier modifier, FlexibleCallback callback,
            FlexibleItemPosition position, int changed, int caseId) {
        this.caseId = caseId;
        this.receiver = item;
        this.modifier = modifier;
        this.callback = callback;
        this.position = position;
        this.changed = changed;
    }

    /**
     * Untyped constructor with a different mapping: first goes to modifier and second to receiver.
     * Branches that call a method on modifier, such as 2, 7 or 24, depend on this order; storing
     * objects in an order a branch does not expect makes its cast throw ClassCastException.
     */
    public ListItemComposable(Object first, Object second, Object third, Object fourth, int changed, int caseId) {
        this.caseId = caseId;
        this.modifier = first;
        this.receiver = second;
        this.callback = third;
        this.position = fourth;
        this.changed = changed;
    }

    /**
     * p0 must be the Composer to compose with; every branch casts it, so any other type throws
     * ClassCastException. p1 is ignored in all branches.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        final Object position = this.position;
        final Object callback = this.callback;
        final Object modifier = this.modifier;
        final Object receiver = this.receiver;
        final int changed = this.changed;
        // Each branch follows one pattern: cast the stored objects, set bit 0 of changed, pass it
        // through updateChangedFlags and make the call. A new case needs a caseId here and a
        // creator that stores objects in the order its branch casts them.
        switch (this.caseId) {
            case 0: {
                Composer composer = (Composer) p0;
                // OR with 0x1 sets only the lowest bit, so the result is the same whether or not
                // the caller already set it: changed 6 gives 7, and changed 7 stays 7. That value
                // then goes through the runtime's updateChangedFlags before the call.
                final int dirty = changed | 0x1;
                // The top-level function takes the modifier first and the state second, which is
                // why this branch reads modifier as a Modifier and receiver as a
                // HistoryDetailsState, with callback as a Function1 and position as a Function0.
                HistoryDetailsContentKt.HistoryDetailsContent((Modifier) modifier, (HistoryDetailsState) receiver, (Function1) callback, (Function0) position, composer, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 1: {
                // Reading the singleton makes sure the object is initialized
                SearchQueryHeaderItem instance = SearchQueryHeaderItem.instance;
                final int dirty = changed | 0x1;
                ((SearchQueryHeaderItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 2: {
                // Here the item sits in modifier and receiver holds a Modifier.Companion, so this
                // branch calls ComposeItem on the item rather than ItemContent and passes the
                // companion as the modifier.
                final int dirty = changed | 0x1;
                ((SearchQueryItem) modifier).ComposeItem((Modifier.Companion) receiver, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 3: {
                final int dirty = changed | 0x1;
                ((SettingHeaderLoggedItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 4: {
                // Same singleton read as case 1; cases 5, 12, 18, 19, 20 and the default branch
                // repeat it before calling ItemContent on receiver.
                SettingHeaderNotLoggedItem instance = SettingHeaderNotLoggedItem.instance;
                final int dirty = changed | 0x1;
                ((SettingHeaderNotLoggedItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 5: {
                SettingLogoutItem instance = SettingLogoutItem.instance;
                final int dirty = changed | 0x1;
                ((SettingLogoutItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) p0;
                final int dirty = changed | 0x1;
                // Unlike the item branches, this calls a top-level content function with a view
                // model, a destination, a toolbar icon format and a State, so none of the four
                // objects is a callback or position here.
                UpdateDescriptionContentKt.UpdateDescriptionContent((UpdateDescriptionViewModel) modifier, (UpdateDescriptionDestination) receiver, (ToolbarIconFormat) callback, (State) position, composer, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) p0;
                // Reading the static stability value touches BetSuccessCDR so its class is
                // initialized before Content runs on the instance held in modifier.
                int stability = BetSuccessCDR.stability;
                final int dirty = changed | 0x1;
                ((BetSuccessCDR) modifier).Content((NavCmdEvents) receiver, (CustomLinkify) callback, (DeepLinkAnalyzer) position, composer, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 8: {
                // Cases 7, 8 and 16 share the Content signature: the object whose Content runs is
                // held in modifier, while the navigation events, link helper and deep link
                // analyzer come from receiver, callback and position.
                Composer composer = (Composer) p0;
                final int dirty = changed | 0x1;
                ((InfoCDR) modifier).Content((NavCmdEvents) receiver, (CustomLinkify) callback, (DeepLinkAnalyzer) position, composer, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 9: {
                final int dirty = changed | 0x1;
                ((HistoryEventHeaderItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 10: {
                final int dirty = changed | 0x1;
                ((HistoryEventItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 11: {
                final int dirty = changed | 0x1;
                ((NotificationItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 12: {
                NotificationLoadItem instance = NotificationLoadItem.instance;
                final int dirty = changed | 0x1;
                ((NotificationLoadItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 13: {
                final int dirty = changed | 0x1;
                ((GifItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 14: {
                final int dirty = changed | 0x1;
                ((GifLoadItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 15: {
                final int dirty = changed | 0x1;
                ((NoGifItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) p0;
                final int dirty = changed | 0x1;
                ((ErrorCDR) modifier).Content((NavCmdEvents) receiver, (CustomLinkify) callback, (DeepLinkAnalyzer) position, composer, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 17: {
                final int dirty = changed | 0x1;
                ((ChampHeaderItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 18: {
                CrutchHeaderItem instance = CrutchHeaderItem.instance;
                final int dirty = changed | 0x1;
                ((CrutchHeaderItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 19: {
                CrutchHorizontalItem instance = CrutchHorizontalItem.instance;
                final int dirty = changed | 0x1;
                ((CrutchHorizontalItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 20: {
                CrutchPointItem instance = CrutchPointItem.instance;
                final int dirty = changed | 0x1;
                ((CrutchPointItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 21: {
                final int dirty = changed | 0x1;
                ((ErrorItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 22: {
                final int dirty = changed | 0x1;
                ((ListCaptionItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 23: {
                final int dirty = changed | 0x1;
                ((ListHeaderItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer) p0;
                final int dirty = changed | 0x1;
                ((ListSimpleIslandItem) modifier).ComposeItem((Modifier.Companion) receiver, (FlexibleCallback) callback, (FlexibleItemPosition) position, composer, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) p0;
                final int dirty = changed | 0x1;
                ((ListSimpleIslandLoadItem) modifier).ComposeItem((Modifier.Companion) receiver, (FlexibleCallback) callback, (FlexibleItemPosition) position, composer, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 26: {
                final int dirty = changed | 0x1;
                ((ListSimpleItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 27: {
                final int dirty = changed | 0x1;
                ((ListSmallOffsetItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            case 28: {
                final int dirty = changed | 0x1;
                ((ListThinOffsetItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                return Unit.INSTANCE;
            }
            // Any caseId outside 0 to 28, such as 29 or -1, lands here and casts receiver to
            // LoadMiniItem, so a caseId meant for another item would fail that cast rather than be
            // skipped.
            default: {
                LoadMiniItem instance = LoadMiniItem.instance;
                final int dirty = changed | 0x1;
                ((LoadMiniItem) receiver).ItemContent((Modifier) modifier, (FlexibleCallback) callback, (FlexibleItemPosition) position, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty));
                // Every branch returns Unit.INSTANCE; the only effect of invoke is the composition
                // done by the call.
                return Unit.INSTANCE;
            }
        }
    }
}
