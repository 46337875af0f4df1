/*
 * Three named precision values with no fields or behaviour.
 */
package app.sizing;

public enum Precision {
    EXACT,

    INEXACT,

    AUTOMATIC
}
