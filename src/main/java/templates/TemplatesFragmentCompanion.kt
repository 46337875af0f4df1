/*
 * Declares an empty singleton object that has no members or behaviour.
 */
package templates

public object TemplatesFragmentCompanion
