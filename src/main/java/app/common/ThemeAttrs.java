/*
 * Holds one shared array of two fixed integer resource ids.
 */
package app.common;

public final class ThemeAttrs {

    public static final int[] ids = {2130969021, 2130969022};
}
