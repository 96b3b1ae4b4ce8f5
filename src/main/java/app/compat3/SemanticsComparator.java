/*
 * Adapts a two-argument Kotlin function into a raw java.util.Comparator. Each compare call passes
 * both arguments straight to the function. It then turns the function's boxed numeric result into
 * the int that sorting code reads as less, equal or greater.
 */
package app.compat3;

import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat_androidKt;
import androidx.compose.ui.semantics.SemanticsNode;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class SemanticsComparator implements Comparator {
    public final int kind;
    public final Function2 comparator;

    public SemanticsComparator(int kind, Function2 comparator) {
        this.kind = kind;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        Function2 comparator = this.comparator;
        // both kinds delegate to the wrapped function; only the class they initialise differs
        switch (this.kind) {
            case 0:
                {
                    Comparator<SemanticsNode>[] comparators = AndroidComposeViewAccessibilityDelegateCompat_androidKt.a;
                    // The function must return a Number; null or any other type throws here. The
                    // int's sign follows the Comparator contract, so for example -1 sorts first
                    // before second.
                    return ((Number) comparator.invoke(first, second)).intValue();
                }
            default:
                {
                    SelectionRegistrarImpl.Companion companion = SelectionRegistrarImpl.Companion;
                    return ((Number) comparator.invoke(first, second)).intValue();
                }
        }
    }
}
