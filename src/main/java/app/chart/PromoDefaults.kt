/*
 * Declares an empty singleton object that holds no members or state.
 */
package app.chart

object PromoDefaults
