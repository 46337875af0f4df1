/*
 * Event asking to open the editor for a barcode. Equality and hashCode depend only on that
 * barcode.
 */
package app.barcode.menu

import barcode.Barcode

public class RouteEditBarcode(public val barcode: Barcode) : CodeEvent {
  public operator fun component1(): Barcode = barcode

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RouteEditBarcode) return false
    if (barcode != other.barcode) return false
    return true
  }

  public override fun hashCode(): Int = barcode.hashCode()

  public override fun toString(): String = "RouteEditBarcode(barcode=$barcode)"
}
