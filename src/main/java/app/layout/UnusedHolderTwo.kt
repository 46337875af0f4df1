/*
 * It has no members, and its private constructor blocks instantiation from outside.
 */
package app.layout

class UnusedHolderTwo private constructor()
