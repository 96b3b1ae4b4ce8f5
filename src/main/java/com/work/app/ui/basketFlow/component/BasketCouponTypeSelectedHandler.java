/*
 * Reacts to the selection of a coupon-type tab in the basket dialog, given by index. Indexes 0, 1
 * and 2 map to ORDINAR, EXPRESS and SYSTEM, and the chosen type is reported to the contract. Then,
 * for every index, a coroutine is launched with the pager state, the raw index and the three list
 * states.
 */
package com.work.app.ui.basketFlow.component;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerState;

import com.work.app.model.CouponType;
import com.work.app.ui.basketFlow.BasketDialogContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class BasketCouponTypeSelectedHandler implements Function1 {
    public final BasketDialogContract contract;
    public final CoroutineScope scope;
    public final PagerState pagerState;
    public final LazyListState firstListState;
    public final LazyListState secondListState;
    public final LazyListState thirdListState;

    public BasketCouponTypeSelectedHandler(BasketDialogContract basketDialogContract, CoroutineScope coroutineScope, PagerState pagerState, LazyListState lazyListState, LazyListState lazyListState2, LazyListState lazyListState3) {
        this.contract = basketDialogContract;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
        this.firstListState = lazyListState;
        this.secondListState = lazyListState2;
        this.thirdListState = lazyListState3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a non-null Integer, or the cast or unboxing throws.
        int intValue = ((Integer) obj).intValue();
        CouponType type;
        if (intValue != 0) {
            if (intValue != 1) {
                if (intValue != 2) {
                    // An index outside 0..2, such as -1 or 3, leaves type null: the contract is
                    // not told, but the coroutine below still launches with that raw index.
                    type = null;
                } else {
                    type = CouponType.SYSTEM;
                }
            } else {
                type = CouponType.EXPRESS;
            }
        } else {
            type = CouponType.ORDINAR;
        }
        // Example: index 1 gives EXPRESS, so onCouponTypeSelected(EXPRESS) runs first, and then
        // the block is launched with intValue 1.
        if (type != null) {
            this.contract.onCouponTypeSelected(type);
        }
        PagerState pagerState = this.pagerState;
        LazyListState secondListState = this.secondListState;
        LazyListState thirdListState = this.thirdListState;
        LazyListState firstListState = this.firstListState;
        BasketDialogContentKt$BasketDialogContent$3$1$1$1$1 block = new BasketDialogContentKt$BasketDialogContent$3$1$1$1$1(pagerState,
                intValue, firstListState, secondListState, thirdListState, null);
        // The returned job is not kept, so nothing here waits for it or reacts when it ends.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
