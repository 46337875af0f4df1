package app.barcode.design;

import kotlin.jvm.functions.Function1;

import ranges.RangeUtils;

public final class SliderState {
   public float lastValue;
   public float maxValue;
   public float minValue;
   public final float padding;
   public Function1 onRelease;
   public Function1 onValueChanged;
   public float thumbOffset;
   public final float trackLength;
   
   static {
      new Companion(null);
   }
   
   public SliderState() {
      this.minValue = BarcodeUtils.dimensionToPixels(0.0f, 1);
      this.trackLength = BarcodeUtils.dimensionToPixels(180.0f, 1);
      this.maxValue = BarcodeUtils.dimensionToPixels(500.0f, 1);
      this.thumbOffset = this.maxValue - this.trackLength;
      this.onValueChanged = (Function1)new MiscLambdas(1);
      this.onRelease = (Function1)new MiscLambdas(2);
      this.padding = BarcodeUtils.dimensionToPixels(16.0f, 1);
   }
   
   /** Fits the maximum value to the given width less the padding on both sides. */
   public final void setValue(final float n) {
      // For width 400 and padding 16 pixels the limit passed is 400 - 32 = 368.
      this.maxValue = RangeUtils.coerce(this.maxValue, n - 2 * this.padding);
      // While minValue is still 0 it takes the fitted maximum; once set it is never changed here.
      if (this.minValue == 0.0f) {
         this.minValue = this.maxValue;
      }
      // Keeps thumbOffset trackLength below maxValue, as in the constructor.
      this.thumbOffset = this.maxValue - this.trackLength;
      this.onValueChanged.invoke(this.maxValue);
   }
}
