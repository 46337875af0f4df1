/*
 * Static wrappers that each make one framework call on an object passed in. They build
 * precomputed-text parameters, set fallback line spacing on a StaticLayout builder, read a display
 * cutout's bottom inset, pick a cutout layout mode on window layout params, and clear the outline
 * shadow colours of a BottomAppBar. No method checks the running API level itself.
 */
package app.backpress;

import android.graphics.Color;
import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.DisplayCutout;
import android.view.WindowManager;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Groups calls to methods that were added in newer API levels.
 */
public abstract class CompatHelper {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }
    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
    public static void setLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean fallback) {
        builder.setUseLineSpacingFromFallbacks(fallback);
    }
    public static void getSafeInsetBottom(DisplayCutout cutout) {
        cutout.getSafeInsetBottom();
    }
    /**
     * Short-edges mode lets the window extend into cutouts on the short edges of the screen.
     */
    public static void setShortEdgesCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
    /**
     * Ambient and spot shadow colours are cleared separately, so either can be removed alone.
     */
    public static void clearAmbientShadow(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineAmbientShadowColor(Color.TRANSPARENT);
    }
    /**
     * Always mode lets the window extend into cutout areas on every edge.
     */
    public static void setAlwaysCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
    public static void clearSpotShadow(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineSpotShadowColor(Color.TRANSPARENT);
    }
}
