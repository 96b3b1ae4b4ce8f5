/*
 * Replays one of thirty composables when a Compose recompose scope restarts. The constructor
 * captures a selector, up to four arguments and the caller's change flags. invoke casts those
 * arguments back to the types the chosen callee expects. Kinds 0 to 28 each map to one callee, and
 * any other value falls through to PMStoriesItem. Most kinds call a Content or ComposeContent
 * method on the target item with modifier, FlexibleCallback and FlexibleItemPosition, but kinds 14
 * to 18 use the same four slots for other types, so what each slot holds depends on kind.
 */
package app.ui;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.work.app.deepLink.DeepLinkAnalyzer;
import com.work.app.model.CustomLinkify;
import com.work.app.ui.common.event.NavCmdEvents;
import com.work.app.ui.common.item.MatchClassicItem;
import com.work.app.ui.common.item.MatchClassicLoadItem;
import com.work.app.ui.common.item.MatchCompactItem;
import com.work.app.ui.common.item.MatchCompactLoadItem;
import com.work.app.ui.common.item.MatchModernItem;
import com.work.app.ui.common.item.MatchModernLoadItem;
import com.work.app.ui.common.item.MatchNoFiltersItem;
import com.work.app.ui.common.item.NeedAuthItem;
import com.work.app.ui.common.item.SettingChangeableItem;
import com.work.app.ui.common.item.SettingInformativeItem;
import com.work.app.ui.common.item.SettingNavigableItem;
import com.work.app.ui.common.item.SpacerComposeItem;
import com.work.app.ui.common.item.SpacerItem;
import com.work.app.ui.common.item.SportHeaderItem;
import com.work.app.ui.common.promoMedia.item.PMStoriesItem;
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.model.KeyWordsCDR;
import com.work.app.ui.historyFlow.HistoryContract;
import com.work.app.ui.historyFlow.component.filtersLayout.ComponentsKt;
import com.work.app.ui.passAgainFlow.model.PassAgainCDR;
import com.work.app.ui.qlFlow.enableBiometrics.model.EnableBiometricsCDR;
import com.work.app.ui.secret.item.SecretABGroupItem;
import com.work.app.ui.secret.item.SecretCellApiUrlItem;
import com.work.app.ui.secret.item.SecretCellItem;
import com.work.app.ui.secret.item.SecretCellNavigableItem;
import com.work.app.ui.secret.item.SecretHeaderItem;
import com.work.app.ui.secret.item.SecretPlatformAndSecretItem;
import com.work.app.ui.secret.item.SecretTestModeItem;
import com.work.app.uiCoreCompose.components.betting.ActionButtonEffects;
import com.work.app.uiCoreCompose.components.betting.basketActionButton.BasketActionButtonContract;
import com.work.app.uiCoreCompose.components.betting.basketActionButton.component.BasketActionButtonComponentKt;
import com.work.app.uiCoreCompose.components.filterChip.item.ClearFilterChipItem;
import com.work.app.uiCoreCompose.components.filterChip.item.FilterChipItem;
import com.work.app.uiCoreCompose.components.filterChip.item.FilterChipLoadItem;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemContentComposable implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 28 each pick one callee, and every other value, including
     * negatives, takes the PMStoriesItem branch. It must agree with the runtime types stored in
     * the other fields, or a cast in invoke throws ClassCastException.
     */
    public final int kind;
    /**
     * Usually a Modifier. Kinds 15, 17 and 18 store a NavCmdEvents here instead. Kinds 9, 10, 19
     * to 22, 24 and 25 cast it to Modifier.Companion, so for them only the bare companion works
     * and a chained Modifier fails the cast.
     */
    public final Object modifier;
    /**
     * A FlexibleCallback for the item kinds, a State for kind 14, a CustomLinkify for kinds 15, 17
     * and 18, and an ArrayList for kind 16.
     */
    public final Object callback;
    /**
     * A FlexibleItemPosition for the item kinds, a BasketActionButtonContract for kind 14, a
     * DeepLinkAnalyzer for kinds 15, 17 and 18, and a HistoryContract for kind 16.
     */
    public final Object position;
    /**
     * Change flags from the original call. invoke sets bit 0 on them and remaps them with
     * updateChangedFlags, and it never uses the changed value it is handed.
     */
    public final int changedFlags;
    /**
     * The receiver for most kinds. For the top-level functions of kinds 14 and 16 it is an
     * ordinary argument instead: an ActionButtonEffects and a PaddingValuesImpl.
     */
    public final Object target;

    /**
     * Gives the fields the same values as the other constructor; only the parameter order differs,
     * and here the modifier must be typed as a Modifier.
     */
    public ItemContentComposable(Modifier modifier, Object target, Object callback, Object position, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.target = target;
        this.callback = callback;
        this.position = position;
        this.changedFlags = changedFlags;
    }

    /**
     * Accepts any object for the modifier slot, so it can also hold values that are not Modifiers,
     * such as the NavCmdEvents that kinds 15, 17 and 18 read from that slot.
     */
    public ItemContentComposable(Object target, Object modifier, Object callback, Object position, int changedFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.modifier = modifier;
        this.callback = callback;
        this.position = position;
        this.changedFlags = changedFlags;
    }

    // Restarts the composable selected by kind with the captured arguments.
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch casts composerArg to Composer and checks that changedArg is an Integer
        // without using its value. It then calls its callee with the stored arguments. A null
        // changedArg throws NullPointerException at the intValue or getClass call.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Setting bit 0 tells Compose to run the restarted call rather than skip it; for
                // example, stored flags of 6 become 7. updateChangedFlags then remaps the
                // per-parameter bits before they are handed on.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((MatchClassicItem) this.target).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, changed);
                // Every branch returns Unit.INSTANCE, the Kotlin value for a function with no
                // result.
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((MatchClassicLoadItem) this.target).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((MatchCompactItem) this.target).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Reading the static instance field makes the JVM initialize MatchCompactLoadItem,
                // if it has not been already, before Content runs. Kinds 6, 17, 18 and 26 do the
                // same with their own classes.
                MatchCompactLoadItem matchCompactLoadItem = MatchCompactLoadItem.instance;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((MatchCompactLoadItem) this.target).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((MatchModernItem) this.target).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((MatchModernLoadItem) this.target).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, changed);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                MatchNoFiltersItem matchNoFiltersItem = MatchNoFiltersItem.INSTANCE;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((MatchNoFiltersItem) this.target).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, changed);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((NeedAuthItem) this.target).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, changed);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((SettingChangeableItem) this.target).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, changed);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Kinds 9 and 10 call ComposeContent, which takes Modifier.Companion, so the
                // modifier slot must hold exactly that object.
                FlexibleCallback callback = (FlexibleCallback) this.callback;
                FlexibleItemPosition position = (FlexibleItemPosition) this.position;
                ((SettingInformativeItem) this.target).ComposeContent((Modifier.Companion) this.modifier, callback, position, composer, changed);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FlexibleCallback callback = (FlexibleCallback) this.callback;
                FlexibleItemPosition position = (FlexibleItemPosition) this.position;
                ((SettingNavigableItem) this.target).ComposeContent((Modifier.Companion) this.modifier, callback, position, composer, changed);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((SpacerComposeItem) this.target).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, changed);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((SpacerItem) this.target).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, changed);
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((SportHeaderItem) this.target).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, changed);
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Calls a top-level function rather than a method on target, and reorders the
                // slots: modifier comes first, then target as ActionButtonEffects, callback as
                // State and position as BasketActionButtonContract.
                BasketActionButtonComponentKt.BasketActionButtonComponent((Modifier) this.modifier, (ActionButtonEffects) this.target, (State) this.callback, (BasketActionButtonContract) this.position, composer, changed);
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Kinds 15, 17 and 18 share one Content signature taking NavCmdEvents,
                // CustomLinkify and DeepLinkAnalyzer, carried in the modifier, callback and
                // position slots.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((KeyWordsCDR) this.target).Content((NavCmdEvents) this.modifier, (CustomLinkify) this.callback, (DeepLinkAnalyzer) this.position, composer, changed);
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PaddingValuesImpl paddingValuesImpl = (PaddingValuesImpl) this.target;
                ArrayList arrayList = (ArrayList) this.callback;
                HistoryContract historyContract = (HistoryContract) this.position;
                // filtersRow takes the modifier first, then the padding from target, the list from
                // callback and the HistoryContract from position.
                ComponentsKt.filtersRow((Modifier) this.modifier, paddingValuesImpl, arrayList, historyContract, composer, changed);
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // As with the other singleton reads, this triggers PassAgainCDR's class
                // initialization before Content is called on target.
                PassAgainCDR passAgainCDR = PassAgainCDR.instance;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((PassAgainCDR) this.target).Content((NavCmdEvents) this.modifier, (CustomLinkify) this.callback, (DeepLinkAnalyzer) this.position, composer, changed);
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                EnableBiometricsCDR enableBiometricsCDR = EnableBiometricsCDR.INSTANCE;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((EnableBiometricsCDR) this.target).Content((NavCmdEvents) this.modifier, (CustomLinkify) this.callback, (DeepLinkAnalyzer) this.position, composer, changed);
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Read only to make sure the class is initialized.
                int i = SecretABGroupItem.$r8$clinit;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FlexibleCallback callback = (FlexibleCallback) this.callback;
                FlexibleItemPosition position = (FlexibleItemPosition) this.position;
                ((SecretABGroupItem) this.target).ComposeContent((Modifier.Companion) this.modifier, callback, position, composer, changed);
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Kinds 19 to 22 and 24 all read their item class's static field before calling
                // ComposeContent; kind 25 calls it without such a read.
                int i = SecretCellApiUrlItem.$r8$clinit;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FlexibleCallback callback = (FlexibleCallback) this.callback;
                FlexibleItemPosition position = (FlexibleItemPosition) this.position;
                ((SecretCellApiUrlItem) this.target).ComposeContent((Modifier.Companion) this.modifier, callback, position, composer, changed);
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int i = SecretCellItem.$r8$clinit;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FlexibleCallback callback = (FlexibleCallback) this.callback;
                FlexibleItemPosition position = (FlexibleItemPosition) this.position;
                ((SecretCellItem) this.target).ComposeContent((Modifier.Companion) this.modifier, callback, position, composer, changed);
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int i = SecretCellNavigableItem.$r8$clinit;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FlexibleCallback callback = (FlexibleCallback) this.callback;
                FlexibleItemPosition position = (FlexibleItemPosition) this.position;
                ((SecretCellNavigableItem) this.target).ComposeContent((Modifier.Companion) this.modifier, callback, position, composer, changed);
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((SecretHeaderItem) this.target).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, changed);
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int i = SecretPlatformAndSecretItem.$r8$clinit;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FlexibleCallback callback = (FlexibleCallback) this.callback;
                FlexibleItemPosition position = (FlexibleItemPosition) this.position;
                ((SecretPlatformAndSecretItem) this.target).ComposeContent((Modifier.Companion) this.modifier, callback, position, composer, changed);
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Like kinds 9 and 10, this needs Modifier.Companion in the modifier slot.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FlexibleCallback callback = (FlexibleCallback) this.callback;
                FlexibleItemPosition position = (FlexibleItemPosition) this.position;
                ((SecretTestModeItem) this.target).ComposeContent((Modifier.Companion) this.modifier, callback, position, composer, changed);
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ClearFilterChipItem clearFilterChipItem = ClearFilterChipItem.instance;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((ClearFilterChipItem) this.target).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, changed);
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((FilterChipItem) this.target).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, changed);
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((FilterChipLoadItem) this.target).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, changed);
                return Unit.INSTANCE;
            }
            // Reached for kind 29 and for any value outside 0 to 28, for example -1 or 100. An
            // unexpected kind is cast to PMStoriesItem here and throws ClassCastException unless
            // target really is one.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((PMStoriesItem) this.target).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
