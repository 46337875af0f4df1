/*
 * Immutable command carrying a new barcode id and a style id. equals, hashCode and toString all
 * use both fields, so two instances with the same ids compare equal.
 */
package app.barcode.design;

public final class OpenResultScreenArgs implements ResultScreenArgs {
   public final long newBarcodeId;
   public final long styleId;
   
   public OpenResultScreenArgs(final long newBarcodeId, final long styleId) {
      this.newBarcodeId = newBarcodeId;
      this.styleId = styleId;
   }
   
   @Override
   public final boolean equals(final Object o) {
      if (this == o) {
         return true;
      }
      // The class is final, so only another OpenResultScreenArgs can match.
      if (!(o instanceof OpenResultScreenArgs)) {
         return false;
      }
      final OpenResultScreenArgs openResultScreenArgs = (OpenResultScreenArgs)o;
      return this.newBarcodeId == openResultScreenArgs.newBarcodeId && this.styleId == openResultScreenArgs.styleId;
   }
   
   @Override
   public final int hashCode() {
      // Computed as styleHash + 31 * barcodeHash. For example, barcode id 1 and style id 2 give 2
      // + 31 * 1 = 33.
      return Long.hashCode(this.styleId) + Long.hashCode(this.newBarcodeId) * 31;
   }
   
   @Override
   public final String toString() {
      final StringBuilder sb = new StringBuilder("OpenResultScreen(newBarcodeId=");
      sb.append(this.newBarcodeId);
      sb.append(", styleId=");
      sb.append(this.styleId);
      sb.append(")");
      return sb.toString();
   }
}
