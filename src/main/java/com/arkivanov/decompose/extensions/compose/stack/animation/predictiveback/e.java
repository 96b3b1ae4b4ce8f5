/*
 * Builds a new PredictiveBackAnimation.Handler, taking the previous handler as its argument. The
 * new handler gets the child stack, coroutine scope and callback captured at construction, plus
 * the c and d fields of the PredictiveBackAnimation. It also gets the largest b value among the
 * items in the previous handler's list.
 */
package com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback;

import androidx.compose.runtime.SnapshotMutableStateImpl;

import com.arkivanov.decompose.router.stack.ChildStack;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class e implements Function1 {
    public final ChildStack a;
    public final CoroutineScope b;
    public final Function0 c;
    public final PredictiveBackAnimation d;

    public e(ChildStack childStack, CoroutineScope coroutineScope, Function0 function0, PredictiveBackAnimation predictiveBackAnimation) {
        this.a = childStack;
        this.b = coroutineScope;
        this.c = function0;
        this.d = predictiveBackAnimation;
    }

    @Override
    public final Object invoke(Object obj) {
        PredictiveBackAnimation.Handler handler = (PredictiveBackAnimation.Handler) obj;
        // Largest item value of the previous handler, or 0 without one
        int maxItemValue;
        if (handler != null) {
            List items = (List) ((SnapshotMutableStateImpl) handler.k).getValue();
            if (items != null) {
                Iterator iterator = ((Iterable) items).iterator();
                // A handler whose item list exists but is empty makes this throw
                // NoSuchElementException rather than yield 0.
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException();
                }
                maxItemValue = ((PredictiveBackAnimation.Item) iterator.next()).b;
                // For example, b values 2, 5 and 3 give 5, and a single item gives its own value.
                while (iterator.hasNext()) {
                    int itemValue = ((PredictiveBackAnimation.Item) iterator.next()).b;
                    if (maxItemValue < itemValue) {
                        maxItemValue = itemValue;
                    }
                }
            } else {
                // A null item list, like a null handler, gives 0.
                maxItemValue = 0;
            }
        } else {
            maxItemValue = 0;
        }
        PredictiveBackAnimation predictiveBackAnimation = this.d;
        Function3 function3 = predictiveBackAnimation.c;
        return new PredictiveBackAnimation.Handler(this.a, this.b, this.c, maxItemValue, function3, predictiveBackAnimation.d);
    }
}
