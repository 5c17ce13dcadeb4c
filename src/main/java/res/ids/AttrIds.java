/*
 * Holds only int constants: five index values from 0 to 3, two of which are 0, and two fixed
 * arrays of one and four ints.
 */
package res.ids;

/**
 * Util to get resource ids.
 */
public final class AttrIds {
    public static final int noneIndex = 0;
    public static final int zeroIndex = 0;
    public static final int oneIndex = 1;
    public static final int twoIndex = 2;
    public static final int threeIndex = 3;
    public static final int[] singleAttrs = { 2130968754 };
    public static final int[] quadAttrs = { 2130968931, 2130968932, 2130968933, 2130968991 };
}
