/*
 * Handles a dismiss request for the basket bottom sheet by reading two shared Compose states.
 * While busyState is true the call does nothing. Otherwise the current BasketStep decides between
 * two paths: hiding the sheet through hideNow on the captured coroutine scope, with onResult
 * wrapped in a SelectionCallback, or dismissing through the contract.
 */
package app.basket.dialog;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import callbacks.SelectionCallback;

import com.work.app.ui.basketFlow.BasketDialogContract;
import com.work.app.ui.basketFlow.model.BasketStep;
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheetKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class BasketStepAction implements Function0 {
   public final SheetState sheetState;
   public final CoroutineScope scope;
   public final BasketDialogContract contract;
   public final MutableState busyState;
   public final MutableState stepState;
   public final Function1 onResult;

   public BasketStepAction(SheetState sheetState, MutableState busyState, MutableState stepState, BasketDialogContract contract, Function1 onResult, CoroutineScope scope) {
      this.sheetState = sheetState;
      this.scope = scope;
      this.contract = contract;
      this.busyState = busyState;
      this.stepState = stepState;
      this.onResult = onResult;
   }

   @Override
   public final Object invoke() {
      // The cast unboxes the state value, so busyState must hold a non-null Boolean. A busy flow
      // ignores the request and still returns Unit.
      if (!(Boolean)this.busyState.getValue()) {
         int ordinal = ((BasketStep)this.stepState.getValue()).ordinal();
         if (ordinal != 0) {
            if (ordinal == 1) {
               this.contract.dismiss();
            } else {
               // Any ordinal other than 0 or 1 ends up here. Adding a step constant without
               // extending this branch makes the action throw instead of closing anything.
               throw new NoWhenBranchMatchedException();
            }
         } else {
            // onResult reaches hideNow only inside the SelectionCallback built with id 27. The
            // hide itself is handed to the captured scope rather than run here.
            SelectionCallback callback = new SelectionCallback(27, this.onResult);
            BaseModalBottomSheetKt.hideNow(this.sheetState, callback, this.scope);
         }
      }

      return Unit.INSTANCE;
   }
}
