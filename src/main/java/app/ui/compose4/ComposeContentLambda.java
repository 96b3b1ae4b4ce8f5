/*
 * Packages one pending composable call as a Kotlin Function2 so the Compose runtime can call it
 * again, with a Composer and a flag value, when that scope must recompose. A constructor captures
 * up to four arguments, a changed bit mask and a kind code. Later, invoke switches on the kind,
 * casts the captured objects to the types that kind's target expects, and calls the target with
 * the Composer it was handed. The same four fields carry different types for different kinds, so
 * the kind and the argument order chosen at construction must match the case in invoke. All fields
 * are final and only read after construction, and every path returns Unit.INSTANCE.
 */
package app.ui.compose4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.work.app.deepLink.DeepLinkAnalyzer;
import com.work.app.model.CustomLinkify;
import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.ui.basketFlow.item.ClearBasketItem;
import com.work.app.ui.basketFlow.item.ExpressBonusItem;
import com.work.app.ui.basketFlow.item.ExpressBonusPercentItem;
import com.work.app.ui.basketFlow.item.MultiItem;
import com.work.app.ui.basketFlow.item.OrdinarItem;
import com.work.app.ui.basketFlow.model.BasketCDR;
import com.work.app.ui.basketFlow.nested.expressBonusExtraDetailsDialog.ExtraDetailsDialogKt;
import com.work.app.ui.basketFlow.nested.expressBonusExtraDetailsDialog.model.ExtraDetailsCDR;
import com.work.app.ui.common.event.NavCmdEvents;
import com.work.app.ui.customApiUrlFlow.item.AddCustomApiUrlItem;
import com.work.app.ui.customApiUrlFlow.item.CustomApiUrlItem;
import com.work.app.ui.guideMatchTypeFlow.model.GuideMatchTypeCDR;
import com.work.app.ui.linkEditFlow.model.LinkEditCDR;
import com.work.app.ui.matchFlow.item.TimelineCompetitorAwaySubstitutionItem;
import com.work.app.ui.matchFlow.item.TimelineCompetitorHomeItem;
import com.work.app.ui.matchFlow.item.TimelineCompetitorHomeSubstitutionItem;
import com.work.app.ui.matchFlow.item.TimelineErrorItem;
import com.work.app.ui.matchFlow.item.TimelineLoadItem;
import com.work.app.ui.matchFlow.item.TimelineMatchEndedItem;
import com.work.app.ui.matchFlow.item.TimelineMatchStartedItem;
import com.work.app.ui.matchFlow.item.TimelineNoCompetitorItem;
import com.work.app.ui.matchFlow.item.TimelineNoEventsItem;
import com.work.app.ui.matchFlow.item.TimelineTopLoadItem;
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarContentKt;
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataContract;
import com.work.app.ui.networkViewerFlow.exploreHttpData.component.NVExploreHttpDataContentKt;
import com.work.app.ui.networkViewerFlow.exploreHttpData.model.ContentUiState;
import com.work.app.ui.santevaDialogFlow.model.SantevaCDR;
import com.work.app.ui.selectCountryFlow.item.SelectCountryItem;
import com.work.app.ui.selectCountryFlow.model.SelectCountryCDR;
import com.work.app.ui.selectorFlow.model.SelectorCDR;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition;
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingKt;
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogsRoutingHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Shared recompose lambda: re-invokes one of several composables with the captured arguments,
 * chosen by {@link #kind}.
 */
public final class ComposeContentLambda
implements Function2 {
    // Selects which composable is re-invoked.
    public final int kind;
    /**
     * Flag bits of the original call, replayed on each invoke after the lowest bit is set; for
     * example, a captured 6 (binary 110) becomes 7 (binary 111) before updateChangedFlags is
     * applied to it.
     */
    public final int changed;
    /**
     * Receiver of Content or DialogContent for most kinds; for kinds 11, 19, 20, 24 and the
     * default branch it is instead a plain argument: a NavCmdEvents, a String, a
     * ContentUiState.Data, a String and a TextWrapper respectively.
     */
    public final Object item;
    /**
     * Holds a Modifier only for the list-item kinds, kinds 19, 20 and 24, and the default branch;
     * the dialog kinds 17, 18, 21, 22, 23, 27 and 28 store their NavCmdEvents here, and kind 11
     * stores a CustomLinkify.
     */
    public final Object modifier;
    /**
     * Second argument slot: a FlexibleCallback for list items, a CustomLinkify for dialog kinds, a
     * DeepLinkAnalyzer for kind 11, a String for kind 24, a Function1 for kind 20, a Shape for
     * kind 19 and the first Function0 for the default branch.
     */
    public final Object secondary;
    /**
     * Third argument slot: a FlexibleItemPosition for list items, a DeepLinkAnalyzer for dialog
     * kinds, a ComposeDialogsRoutingHost for kind 11, a String for kind 24, the
     * NVExploreHttpDataContract for kind 20, a Function0 for kind 19 and the second Function0 for
     * the default branch.
     */
    public final Object tertiary;

    /**
     * Takes a typed Modifier first and stores it in modifier, which suits kinds whose target
     * starts with a Modifier. The kind is not checked against the argument types here, so a
     * mismatch shows up only as a ClassCastException when invoke runs.
     */
    public ComposeContentLambda(Modifier modifier, Object item, Object secondary, Object tertiary, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.item = item;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.changed = changed;
    }

    /**
     * Called by the runtime with a Composer and a boxed Integer; the Composer goes to the target
     * unchanged, while the flags sent on are rebuilt from the captured changed field. Each branch
     * returns Unit.INSTANCE, the Kotlin unit value expected from a Function2 that stands for a
     * Unit-returning lambda.
     */
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // Each case ends in a return, so there is no fall-through and the order of cases has no
        // effect; a new kind needs a number not already used and not 29, which the third
        // constructor relies on reaching the default branch.
        switch (this.kind) {
            // Catches every kind without its own case, including the 29 set by the five-argument
            // constructor; any other unlisted number, such as 30 or -1, also lands here and is
            // cast to the NotAuthContent argument types.
            default: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // Every target receives updateChangedFlags(changed | 1); setting bit 0, which
                // Compose treats as its force flag, makes the target run its body again instead of
                // skipping when its inputs compare equal.
                BroadcastTopBarContentKt.NotAuthContent((TextWrapper)this.item, (Function0)this.secondary, (Function0)this.tertiary, (Modifier)this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Dialog kinds 17, 18, 21, 22, 23, 27 and 28 share one shape: item is a dialog model
            // whose DialogContent takes the NavCmdEvents held in modifier, then the CustomLinkify
            // from secondary and the DeepLinkAnalyzer from tertiary.
            case 28: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                ExtraDetailsCDR extraDetailsCDR = ExtraDetailsCDR.INSTANCE;
                ((ExtraDetailsCDR)this.item).DialogContent((NavCmdEvents)this.modifier, (CustomLinkify)this.secondary, (DeepLinkAnalyzer)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Same dialog call as kind 28, with a SelectorCDR as the receiver.
            case 27: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                ((SelectorCDR)this.item).DialogContent((NavCmdEvents)this.modifier, (CustomLinkify)this.secondary, (DeepLinkAnalyzer)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // The list-item kinds are 0–10, 12–16, 25 and 26. Each calls Content on item with
            // modifier, a FlexibleCallback from secondary and a FlexibleItemPosition from
            // tertiary.
            case 26: {
                // Kind 26 renders a CustomApiUrlItem and kind 25 an AddCustomApiUrlItem; both take
                // the receiver from item and follow the shared list-item call.
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                ((CustomApiUrlItem)this.item).Content((Modifier)this.modifier, (FlexibleCallback)this.secondary, (FlexibleItemPosition)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                AddCustomApiUrlItem addCustomApiUrlItem = AddCustomApiUrlItem.INSTANCE;
                ((AddCustomApiUrlItem)this.item).Content((Modifier)this.modifier, (FlexibleCallback)this.secondary, (FlexibleItemPosition)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // The only kind whose three non-Modifier slots are all Strings; ExtraDetailsDialog is
            // a top-level function, so there is no receiver and item becomes its second argument,
            // after the Modifier.
            case 24: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                ExtraDetailsDialogKt.ExtraDetailsDialog((Modifier)this.modifier, (String)this.item, (String)this.secondary, (String)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                SantevaCDR santevaCDR = SantevaCDR.INSTANCE;
                ((SantevaCDR)this.item).DialogContent((NavCmdEvents)this.modifier, (CustomLinkify)this.secondary, (DeepLinkAnalyzer)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Kind 22 calls DialogContent on a BasketCDR; as with the other dialog kinds, the
            // lambda must be built with the model in item and the NavCmdEvents in modifier, or the
            // casts fail here.
            case 22: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int stability = BasketCDR.stability;
                ((BasketCDR)this.item).DialogContent((NavCmdEvents)this.modifier, (CustomLinkify)this.secondary, (DeepLinkAnalyzer)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                ((SelectCountryCDR)this.item).DialogContent((NavCmdEvents)this.modifier, (CustomLinkify)this.secondary, (DeepLinkAnalyzer)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // DataComponent takes the Modifier, the ContentUiState.Data from item, the Function1
            // from secondary and the contract from tertiary, in that order; swapping slots at
            // construction fails at these casts.
            case 20: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                Function1 function1 = (Function1)this.secondary;
                NVExploreHttpDataContract contract = (NVExploreHttpDataContract)this.tertiary;
                NVExploreHttpDataContentKt.DataComponent((Modifier)this.modifier, (ContentUiState.Data)this.item, function1, contract, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // ClickableTagComponent takes the Modifier, then the String from item, the Shape from
            // secondary and the Function0 from tertiary.
            case 19: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                Shape shape = (Shape)this.secondary;
                Function0 function0 = (Function0)this.tertiary;
                NVExploreHttpDataContentKt.ClickableTagComponent((Modifier)this.modifier, (String)this.item, shape, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                ((LinkEditCDR)this.item).DialogContent((NavCmdEvents)this.modifier, (CustomLinkify)this.secondary, (DeepLinkAnalyzer)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                ((GuideMatchTypeCDR)this.item).DialogContent((NavCmdEvents)this.modifier, (CustomLinkify)this.secondary, (DeepLinkAnalyzer)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Kinds 12 to 16 are basket entries in numeric order: ClearBasketItem,
            // ExpressBonusItem, ExpressBonusPercentItem, MultiItem and OrdinarItem, each using the
            // shared list-item call.
            case 16: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                OrdinarItem.Companion companion = OrdinarItem.Companion;
                ((OrdinarItem)this.item).Content((Modifier)this.modifier, (FlexibleCallback)this.secondary, (FlexibleItemPosition)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                MultiItem.Companion companion = MultiItem.Companion;
                ((MultiItem)this.item).Content((Modifier)this.modifier, (FlexibleCallback)this.secondary, (FlexibleItemPosition)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                ((ExpressBonusPercentItem)this.item).Content((Modifier)this.modifier, (FlexibleCallback)this.secondary, (FlexibleItemPosition)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                ExpressBonusItem expressBonusItem = ExpressBonusItem.INSTANCE;
                ((ExpressBonusItem)this.item).Content((Modifier)this.modifier, (FlexibleCallback)this.secondary, (FlexibleItemPosition)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                ((ClearBasketItem)this.item).Content((Modifier)this.modifier, (FlexibleCallback)this.secondary, (FlexibleItemPosition)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // The only kind where no slot holds a Modifier; showDialogs receives item, modifier,
            // secondary and tertiary, in field order, as NavCmdEvents, CustomLinkify,
            // DeepLinkAnalyzer and ComposeDialogsRoutingHost.
            case 11: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                ComposeDialogRoutingKt.showDialogs((NavCmdEvents)this.item, (CustomLinkify)this.modifier, (DeepLinkAnalyzer)this.secondary, (ComposeDialogsRoutingHost)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Kind 10 is the country-selection list entry and sits between the timeline kinds 0 to
            // 9 and the routing kind 11.
            case 10: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                ((SelectCountryItem)this.item).Content((Modifier)this.modifier, (FlexibleCallback)this.secondary, (FlexibleItemPosition)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                TimelineTopLoadItem timelineTopLoadItem = TimelineTopLoadItem.INSTANCE;
                ((TimelineTopLoadItem)this.item).Content((Modifier)this.modifier, (FlexibleCallback)this.secondary, (FlexibleItemPosition)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                TimelineNoEventsItem timelineNoEventsItem = TimelineNoEventsItem.INSTANCE;
                ((TimelineNoEventsItem)this.item).Content((Modifier)this.modifier, (FlexibleCallback)this.secondary, (FlexibleItemPosition)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                ((TimelineNoCompetitorItem)this.item).Content((Modifier)this.modifier, (FlexibleCallback)this.secondary, (FlexibleItemPosition)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                ((TimelineMatchStartedItem)this.item).Content((Modifier)this.modifier, (FlexibleCallback)this.secondary, (FlexibleItemPosition)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                ((TimelineMatchEndedItem)this.item).Content((Modifier)this.modifier, (FlexibleCallback)this.secondary, (FlexibleItemPosition)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                TimelineLoadItem timelineLoadItem = TimelineLoadItem.INSTANCE;
                ((TimelineLoadItem)this.item).Content((Modifier)this.modifier, (FlexibleCallback)this.secondary, (FlexibleItemPosition)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                ((TimelineErrorItem)this.item).Content((Modifier)this.modifier, (FlexibleCallback)this.secondary, (FlexibleItemPosition)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                ((TimelineCompetitorHomeSubstitutionItem)this.item).Content((Modifier)this.modifier, (FlexibleCallback)this.secondary, (FlexibleItemPosition)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                ((TimelineCompetitorHomeItem)this.item).Content((Modifier)this.modifier, (FlexibleCallback)this.secondary, (FlexibleItemPosition)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Kinds 0 to 9 are timeline entries; kind 0 is TimelineCompetitorAwaySubstitutionItem,
            // kind 1 the home item and kind 2 the home substitution item, so the numbers do not
            // follow a home-then-away order.
            case 0: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                ((TimelineCompetitorAwaySubstitutionItem)this.item).Content((Modifier)this.modifier, (FlexibleCallback)this.secondary, (FlexibleItemPosition)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes item first and modifier as an untyped Object, which lets kind 11 and the dialog kinds
     * put a NavCmdEvents or CustomLinkify into modifier. It has the same arity as the first
     * constructor, which Java prefers as more specific whenever the first argument's static type
     * is Modifier, so such a call stores that argument in modifier, not in item.
     */
    public ComposeContentLambda(Object item, Object modifier, Object secondary, Object tertiary, int changed, int kind) {
        this.kind = kind;
        this.item = item;
        this.modifier = modifier;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.changed = changed;
    }

    /**
     * Fixes the kind at 29, which has no case of its own, so invoke always takes the default
     * branch and calls NotAuthContent with the TextWrapper, both Function0 values and the
     * Modifier.
     */
    public ComposeContentLambda(TextWrapper textWrapper, Function0 function0, Function0 function02, Modifier modifier, int changed) {
        this.kind = 29;
        this.item = textWrapper;
        this.secondary = function0;
        this.tertiary = function02;
        this.modifier = modifier;
        this.changed = changed;
    }
}
