/*
 * Flow that wraps an upstream flow and, on collect, routes every upstream value through a
 * FilteringCollector2 built from the downstream collector and the stored list.
 */
package app.barcode.design;

import java.util.List;

import kotlin.Unit;

import app.coroutines.internal.Continuation2;
import flow.Flow;
import flow.FlowCollector;
import intrinsics.CoroutineSingletons;

public final class FilteredFlow implements Flow {
   public final Flow upstream;
   public final List list;
   
   public FilteredFlow(final Flow upstream, final List list) {
      this.upstream = upstream;
      this.list = list;
   }
   
   @Override
   public final Object collect(final FlowCollector flowCollector, final Continuation2 continuation) {
      final FilteringCollector2 collector = new FilteringCollector2(flowCollector, this.list);
      final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      final Object result = this.upstream.collect(collector, continuation);
      // A suspended upstream collect is passed straight back as COROUTINE_SUSPENDED, and any other
      // result completes as Unit.
      if (result == suspended) {
         return result;
      }
      return Unit.INSTANCE;
   }
}
