/*
 * Holds five int arrays of resource attribute ids, a through e. Each is assigned once in the
 * static initializer when the class first loads. Their lengths range from one to eleven entries.
 */
package androidx.navigation.common;

public final class R$styleable {
    public static final int[] a;
    public static final int[] b;
    public static final int[] c;
    public static final int[] d;
    public static final int[] e;

    static {
        a = new int[]{16842960, 2130969006, 2130969070, 2130969091, 2130969345, 2130969706, 2130969707, 2130969708, 2130969709, 2130969710, 2130969754};
        b = new int[]{16842755, 16843245, 2130968647, 2130969653};
        c = new int[]{16844014, 2130968581, 2130969576, 2130970187};
        d = new int[]{2130969944};
        e = new int[]{16842753, 16842960, 2130969761};
    }
}
