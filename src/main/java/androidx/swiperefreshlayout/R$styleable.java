/*
 * Holds a single one-element attribute-id array, initialized when the class loads.
 */
package androidx.swiperefreshlayout;

public final class R$styleable {
    public static final int[] a = {2130969987};
}
