/*
 * Two constant scaling choices with no fields or behaviour.
 */
package app.sizing;

public enum Scale {

    FILL,

    FIT
}
