/*
 * Flow that wraps an upstream flow and, on collect, passes every upstream value through a
 * LogoIndexMapper built around the downstream collector.
 */
package app.barcode.design;

import kotlin.Unit;

import app.coroutines.internal.Continuation2;
import flow.Flow;
import flow.FlowCollector;
import intrinsics.CoroutineSingletons;

public final class FlowWrapperD implements Flow {
   
   public final Flow upstream;
   
   public FlowWrapperD(final Flow upstream) {
      this.upstream = upstream;
   }
   
   @Override
   public final Object collect(final FlowCollector flowCollector, final Continuation2 continuation) {
      final LogoIndexMapper collector = new LogoIndexMapper(flowCollector);
      final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      final Object result = this.upstream.collect(collector, continuation);
      // A suspension marker is returned unchanged so the caller suspends too, and a finished
      // collect becomes Unit.
      if (result == suspended) {
         return result;
      }
      return Unit.INSTANCE;
   }
}
