/*
 * Exposes two static int arrays, one holding a single value and one holding five values.
 */
package app.drawer2;

public abstract class AttrIds {

  public static final int[] optionAttrs = { 2130969042 };

  public static final int[] flagAttrs = {
        16843014,
        2130969960,
        2130969961,
        2130970016,
        2130970018 };
}
