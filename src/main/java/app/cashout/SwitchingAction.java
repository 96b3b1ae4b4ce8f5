/*
 * Packs several unrelated UI and background callbacks into one Function0 whose invoke() branches
 * on caseIndex. It reads four untyped slots (target, subject, function, holder), and what each
 * slot holds depends on the case. Each case casts its slots, so callers must pair an index with
 * arguments of the matching types, or invoke fails with ClassCastException. The cases cover stake
 * selection, balance-visibility toggles with eye animations, cash-out and story-close reporting,
 * sheet height computation, moving a WorkManager worker to the foreground and hiding a subscribe
 * sheet. Most cases return Unit; case 3 returns a Dp and case 6 returns null.
 */
package app.cashout;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.BottomSheetScaffoldState;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Dp;
import androidx.work.ForegroundInfo;
import androidx.work.Logger;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;
import androidx.work.impl.utils.WakeLocks;
import androidx.work.impl.utils.WorkForegroundUpdater;

import com.work.api.model.CashOutIntent;
import com.work.api.model.HistoryItem;
import com.work.app.model.Screen;
import com.work.app.model.StakeModel;
import com.work.app.report.event.cashOut.CashOutApprovementEvent;
import com.work.app.report.event.stories.CloseStoryEvent;
import com.work.app.ui.basketFlow.BasketDialogContract;
import com.work.app.ui.common.bottomContent.ordinar.component.OrdinarComponentKt;
import com.work.app.ui.common.event.CouponEvents;
import com.work.app.ui.historyFlow.impl.AbstractHistoryViewModel;
import com.work.app.ui.historyFlow.model.HistoryConstants;
import com.work.app.ui.matchFlow.MatchViewModel;
import com.work.app.ui.matchFlow.callbacks.StakeSelectedCallback;
import com.work.app.ui.matchFlow.ui.dialog_subscribe.SubscribeToMatchViewState;
import com.work.app.ui.storiesFlow.StoriesViewModelCompose;
import com.work.app.uiCoreCompose.components.balance.BalanceState;
import com.work.app.uiCoreCompose.components.balance.PlayEyeLottieEffect;
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheetKt;
import com.work.app.uiCoreCompose.components.lottie.LottieProvider;
import com.work.app.uiCoreCompose.components.lottie.impl.EyeCloseToOpenLottieProvider;
import com.work.app.uiCoreCompose.components.lottie.impl.EyeOpenToCloseLottieProvider;
import com.work.app.uiCoreCompose.utils.UIUtilsKt;

import app.match.MatchViewModelAction;

