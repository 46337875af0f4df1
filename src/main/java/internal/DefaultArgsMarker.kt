/*
 * Declares a class whose constructor takes a nullable DefaultConstructorMarker that it never
 * stores.
 */
package internal

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultArgsMarker(marker: DefaultConstructorMarker?)
