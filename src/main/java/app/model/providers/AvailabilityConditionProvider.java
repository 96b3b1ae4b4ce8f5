/*
 * Deferred factory whose invoke switches on the variant fixed at construction. Variants 0 through
 * 28 call the AvailabilityCondition factory with the matching numeric suffix, and every other
 * value falls through to BonusAvailabilityPeriod.createSerializer. Because variant is final, an
 * instance reaches the same factory on every call. Whether those calls return a shared object or a
 * new one is up to the factories themselves.
 */
package app.model.providers;

import com.work.app.model.AvailabilityCondition;
import com.work.app.model.BonusAvailabilityPeriod;

import kotlin.jvm.functions.Function0;

public final class AvailabilityConditionProvider implements Function0 {
    /** Selects which factory {@link #invoke()} calls. */
    public final int variant;

    /**
     * Accepts any int without checking. An out-of-range value raises no error; it selects the
     * default branch in invoke.
     */
    public AvailabilityConditionProvider(int variant) {
        this.variant = variant;
    }

    /**
     * As a Function0, an instance can go wherever a no-argument Kotlin lambda is expected, and the
     * factory call is deferred until then.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The work happens on each call, not at construction. For example, variant 7 returns
        // childSerializer7(), while variant 29, 100 or -1 all return
        // BonusAvailabilityPeriod.createSerializer().
        switch (this.variant) {
            case 0:
                return AvailabilityCondition.childSerializer0();
            case 1:
                return AvailabilityCondition.childSerializer1();
            case 2:
                return AvailabilityCondition.childSerializer2();
            case 3:
                return AvailabilityCondition.childSerializer3();
            case 4:
                return AvailabilityCondition.childSerializer4();
            case 5:
                return AvailabilityCondition.childSerializer5();
            case 6:
                return AvailabilityCondition.childSerializer6();
            case 7:
                return AvailabilityCondition.childSerializer7();
            case 8:
                return AvailabilityCondition.childSerializer8();
            case 9:
                return AvailabilityCondition.childSerializer9();
            case 10:
                return AvailabilityCondition.childSerializer10();
            case 11:
                return AvailabilityCondition.childSerializer11();
            case 12:
                return AvailabilityCondition.childSerializer12();
            case 13:
                return AvailabilityCondition.childSerializer13();
            case 14:
                return AvailabilityCondition.childSerializer14();
            case 15:
                return AvailabilityCondition.childSerializer15();
            case 16:
                return AvailabilityCondition.childSerializer16();
            case 17:
                return AvailabilityCondition.childSerializer17();
            case 18:
                return AvailabilityCondition.childSerializer18();
            case 19:
                return AvailabilityCondition.childSerializer19();
            case 20:
                return AvailabilityCondition.childSerializer20();
            case 21:
                return AvailabilityCondition.childSerializer21();
            case 22:
                return AvailabilityCondition.childSerializer22();
            case 23:
                return AvailabilityCondition.childSerializer23();
            case 24:
                return AvailabilityCondition.childSerializer24();
            case 25:
                return AvailabilityCondition.childSerializer25();
            case 26:
                return AvailabilityCondition.childSerializer26();
            case 27:
                return AvailabilityCondition.childSerializer27();
            case 28:
                return AvailabilityCondition.childSerializer28();
            // Catch-all branch: a caller that passes a wrong variant gets this result instead of
            // an exception.
            default:
                return BonusAvailabilityPeriod.createSerializer();
        }
    }
}
