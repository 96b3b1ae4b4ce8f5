/*
 * Supplies a value read from a LottieAnimatable each time it is invoked, for use as a no-argument
 * lambda. Every kind except 12 reads getValue(), casts it to Number and returns its floatValue
 * boxed as a Float. Kind 12 returns the result of r() on the same animatable instead. The
 * animatable is captured at construction but read on each invoke, so successive calls can return
 * different values if its value changes.
 */
package app.error.ui;

import com.airbnb.lottie.compose.LottieAnimatable;
import com.work.app.ui.matchFlow.item.TimelineTopLoadItem;

import kotlin.jvm.functions.Function0;

public final class LottieProgressGetter implements Function0 {
    public final int kind;
    public final LottieAnimatable $animatable$inlined;

    /**
     * kind is not range-checked: values below 0 or above 18 fall to default, which behaves like
     * the Number cases.
     */
    public LottieProgressGetter(LottieAnimatable lottieAnimatable2, int kind) {
        this.kind = kind;
        this.$animatable$inlined = lottieAnimatable2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                // floatValue() gives a primitive float that Java autoboxes to Float because invoke
                // returns Object. A value that is not a Number would throw ClassCastException.
                return ((Number) this.$animatable$inlined.getValue()).floatValue();
            case 1:
                return ((Number) this.$animatable$inlined.getValue()).floatValue();
            case 2:
                return ((Number) this.$animatable$inlined.getValue()).floatValue();
            case 3:
                return ((Number) this.$animatable$inlined.getValue()).floatValue();
            case 4:
                return ((Number) this.$animatable$inlined.getValue()).floatValue();
            case 5:
                return ((Number) this.$animatable$inlined.getValue()).floatValue();
            case 6:
                return ((Number) this.$animatable$inlined.getValue()).floatValue();
            case 7:
                return ((Number) this.$animatable$inlined.getValue()).floatValue();
            case 8:
                return ((Number) this.$animatable$inlined.getValue()).floatValue();
            case 9:
                return ((Number) this.$animatable$inlined.getValue()).floatValue();
            case 10:
                return ((Number) this.$animatable$inlined.getValue()).floatValue();
            case 11:
                TimelineTopLoadItem item = TimelineTopLoadItem.INSTANCE;
                return ((Number) this.$animatable$inlined.getValue()).floatValue();
            case 12:
                // This is the one case that skips the Number cast and returns r()'s result as it
                // is.
                return this.$animatable$inlined.r();
            case 13:
                return ((Number) this.$animatable$inlined.getValue()).floatValue();
            case 14:
                return ((Number) this.$animatable$inlined.getValue()).floatValue();
            case 15:
                return ((Number) this.$animatable$inlined.getValue()).floatValue();
            case 16:
                return ((Number) this.$animatable$inlined.getValue()).floatValue();
            case 17:
                return ((Number) this.$animatable$inlined.getValue()).floatValue();
            case 18:
                return ((Number) this.$animatable$inlined.getValue()).floatValue();
            default:
                return ((Number) this.$animatable$inlined.getValue()).floatValue();
        }
    }
}
