/*
 * Holds no state or members, and ignores its constructor argument.
 */
package app.barcode.share

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticConstructorMarker(ignored: DefaultConstructorMarker?)
