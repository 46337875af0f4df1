/*
 * Declares an empty class with no members, only an implicit no-argument constructor.
 */
package app.ui

class NoArgConstructorHolder
