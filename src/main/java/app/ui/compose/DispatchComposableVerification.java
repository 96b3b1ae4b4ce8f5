/*
 * Holds eight captured arguments, a case number and a flags int, and when invoked with a Composer
 * calls one of four composable functions with those arguments cast back. Three branches use the
 * state-first constructor for the verification code screens. The remaining branch uses the other
 * constructor, whose parameter order is the same as the argument order of DateInputKt.a. Fields
 * are final, so each invocation repeats the same call.
 */
package app.ui.compose;

import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import com.work.app.ui.authorization.flows.recovery.verification.VerificationRecoveryComponentState;
import com.work.app.ui.authorization.flows.recovery.verification.VerificationRecoveryUiKt;
import com.work.app.ui.authorization.flows.sign_in.verification.VerificationMessageSignInComponentState;
import com.work.app.ui.authorization.flows.sign_in.verification.VerificationMessageSignInUiKt;
import com.work.app.ui.authorization.flows.sign_up.verification.VerificationSignUpComponentState;
import com.work.app.ui.authorization.flows.sign_up.verification.VerificationSignUpUiKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

// Restart lambda shared by several composables; caseIndex selects which one is re-invoked.
public final class DispatchComposableVerification implements Function2 {
    /**
     * Values 0, 1 and 2 pick the three verification screens; every other value runs the default
     * branch.
     */
    public final int caseIndex;
    public final Object captured0;
    public final Object captured1;
    /**
     * Declared as the common Function supertype because cases 0 to 2 store a Function2 here while
     * the default branch stores a Function1. Each branch casts it to what it needs.
     */
    public final Function captured2;
    public final Object captured3;
    public final Object captured4;
    public final Object captured5;
    public final Object captured6;
    public final Object captured7;
    /**
     * Never modified; invoke sets bit 0 on a local copy and passes that through
     * updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Fills slots 0 to 7 in parameter order, which is the order cases 1 and 2 read them back.
     */
    public DispatchComposableVerification(Object state, SnapshotStateList items, Function2 firstContent, Function0 firstAction, Function2 secondContent, Function0 secondAction, Function0 thirdAction, Modifier modifier, int i, int index) {
       this.caseIndex = index;
       this.captured0 = state;
       this.captured1 = items;
       this.captured2 = firstContent;
       this.captured3 = firstAction;
       this.captured4 = secondContent;
       this.captured5 = secondAction;
       this.captured6 = thirdAction;
       this.captured7 = modifier;
       this.changedFlags = i;
    }

    /**
     * The first argument is used as the Composer; the second is ignored.
     */
    @Override
    public final Object invoke(Object var1, Object var2) {
       switch (this.caseIndex) {
          case 0: {
             // Bit 0 is ORed into the stored flags before updateChangedFlags; its result becomes
             // the final argument.
             int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
             // Sign-in takes both Function2 values right after the state, then the three Function0
             // values, then the list. So the slots are read as 0, 2, 4, 3, 5, 6, 1, 7.
             VerificationMessageSignInUiKt.SpecialCodeInputContent(
                (VerificationMessageSignInComponentState)this.captured0,
                (Function2)this.captured2,
                (Function2)this.captured4,
                (Function0)this.captured3,
                (Function0)this.captured5,
                (Function0)this.captured6,
                (SnapshotStateList)this.captured1,
                (Modifier)this.captured7,
                (Composer)var1,
                changed
             );
             return Unit.INSTANCE;
          }
          case 1: {
             int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
             // Reads slots 0 to 7 in order, unlike case 0, because these screens take the list
             // second.
             VerificationSignUpUiKt.SpecialCodeInputContent(
                (VerificationSignUpComponentState)this.captured0,
                (SnapshotStateList)this.captured1,
                (Function2)this.captured2,
                (Function0)this.captured3,
                (Function2)this.captured4,
                (Function0)this.captured5,
                (Function0)this.captured6,
                (Modifier)this.captured7,
                (Composer)var1,
                changed
             );
             return Unit.INSTANCE;
          }
          case 2: {
             int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
             VerificationRecoveryUiKt.SpecialCodeInputContent(
                (VerificationRecoveryComponentState)this.captured0,
                (SnapshotStateList)this.captured1,
                (Function2)this.captured2,
                (Function0)this.captured3,
                (Function2)this.captured4,
                (Function0)this.captured5,
                (Function0)this.captured6,
                (Modifier)this.captured7,
                (Composer)var1,
                changed
             );
             return Unit.INSTANCE;
          }
          default: {
             // The slots are read in the order 0, 2, 4, 3, 5, 6, 1, 7, which returns the
             // function-second constructor's parameters in their original order.
             int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
             // The cast accepts null, so an empty selection reaches DateInputKt.a as null.
             Long selectedDateMillis = (Long)this.captured0;
             Function1 onDateSelectionChange = (Function1)this.captured2;
             CalendarModel calendarModel = (CalendarModel)this.captured4;
             IntRange yearRange = (IntRange)this.captured3;
             DatePickerFormatter dateFormatter = (DatePickerFormatter)this.captured5;
             SelectableDates selectableDates = (SelectableDates)this.captured6;
             DatePickerColors colors = (DatePickerColors)this.captured1;
             FocusRequester focusRequester = (FocusRequester)this.captured7;
             DateInputKt.a(selectedDateMillis, onDateSelectionChange, calendarModel, yearRange, dateFormatter, selectableDates, colors, focusRequester, (Composer)var1, changed);
             return Unit.INSTANCE;
          }
       }
    }

    /**
     * Stores the parameters so that reading slots 0, 2, 4, 3, 5, 6, 1, 7 returns first, function,
     * second, third, fourth, fifth, sixth, seventh. For example, sixth lands in slot 1 and is read
     * seventh as the colors.
     */
    public DispatchComposableVerification(Object first, Function function, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int i, int index) {
       this.caseIndex = index;
       this.captured0 = first;
       this.captured2 = function;
       this.captured4 = second;
       this.captured3 = third;
       this.captured5 = fourth;
       this.captured6 = fifth;
       this.captured1 = sixth;
       this.captured7 = seventh;
       this.changedFlags = i;
    }
 }
