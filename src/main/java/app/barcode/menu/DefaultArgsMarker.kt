/*
 * Holds no state; its constructor only accepts a nullable default-constructor marker.
 */
package app.barcode.menu

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultArgsMarker(defaultConstructorMarker: DefaultConstructorMarker?)
