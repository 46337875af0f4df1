/*
 * An empty class whose constructor accepts and ignores a DefaultConstructorMarker.
 */
package app.carousel

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolder(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
