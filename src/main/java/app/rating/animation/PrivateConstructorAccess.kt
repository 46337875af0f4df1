/*
 * Declares a public class whose constructor accepts and ignores a nullable
 * DefaultConstructorMarker.
 */
package app.rating.animation

import kotlin.jvm.internal.DefaultConstructorMarker

public class PrivateConstructorAccess(marker: DefaultConstructorMarker?)
