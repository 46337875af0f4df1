/*
 * Declares no members, and its private constructor blocks instantiation.
 */
package app.taskqueue

class TaskDefaults private constructor()
