/*
 * Holds one constant int array of attribute identifiers, where each entry's position is its index.
 */
package androidx.cardview;

public final class R$styleable {
    public static final int[] a = {16843071, 16843072, 2130968765, 2130968766, 2130968767, 2130968769, 2130968770, 2130968772, 2130968943, 2130968944, 2130968946, 2130968947, 2130968949};
}
