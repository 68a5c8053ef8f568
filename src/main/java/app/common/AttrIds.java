/*
 * Holds a fixed table of twelve int values in one public static array; no code here reads or
 * changes it.
 */
package app.common;

/**
 * 资源 id 列表
 */
public final class AttrIds {
    public static final int[] attrIds = new int[]{
            2130968609,
            2130968610,
            2130968612,
            2130968696,
            2130968697,
            2130968698,
            2130969138,
            2130969139,
            2130969140,
            2130969141,
            2130969142,
            2130969143,
    };
}
