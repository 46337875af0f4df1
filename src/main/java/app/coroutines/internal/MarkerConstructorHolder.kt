/*
 * Declares a class whose only constructor takes a nullable DefaultConstructorMarker and ignores
 * it.
 */
package app.coroutines.internal

import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("UNUSED_PARAMETER")
internal class MarkerConstructorHolder(marker: DefaultConstructorMarker?)
