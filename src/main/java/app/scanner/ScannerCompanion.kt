/*
 * Class with no members; its constructor takes a nullable DefaultConstructorMarker and stores
 * nothing.
 */
package app.scanner

import kotlin.jvm.internal.DefaultConstructorMarker

class ScannerCompanion(marker: DefaultConstructorMarker?)
