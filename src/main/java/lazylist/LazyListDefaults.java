/*
 * Builds, once at class load, a shared empty ListMeasureResult: zero counts and offsets, false
 * flags, an empty item list, vertical orientation, a variant-0 LayoutInfoState, a task scope and
 * the default density.
 */
package lazylist;

import concurrent.TaskScope;

import geometry.GeoFormatter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import runtime.DateUtils;

import scopes.ScopeFactory;

import scrolling.Orientation;

import units.Density;
import units.DpConstants;
import units.DpValue;

public abstract class LazyListDefaults {
   public static final float threshold;
   public static final ListMeasureResult emptyResult;

   static {
      DpValue dpValue = DpConstants.DEFAULT;
      // threshold is fixed at 1 for every caller.
      threshold = 1;
      LayoutInfoState layoutInfoState = new LayoutInfoState(0);
      List list = CollectionsKt.emptyList();
      Orientation orientation = Orientation.Vertical;
      TaskScope scope = ScopeFactory.create(kotlin.coroutines.g_2.d);
      Density density = GeoFormatter.defaultDensity();
      long packed = DateUtils.pack(0, 0, 15);
      emptyResult = new ListMeasureResult(
         null, 0, false, 0.0F, layoutInfoState, 0.0F, false, scope, density, packed, list, 0, 0, 0, false, orientation, 0, 0, null
      );
   }
}