import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class SwitchingAction implements Function0 {
    // Selects which callback invoke() runs.
    public final int caseIndex;
    /**
     * These slots have no fixed meaning. In case 4, for example, target holds the stories view
     * model, subject the open time, function the close callback and holder the story id state.
     */
    public final Object target;
    public final Object subject;
    public final Object function;
    public final Object holder;

    /**
     * This constructor always selects case 4, and it stores onClose in function and openTime in
     * subject, not in parameter order.
     */
    public SwitchingAction(StoriesViewModelCompose viewModel, Function0 onClose, MutableLongState openTime, MutableState storiesId) {
        this.caseIndex = 4;
        this.target = viewModel;
        this.function = onClose;
        this.subject = openTime;
        this.holder = storiesId;
    }

    @Override
    public final Object invoke() {
        // Any index outside 0 to 6 falls to the default branch, which expects the sheet-hiding
        // arguments.
        switch (this.caseIndex) {
            case 0: {
                StakeModel stakeModel = (StakeModel) this.target;
                StakeSelectedCallback stakeSelectedCallback = (StakeSelectedCallback) this.subject;
                Function0 function0 = (Function0) this.function;
                CouponEvents couponEvents = (CouponEvents) this.holder;
                // The amount is reported only when the stake is not yet selected and a callback
                // exists. The function must return a Number, and its float value becomes the
                // amount, so a supplier returning 25 reports 25.0f.
                if (!stakeModel.getSelected() && stakeSelectedCallback != null) {
                    stakeSelectedCallback.onStakeAmountChanged(((Number) function0.invoke()).floatValue());
                }
                // This runs whether or not the amount was reported.
                couponEvents.proceedStake(stakeModel.getCouponItemState());
                return Unit.INSTANCE;
            }
            case 1: {
                BalanceState balanceState = (BalanceState) this.target;
                Function1 function1 = (Function1) this.subject;
                MutableState mutableState = (MutableState) this.function;
                MutableState mutableState2 = (MutableState) this.holder;
                boolean visible = balanceState.visibility.visible;
                // The new visibility is the inverse of the current one: when visible is true,
                // false is passed to function1.
                Boolean bVisible = Boolean.valueOf(!visible);
                function1.invoke(bVisible);
                // A currently visible balance picks FROM_CLOSE_TO_OPEN, and a hidden one picks
                // FROM_OPEN_TO_CLOSE.
                PlayEyeLottieEffect playEyeLottieEffect = !visible
                        ? PlayEyeLottieEffect.FROM_OPEN_TO_CLOSE
                        : PlayEyeLottieEffect.FROM_CLOSE_TO_OPEN;
                LottieProvider lottieProvider;
                // Ordinal 0 maps to the open-to-close provider and ordinal 1 to close-to-open; any
                // other ordinal throws NoWhenBranchMatchedException.
                switch (playEyeLottieEffect.ordinal()) {
                    case 0:
                        lottieProvider = EyeOpenToCloseLottieProvider.INSTANCE;
                        break;
                    case 1:
                        lottieProvider = EyeCloseToOpenLottieProvider.INSTANCE;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // The provider is stored first and the play flag is raised after it, so the flag
                // is set only once the animation to play is in place.
                mutableState.setValue(lottieProvider);
                mutableState2.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 2: {
                AbstractHistoryViewModel abstractHistoryViewModel = (AbstractHistoryViewModel) this.target;
                CashOutIntent cashOut = (CashOutIntent) this.holder;
                HistoryItem historyItem = (HistoryItem) this.function;
                Screen screen = (Screen) this.subject;
                // Logs a cash-out approval event with Action.NO on the history screen constant,
                // carrying the history item and the cash-out amount. Nothing else is changed.
                abstractHistoryViewModel.appReport.logEvent(new CashOutApprovementEvent(screen, CashOutApprovementEvent.Action.NO, HistoryConstants.historyScreen,
                                historyItem, cashOut.getAmount())
                );
                return Unit.INSTANCE;
            }
            case 3: {
                BottomSheetScaffoldState state = (BottomSheetScaffoldState) this.target;
                MutableState topSheetHeight = (MutableState) this.holder;

                float topSheetScale;
                // If either of these two checks on the scaffold's sheet state reports
                // SheetValue.Expanded, the first branch is used.
                if (state.a.c() == SheetValue.Expanded
                        || state.a.e.h.getValue() == SheetValue.Expanded) {
                    // Expanded branch: the stored Dp value minus OrdinarComponentKt.topPadding, so
                    // 300 minus 16 gives 284.
                    topSheetScale = ((Dp) topSheetHeight.getValue()).a
                            - OrdinarComponentKt.topPadding;
                } else {
                    // Otherwise the height is the sum of the a() results of the two PaddingValues
                    // held in subject and function.
                    topSheetScale = ((PaddingValues) this.subject).a()
                            + ((PaddingValues) this.function).a();
                }

                // The value goes through UIUtilsKt.nonNegativeDp and is wrapped in a Dp, so this
                // case returns a Dp rather than Unit.
                return new Dp(UIUtilsKt.nonNegativeDp(topSheetScale));
            }
            case 4: {
                StoriesViewModelCompose storiesViewModelCompose = (StoriesViewModelCompose) this.target;
                Function0 func = (Function0) this.function;
                MutableLongState openTime = (MutableLongState) this.subject;
                MutableState storiesId = (MutableState) this.holder;
                // Elapsed time is the current wall-clock milliseconds minus openTime.b(), so 15000
                // minus 12000 reports 3000. The id state must hold a String, or the cast fails.
                storiesViewModelCompose.reportCloseStory(Long.valueOf(System.currentTimeMillis() - openTime.b()),
                        (String) storiesId.getValue(),
                        CloseStoryEvent.Type.BACK_BUTTON,
                        CloseStoryEvent.Direction.OTHER);
                // The close callback runs only after the report call returns.
                func.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                // Same toggle as case 1, except the inverse visibility goes to
                // BasketDialogContract instead of a Function1.
                boolean visible = ((BalanceState) this.target).visibility.visible;
                BasketDialogContract basketDialogContract = (BasketDialogContract) this.subject;
                basketDialogContract.onBalanceVisibilityChanged(!visible);
                PlayEyeLottieEffect playEyeLottieEffect = !visible
                        ? PlayEyeLottieEffect.FROM_OPEN_TO_CLOSE
                        : PlayEyeLottieEffect.FROM_CLOSE_TO_OPEN;
                LottieProvider lottieProvider;
                switch (playEyeLottieEffect.ordinal()) {
                    case 0:
                        lottieProvider = EyeOpenToCloseLottieProvider.INSTANCE;
                        break;
                    case 1:
                        lottieProvider = EyeCloseToOpenLottieProvider.INSTANCE;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // The provider and flag states come from function and holder, the same slots case
                // 1 uses.
                MutableState<LottieProvider> lottieProviderState = (MutableState) function;
                MutableState<Boolean> shouldPlayLottieState = (MutableState) holder;
                lottieProviderState.setValue(lottieProvider);
                shouldPlayLottieState.setValue(true);
                return Unit.INSTANCE;
            }
            case 6: {
                WorkForegroundUpdater updater = (WorkForegroundUpdater) this.target;
                UUID id = (UUID) this.subject;
                ForegroundInfo info = (ForegroundInfo) this.function;
                Context context = (Context) this.holder;
                // The id string is the key for the WorkSpec lookup and for the entries in
                // processor.g and processor.f.
                String workSpecId = id.toString();
                WorkSpec workSpec = updater.c.i(workSpecId);
                // A missing WorkSpec throws IllegalStateException with the same message as the
                // other failure branch below.
                if (workSpec == null) {
                    throw new IllegalStateException(
                            "Calls to setForegroundAsync() must complete before a " +
                            "ListenableWorker signals completion of work by returning an instance " +
                            "of Result."
                    );
                }
                // The work moves to the foreground only when workSpec.b.f() is false; otherwise
                // the same IllegalStateException is thrown.
                if (!workSpec.b.f()) {
                    Processor processor = updater.b;
                    // The remove from processor.g and the put into processor.f happen while
                    // holding processor.k, so code synchronizing on it sees them as one step.
                    synchronized (processor.k) {
                        Logger.e().f(
                                Processor.l, "Moving WorkSpec (" + workSpecId + ") to the foreground"
                        );
                        // If processor.g has no wrapper under this id, this block moves nothing
                        // and starts no service, but the notify intent below is still sent.
                        WorkerWrapper wrapper = (WorkerWrapper) processor.g.remove(workSpecId);
                        if (wrapper != null) {
                            // The PowerManager.WakeLock returned by WakeLocks.b is created, stored
                            // in processor.a and acquired only when processor.a is null, so later
                            // moves reuse the stored lock.
                            if (processor.a == null) {
                                PowerManager.WakeLock wakeLock = WakeLocks.b(
                                        processor.b, "ProcessorForegroundLck"
                                );
                                processor.a = wakeLock;
                                wakeLock.acquire();
                            }
                            // The wrapper is re-registered under the same id before the foreground
                            // service start intent is sent.
                            processor.f.put(workSpecId, wrapper);
                            Intent intent = SystemForegroundDispatcher.a(
                                    processor.b, WorkSpecKt.a(wrapper.a_4), info
                            );
                            processor.b.startForegroundService(intent);
                        }
                    }
                    // After the lock is released, an ACTION_NOTIFY intent to
                    // SystemForegroundService is built from info.a, info.b, info.c and the
                    // generational id's fields, under the listed extra keys.
                    WorkGenerationalId generationalId = WorkSpecKt.a(workSpec);
                    Intent intent2 = new Intent(context, SystemForegroundService.class);
                    intent2.setAction("ACTION_NOTIFY");
                    intent2.putExtra(
                            "KEY_NOTIFICATION_ID", info.a
                    );
                    intent2.putExtra(
                            "KEY_FOREGROUND_SERVICE_TYPE", info.b
                    );
                    intent2.putExtra(
                            "KEY_NOTIFICATION", info.c
                    );
                    intent2.putExtra(
                            "KEY_WORKSPEC_ID", generationalId.a_4
                    );
                    intent2.putExtra(
                            "KEY_GENERATION", generationalId.b
                    );
                    context.startService(intent2);
                    // Success returns null rather than Unit.
                    return null;
                } else {
                    throw new IllegalStateException(
                            "Calls to setForegroundAsync() must complete before a " +
                            "ListenableWorker signals completion of work by returning an instance " +
                            "of Result."
                    );
                }
            }
            default: {
                MutableState viewState = (MutableState) this.function;
                SheetState sheetState = (SheetState) this.target;
                CoroutineScope scope = (CoroutineScope) this.subject;
                MatchViewModel viewModel = (MatchViewModel) this.holder;
                // The sheet is hidden only while the subscribe view state is not locked; a locked
                // state leaves it open, and Unit is still returned.
                if (!((SubscribeToMatchViewState) viewState.getValue()).isLocked) {
                    // hideNow receives a MatchViewModelAction built with index 8 and the coroutine
                    // scope from subject.
                    BaseModalBottomSheetKt.hideNow(
                            sheetState, new MatchViewModelAction(viewModel, 8), scope
                    );
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The caller supplies the case index and must put each argument in the slot its case reads.
     * Case 2, for example, expects the history view model, screen, history item and cash-out
     * intent in target, subject, function and holder.
     */
    public SwitchingAction(Object target, Object subject, Object function, Object holder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.subject = subject;
        this.function = function;
        this.holder = holder;
    }
}
