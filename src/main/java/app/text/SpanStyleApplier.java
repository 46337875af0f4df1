/*
 * Maps packed colour and text-unit values onto Android spans over a start to end range, and
 * resolves a text unit to a pixel size against a given font size.
 */
package app.text;

import app.layout.Density;
import app.layout.TextUnit;
import app.layout.TextUnitType;
import app.layout.TextUnitTypeCompanion;

import app.units.DensityUtils;

import graphics.brush.ShaderKt;

import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public abstract class SpanStyleApplier {
   public static final void applyForegroundColor(Spannable spannable, long color, int start, int end) {
      // 16L is the unspecified colour value
      if (color != 16L) {
         spannable.setSpan(new ForegroundColorSpan(ShaderKt.toArgb(color)), start, end, 33);
      }

   }

   public static final void applySizeSpan(Spannable spannable, long size, Density density, int start, int end) {
      long type = TextUnit.getType(size);
      TextUnitTypeCompanion typeCompanion = TextUnitType.companion;
      typeCompanion.getClass();

      // Sp sizes become an AbsoluteSizeSpan in pixels, rounded to an int. Em sizes become a
      // RelativeSizeSpan of the raw value, so 1.5em scales the text by 1.5. Any other unit type
      // adds no span.
      if (TextUnitType.isType(type, TextUnitType.SP_TYPE)) {
         spannable.setSpan(new AbsoluteSizeSpan(DensityUtils.roundToInt(density.toPx(size)), false), start, end, 33);
      } else {
         typeCompanion.getClass();

         if (TextUnitType.isType(type, TextUnitType.EM_TYPE)) {
            spannable.setSpan(new RelativeSizeSpan((float) TextUnit.getValue(size)), start, end, 33);
         }
      }
   }

   public static final float resolveTextScale(long textUnit, float fontSize, Density density) {
      boolean isSp = TextUnitType.isType(TextUnit.getType(textUnit), TextUnitType.SP_TYPE);
      float result = Float.NaN;
      if (isSp) {
         // Above a font scale of 1.05, the sp value is taken as a ratio to fontSize converted to
         // sp. For example, a value of 20 against a fontSize of 30 that converts to 10sp gives 20
         // / 10 * 30 = 60. At or below that scale, toPx converts directly.
         boolean scaled = ((double) density.getFontScale()) > 1.05d;
         if (scaled) {
            return (TextUnit.getValue(textUnit) / TextUnit.getValue(density.toSp(fontSize))) * fontSize;
         }
         return density.toPx(textUnit);
      }
      if (TextUnitType.isType(TextUnit.getType(textUnit), TextUnitType.EM_TYPE)) {
         // An em value multiplies fontSize, so 1.5em at 20 gives 30.
         return TextUnit.getValue(textUnit) * fontSize;
      }
      // Units that are neither sp nor em yield NaN, which callers must test with Float.isNaN
      // because NaN never equals itself.
      return result;
   }
}
