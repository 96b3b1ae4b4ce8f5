/*
 * Holds one twelve-entry attribute-id array, set when the class loads, that mixes framework
 * attribute constants with literal ids.
 */
package androidx.recyclerview;

public final class R$styleable {
    public static final int[] a;

    static {
        a = new int[]{android.R.attr.orientation, android.R.attr.clipToPadding, 16842993, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969349, 2130969755, 2130969919, 2130969939};
    }
}
