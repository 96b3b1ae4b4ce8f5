/*
 * Packs the arguments of one call to any of eighteen screen composables into three untyped slots
 * plus a boolean, so that Compose can restart that call. invoke switches on kind and casts target,
 * data and handler to the types that kind's composable expects. It then sets bit 0 of the stored
 * changed mask, passes it through updateChangedFlags, and calls the composable with the Composer
 * it receives. What each slot holds depends on kind, and the constructors differ mainly in
 * parameter order. A wrong kind or a swapped argument therefore shows up as a ClassCastException
 * inside invoke, not at construction.
 */
package app.ui.composeLambdas;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.work.app.model.BetCurrency;
import com.work.app.model.CouponItemState;
import com.work.app.model.SecretId;
import com.work.app.model.TopMatchUIModel;
import com.work.app.ui.authorization.composables.CalendarDialogKt;
import com.work.app.ui.authorization.composables.CurrencyButtonKt;
import com.work.app.ui.basketFlow.BasketDialogContract;
import com.work.app.ui.basketFlow.component.BasketDialogContentKt;
import com.work.app.ui.common.event.CouponEvents;
import com.work.app.ui.mainMatchesFlow.MainMatchesContentKt;
import com.work.app.ui.mainMatchesFlow.item.TopMatchItemKt;
import com.work.app.ui.matchFlow.StakeItemContract;
import com.work.app.ui.matchFlow.callbacks.StakeSelectedCallback;
import com.work.app.ui.matchFlow.item.MultipleRowStakeItemKt;
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarContentKt;
import com.work.app.ui.networkViewerFlow.httpData.component.NVHttpDataContentKt;
import com.work.app.ui.networkViewerFlow.httpData.impl.NVHttpDataViewModel;
import com.work.app.ui.networkViewerFlow.httpData.model.ContentUiState;
import com.work.app.ui.promotionsFlow.impl.PromotionsContentKt;
import com.work.app.ui.secret.item.CommonKt;
import com.work.app.ui.storiesFlow.StoriesContentKt;
import com.work.app.ui.storiesFlow.StoriesViewModelCompose;
import com.work.app.uiCoreCompose.components.balance.BalanceState;
import com.work.app.uiCoreCompose.components.bottomSheet.DialogCloseIconKt;
import com.work.app.uiCoreCompose.components.filterChip.component.FiltersContainerKt;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;
import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract;
import com.work.app.uiCoreCompose.composables.SwipeToRefreshScaffoldKt;
import com.work.videosapi.model.MatchVideoInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    // Selects which composable invoke restarts.
    public final int kind;
    /**
     * Holds a Modifier for most kinds. Kind 2 stores a LazyListState here, kind 3 a BoxScope, kind
     * 8 Modifier.Companion and kind 11 a Function0.
     */
    public final Object target;
    /**
     * Kind-specific payload: a List for kinds 0 and 2, a String for kind 5, a boxed Long for kind
     * 11, an ArrayList for kind 13 and a Function0 for kinds 6, 12 and 17.
     */
    public final Object data;
    /**
     * Usually the callback, view model or contract of the call. Kind 3 keeps an Integer size here,
     * kind 5 a TopMatchUIModel and kind 12 a BetCurrency.
     */
    public final Object handler;
    /**
     * Always forwarded as a boolean argument, but its position in the call differs by kind.
     */
    public final boolean enabled;
    /**
     * Changed mask of the original call. invoke ORs bit 0 into a copy before every restart.
     */
    public final int changedFlags;

    /**
     * Fixes kind at 16. Its parameter order (modifier, entry, view model, flag) matches the
     * renderHttpDataEntry call that kind 16 makes.
     */
    public ScreenContentLambda(Modifier modifier, ContentUiState.Entry data, NVHttpDataViewModel handler, boolean enabled, int changedFlags) {
        this.kind = 16;
        this.target = modifier;
        this.data = data;
        this.handler = handler;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        // kind must agree with what the slots hold. A case whose casts do not fit the stored
        // objects throws ClassCastException before anything renders.
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) rawComposer;
                    ((Integer) rawChanged).getClass();
                    // Bit 0 is OR-ed in first, so a stored mask of 0 reaches updateChangedFlags as
                    // 1 and a mask of 6 as 7.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    boolean enabled1 = this.enabled;
                    FlexibleCallback callback = (FlexibleCallback) this.handler;
                    FiltersContainerKt.renderFiltersContainer((Modifier) this.target, (List) this.data, enabled1, callback, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) rawComposer;
                    ((Integer) rawChanged).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    SecretId secretId = (SecretId) this.data;
                    Function2 content = (Function2) this.handler;
                    CommonKt.renderSecretItem((Modifier) this.target, this.enabled, secretId, content, composer, changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) rawComposer;
                    ((Integer) rawChanged).intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    // Argument order varies per composable. For kind 2 the LazyListState comes
                    // first, then the flag, the list and the callback.
                    MainMatchesContentKt.renderMatchesList((LazyListState) this.target, this.enabled, (List) this.data, (Function0) this.handler, composer, changed);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) rawComposer;
                    ((Integer) rawChanged).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    PullToRefreshState state = (PullToRefreshState) this.data;
                    // Casting to Integer keeps the value boxed, so a null handler passes through
                    // here without an unboxing error.
                    Integer size = (Integer) this.handler;
                    SwipeToRefreshScaffoldKt.renderRefreshIndicator((BoxScope) this.target, this.enabled, state, size, composer, changed);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) rawComposer;
                    ((Integer) rawChanged).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    StakeSelectedCallback callback = (StakeSelectedCallback) this.handler;
                    Modifier modifier = (Modifier) this.target;
                    // Here the flag leads and the Modifier comes last, unlike kinds 0 and 1.
                    TopMatchItemKt.renderTopMatchStakes(this.enabled, (CouponEvents) this.data, callback, modifier, composer, changed);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) rawComposer;
                    ((Integer) rawChanged).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    TopMatchUIModel model = (TopMatchUIModel) this.handler;
                    TopMatchItemKt.renderTopMatchInfo((Modifier) this.target, this.enabled, (String) this.data, model, composer, changed);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) rawComposer;
                    ((Integer) rawChanged).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    StoriesViewModelCompose viewModel = (StoriesViewModelCompose) this.handler;
                    Modifier modifier = (Modifier) this.target;
                    StoriesContentKt.renderStoriesContent(this.enabled, (Function0) this.data, viewModel, modifier, composer, changed);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Composer composer = (Composer) rawComposer;
                    ((Integer) rawChanged).intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    BasketDialogContentKt.renderBasketBalance(this.enabled, (Modifier) this.target, (BasketDialogContract) this.data, (BalanceState) this.handler, composer, changed);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Composer composer = (Composer) rawComposer;
                    ((Integer) rawChanged).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    Function1 onSelect = (Function1) this.data;
                    BasketDialogContract contract = (BasketDialogContract) this.handler;
                    // The cast is to Modifier.Companion, so kind 8 accepts only the companion
                    // object itself in target. Any other Modifier throws ClassCastException.
                    BasketDialogContentKt.renderBasketOptions(this.enabled, (Modifier.Companion) this.target, onSelect, contract, composer, changed);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Composer composer = (Composer) rawComposer;
                    ((Integer) rawChanged).intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    // Fully qualified because a different CommonKt, used by kind 1, is already
                    // imported.
                    com.work.app.ui.basketFlow.component.CommonKt.renderCouponItem(this.enabled, (Modifier) this.target, (BasketDialogContract) this.data, (CouponItemState) this.handler, composer, changed);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Composer composer = (Composer) rawComposer;
                    ((Integer) rawChanged).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    PaddingValues padding = (PaddingValues) this.data;
                    Function0 onClose = (Function0) this.handler;
                    DialogCloseIconKt.renderDialogCloseIcon((Modifier) this.target, this.enabled, padding, onClose, composer, changed);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Composer composer = (Composer) rawComposer;
                    ((Integer) rawChanged).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    Long date = (Long) this.data;
                    Function1 onDateSelected = (Function1) this.handler;
                    // For kind 11, target carries a Function0 rather than a Modifier, and data a
                    // boxed Long.
                    CalendarDialogKt.renderCalendarDialog(this.enabled, (Function0) this.target, date, onDateSelected, composer, changed);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Composer composer = (Composer) rawComposer;
                    ((Integer) rawChanged).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    boolean enabled1 = this.enabled;
                    BetCurrency currency = (BetCurrency) this.handler;
                    CurrencyButtonKt.renderCurrencyButton((Modifier) this.target, (Function0) this.data, enabled1, currency, composer, changed);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Composer composer = (Composer) rawComposer;
                    ((Integer) rawChanged).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    ArrayList items = (ArrayList) this.data;
                    boolean enabled1 = this.enabled;
                    StakeItemContract contract = (StakeItemContract) this.handler;
                    MultipleRowStakeItemKt.renderMultipleRowStakeItem((Modifier) this.target, items, enabled1, contract, composer, changed);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    Composer composer = (Composer) rawComposer;
                    ((Integer) rawChanged).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    boolean enabled1 = this.enabled;
                    Function0 onClear = (Function0) this.handler;
                    PromotionsContentKt.renderPromoCodeField((Modifier) this.target, (TextFieldContract) this.data, enabled1, onClear, composer, changed);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Composer composer = (Composer) rawComposer;
                    ((Integer) rawChanged).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    MatchVideoInfo.Success success = (MatchVideoInfo.Success) this.handler;
                    Modifier modifier = (Modifier) this.target;
                    BroadcastTopBarContentKt.renderBroadcastTopBar(this.enabled, (Function1) this.data, success, modifier, composer, changed);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    Composer composer = (Composer) rawComposer;
                    ((Integer) rawChanged).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    NVHttpDataViewModel viewModel = (NVHttpDataViewModel) this.handler;
                    boolean enabled1 = this.enabled;
                    NVHttpDataContentKt.renderHttpDataEntry((Modifier) this.target, (ContentUiState.Entry) this.data, viewModel, enabled1, composer, changed);
                    return Unit.INSTANCE;
                }
            // Reached for kind 17 and for any kind with no case, so every value outside 0 to 16
            // runs the date picker call.
            default:
                {
                    Composer composer = (Composer) rawComposer;
                    ((Integer) rawChanged).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    ComposableLambdaImpl content = (ComposableLambdaImpl) this.handler;
                    // handler must be a ComposableLambdaImpl, which is passed on to DatePickerKt.n
                    // along with data, the flag and target.
                    DatePickerKt.n((Function0) this.data, this.enabled, (Modifier) this.target, content, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes kind at 17, which only the default branch handles. Its parameter order matches that
     * branch's DatePickerKt.n call.
     */
    public ScreenContentLambda(Function0 data, boolean enabled, Modifier target, ComposableLambdaImpl handler, int changedFlags) {
        this.kind = 17;
        this.data = data;
        this.enabled = enabled;
        this.target = target;
        this.handler = handler;
        this.changedFlags = changedFlags;
    }

    /**
     * Its order (flag, data, handler, target) matches the calls made by kinds 4, 6 and 15. k is
     * stored as given, with no range check.
     */
    public ScreenContentLambda(boolean enabled, Object data, Object handler, Modifier target, int changedFlags, int k) {
        this.kind = k;
        this.enabled = enabled;
        this.data = data;
        this.handler = handler;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    /**
     * Its order (target, data, flag, handler) matches the calls made by kinds 0, 12, 13 and 14.
     */
    public ScreenContentLambda(Modifier modifier, Object data, boolean enabled, Object handler, int changedFlags, int k) {
        this.kind = k;
        this.target = modifier;
        this.data = data;
        this.enabled = enabled;
        this.handler = handler;
        this.changedFlags = changedFlags;
    }

    /**
     * Its order (target, flag, data, handler) matches the calls made by kinds 1, 2, 3, 5 and 10.
     * target is typed Object so that a LazyListState or BoxScope also fits.
     */
    public ScreenContentLambda(Object target, boolean enabled, Object data, Object handler, int changedFlags, int k) {
        this.kind = k;
        this.target = target;
        this.enabled = enabled;
        this.data = data;
        this.handler = handler;
        this.changedFlags = changedFlags;
    }

    /**
     * Its order (flag, target, data, handler) matches the calls made by kinds 7, 8, 9 and 11. This
     * overload and the one taking a Modifier last both start with a boolean and two Objects. When
     * the fourth argument's static type is Modifier, Java picks that other overload and the fourth
     * argument lands in target. Otherwise this one is picked, and the fourth argument lands in
     * handler.
     */
    public ScreenContentLambda(boolean enabled, Object target, Object data, Object handler, int changedFlags, int k) {
        this.kind = k;
        this.enabled = enabled;
        this.target = target;
        this.data = data;
        this.handler = handler;
        this.changedFlags = changedFlags;
    }
}
