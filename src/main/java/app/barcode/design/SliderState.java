package app.barcode.design;

import kotlin.jvm.functions.Function1;
import util.DimensionUtils;

import kotlin.Unit;
import kotlin.ranges.RangesKt;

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

   /** Holds no members. */
   public static final class Companion {
      Companion(final Object marker) {
      }
   }
   
   public SliderState() {
      this.minValue = DimensionUtils.applyDimension(1, 0.0f);
      this.trackLength = DimensionUtils.applyDimension(1, 180.0f);
      this.maxValue = DimensionUtils.applyDimension(1, 500.0f);
      this.thumbOffset = this.maxValue - this.trackLength;
      this.onValueChanged = (Function1<Object, Unit>) value -> Unit.INSTANCE;
      this.onRelease = (Function1<Object, Unit>) drawable -> Unit.INSTANCE;
      this.padding = DimensionUtils.applyDimension(1, 16.0f);
   }
   
   /** Total distance the design list was scrolled, in pixels. */
   public float position;
   /** How far the preview has moved towards its settled place, 0 to 1 (driven by a spring). */
   public float trackOffset;

   /** Size of the preview now: the fitted maximum less the distance scrolled, never below thumbOffset. */
   public final float getProgress() {
      return Math.max(this.thumbOffset, this.maxValue - this.position);
   }

   public final float getMax() {
      return this.maxValue;
   }

   /** The list scrolled by dy pixels: the preview shrinks or grows with it. */
   public final void scroll(final int dy) {
      this.position = Math.max(0.0f, this.position + dy);
      this.lastValue = getProgress();
      this.onValueChanged.invoke(this.lastValue);
   }

   public final void updateWidth(final int width) {
      setValue(width);
   }

   /** Gets the preview's drawable. */
   public final void setValueProgressChangeListener(final Function1 listener) {
      this.onRelease = listener;
   }

   /** Gets the preview's size. */
   public final void setValueChangeListener(final Function1 listener) {
      this.onValueChanged = listener;
   }

   /** Fits the maximum value to the given width less the padding on both sides. */
   public final void setValue(final float n) {
      // For width 400 and padding 16 pixels the limit passed is 400 - 32 = 368.
      this.maxValue = RangesKt.coerceAtMost(this.maxValue, n - 2 * this.padding);
      // While minValue is still 0 it takes the fitted maximum; once set it is never changed here.
      if (this.minValue == 0.0f) {
         this.minValue = this.maxValue;
      }
      // Keeps thumbOffset trackLength below maxValue, as in the constructor.
      this.thumbOffset = this.maxValue - this.trackLength;
      this.onValueChanged.invoke(this.maxValue);
   }
}
