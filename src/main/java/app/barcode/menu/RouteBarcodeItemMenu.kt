/*
 * Event to open the item menu for a barcode with the listed options. Equality compares the barcode
 * and the options list by value.
 */
package app.barcode.menu

import app.menu2.MenuItem2
import barcode.Barcode

public class RouteBarcodeItemMenu(
    public val barcode: Barcode,
    public val menuOptions: ArrayList<MenuItem2>,
) : CodeEvent {
  public operator fun component1(): Barcode = barcode

  public operator fun component2(): ArrayList<MenuItem2> = menuOptions

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RouteBarcodeItemMenu) return false
    if (barcode != other.barcode) return false
    if (menuOptions != other.menuOptions) return false
    return true
  }

  /**
   * Combines both hashes as 31 * barcode hash + options hash, so equal events hash alike.
   */
  public override fun hashCode(): Int {
    var result = barcode.hashCode()
    result = 31 * result + menuOptions.hashCode()
    return result
  }

  public override fun toString(): String =
      "RouteBarcodeItemMenu(barcode=$barcode, menuOptions=$menuOptions)"
}
