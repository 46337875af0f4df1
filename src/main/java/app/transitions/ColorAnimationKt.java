/*
 * Composable helper that animates a packed colour value. It keeps a value converter for the
 * colour's colour space in the composer's slot and rebuilds it whenever the colour space changes.
 * It then hands the colour, converter and spec to the generic value animation, along with remapped
 * change flags.
 */
package app.transitions;

import animation.AnimSpec;
import animation.ValueAnimations;
import animation.ValueConverter;

import colorspace.ColorSpaceId;

import compose.ComposeContext;
import compose.ComposeContextImpl;
import compose.CompositionKey;
import compose.CompositionKeys;
import compose.EmptyMarker;
import compose.StateValue;

import graphics.brush.ColorKt;

public abstract class ColorAnimationKt
{
    static {
        androidx.fragment.app.B_2.O(0.0F, null, 7);
    }

    public static final StateValue animateColor(long $this$animateColor, AnimSpec transitionSpec, String label, ComposeContext $composer, int $changed, int $default)
    {
        // Bit 2 of $default marks the label as defaulted; for example, $default 4 replaces any
        // passed label with "ColorAnimation".
        String label2 = (($default & 4) != 0) ? "ColorAnimation" : label;
        CompositionKey compositionKey = CompositionKeys.ROOT_KEY;
        ColorSpaceId colorSpace = ColorKt.colorSpaceIdOf($this$animateColor);
        ComposeContextImpl composer = (ComposeContextImpl)$composer;
        boolean changed = composer.hasChanged(colorSpace);
        Object converter = composer.getStoredValue();
        // Recreates the converter when the color space changes or nothing is stored yet.
        if (changed || converter == EmptyMarker.VALUE) {
            // The converter comes from the shared factory, keyed by the colour's colour space.
            converter = (ValueConverter) ConverterHolder.defaultConverter.invoke(ColorKt.colorSpaceIdOf($this$animateColor));
            composer.setStoredValue(converter);
        }
        ValueConverter valueConverter = (ValueConverter) converter;
        ColorKt color = new ColorKt($this$animateColor);
        // The remap keeps bits 1 to 3 of $changed, moves bits 4 to 6 to bits 7 to 9, bits 7 to 9
        // to bits 13 to 15, and bits 10 to 12 to bits 16 to 18.
        int shiftedChanged = $changed << 6;
        return ValueAnimations.animateValue(color, valueConverter, transitionSpec, null, label2, null, composer, $changed & 0xe | $changed << 3 & 0x380 | 0xe000 & shiftedChanged | shiftedChanged & 0x70000, 8);
    }
}
