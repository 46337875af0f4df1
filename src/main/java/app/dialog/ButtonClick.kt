/*
 * An event value that records which dialog button the user clicked.
 */
package app.dialog

data class ButtonClick(val button: DialogButton) : DialogEvent
