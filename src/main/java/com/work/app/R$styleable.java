/*
 * Groups attribute resource ids into four static int arrays, one per styleable name, holding ten,
 * thirteen, three and one entries; within each array the ids are listed in ascending order.
 */
package com.work.app;

public final class R$styleable {
    public static final int[] AppBar_Layout = new int[]{2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090};
    public static final int[] Feed_Filter_Chip = new int[]{2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441};
    public static final int[] AutoRvPaginatorItemAdapterStyle = new int[]{2130969692, 2130969693, 2130969694};
    public static final int[] Progress_Layout = new int[]{2130970126};
}
