/*
 * An empty singleton object visible only within this module.
 */
package font.model

internal object FontFactory
