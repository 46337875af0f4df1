/*
 * Declares a private class with a private constructor and an empty companion object.
 */
package app.barcode.design

private class DesignDefaults private constructor() {

    companion object
}
