/*
 * Holds a fixed array of three integer ids.
 */
package app.ui;

public final class StyleAttrs {
    public static final int[] attrIds = {2130968957,
                                         2130969059,
                                         2130969348
    };
}
