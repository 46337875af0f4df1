/*
 * Emits a camera provider into a flow once the shared initialization future has completed and its
 * result has been transformed with the session context.
 */
package app.scanner4

import actions.ActionTask
import adapters.FunctionAdapter
import camera.ContextCallback
import camera.ProviderStore
import concurrent.FutureBuilder
import core.ContextInitializer
import core.ExecutorSource
import flow.FlowCollector
import futures.FutureTransforms
import transforms.ContextTransform

private suspend fun CameraSession.initializeCameraProvider(flow: FlowCollector<Any?>) {
    val store = ProviderStore.instance
    // The shared initialization future is created once and reused afterwards
    val initFuture = synchronized(store.lock) {
        var future = store.future
        if (future == null) {
            val initializer = ContextInitializer(context, null)
            future = FutureBuilder.create(ActionTask(8, store, initializer))
            store.future = future
        }
        future
    }
    val contextCallback = ContextCallback(context, 0)
    val transform = ContextTransform(contextCallback, 16)
    val executor = ExecutorSource.executor()
    // The transform runs on the executor from ExecutorSource after initFuture completes; a failed
    // initialization surfaces from get as an exception, and then nothing is emitted.
    val providerFuture = FutureTransforms.transform(initFuture, FunctionAdapter(transform, 9), executor)
    // Blocks until the provider is ready
    flow.emit(providerFuture.get())
}
