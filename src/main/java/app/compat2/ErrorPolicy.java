/*
 * Enum of three constants, STRICT, LOG and QUIET, with ordinals 0, 1 and 2.
 */
package app.compat2;

public enum ErrorPolicy {
   
   STRICT,
   
   LOG,
   
   QUIET,
}
