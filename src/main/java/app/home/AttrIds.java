/*
 * Holds one static array of six fixed integer identifiers.
 */
package app.home;

public final class AttrIds {
    public static final int[] attrIds = new int[]{2130968831, 2130969192, 2130969384, 2130969415, 2130969416, 2130969417};
}
