/*
 * Defers one of many small callbacks as a Runnable: the constructor stores an integer kind plus
 * two untyped values, and run casts them to the types that kind expects and performs a single
 * action. The kinds cover view tagging and layout, executor chaining, billing and ad callbacks,
 * font delivery, future completion and camera session bookkeeping. Instances share no state; each
 * acts only on its own target and argument, so a caller must pair every kind with values of
 * exactly the cast types or run throws ClassCastException.
 */
package app.dispatch3

import adapter.FutureAdapter
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.TotalCaptureResult
import android.util.ArrayMap
import android.util.Log
import android.view.Surface
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.O0_2
import app.backpress.BackDispatcher
import app.backpress.BackHandler
import app.config3.LoadError
import app.scroll.ScrollDispatcher
import app.strings.CameraSession
import app.strings.CameraSessionCallback
import app.strings.CaptureMatcher
import app.strings.PendingRequest
import app.strings.RequestHandler
import app.strings.UseCaseManager
import async.CompletableResult
import billing.BillingTask
import camera.CaptureCallback
import camera.SessionError
import camera.SessionErrorListener
import camera.UseCaseAttachInfo
import com.zenrolio.barcodeplus.ui.view.custom.SieveView
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.common.Dispatcher
import com.revenuecat.purchases.google.BillingWrapper
import com.vungle.ads.internal.F0_2
import common.LazyValue
import concurrent.SequentialExecutor
import fonts.FontRetrievalCallback
import futures.FutureChain
import serial.SerialExecutor
import tasks.FailureListener
import threading.ExecutorProvider

/**
 * The kind picks the branch in run, while target and argument stay untyped until run casts them,
 * so a wrong pairing fails when the runnable executes, not when it is built.
 */
class DispatchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any kind outside 0 to 25, negatives included, falls to the else branch and is treated as
        // a RequestHandler call.
        when (kind) {
            0 -> {
                val listener = target as TraceEventQueue.Listener
                val viewChanges = argument as Array<View>
                // A key of -1 turns that step off. With both keys set, the timestamp is written
                // first, so if the two keys are equal the tag ends up null.
                if (listener.startTagKey != -1) {
                    viewChanges.forEach { it.setTag(listener.startTagKey, System.nanoTime()) }
                }

                if (listener.clearTagKey != -1) {
                    viewChanges.forEach { it.setTag(listener.clearTagKey, null) }
                }
            }
            1 -> RolloutsStateSubscriptionsHandler.c(target as RolloutsStateSubscriber, argument as RolloutsState)

            2 -> {
                val emitter = target as androidx.fragment.app.i_2
                val operation = argument as O0_2
                emitter.a()
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
            }

            3 -> {
                val sieve = target as SieveView
                val frame = sieve.snapshotRectFrame
                val holeOffset = argument as View
                // Insets the view's parent-relative bounds by holeWidth on every side; for example
                // left 10, top 20, width 100, height 60 and holeWidth 5 give left 15, top 25,
                // right 105 and bottom 75.
                frame.left = holeOffset.left + sieve.holeWidth
                frame.top = holeOffset.top + sieve.holeWidth
                frame.right = frame.left + holeOffset.width - 2 * sieve.holeWidth
                frame.bottom = frame.top + holeOffset.height - 2 * sieve.holeWidth
                // ringRect receives a copy of the frame, and invalidate makes the view redraw with
                // it.
                sieve.ringRect.set(frame)
                sieve.invalidate()
            }

            4 -> {
                val dispatcher = target as BackHandler
                val invoker = argument as BackDispatcher
                dispatcher.addObserverForBackInvoker(invoker)
            }

            5 -> {
                val action = target as Runnable
                val cleaner = argument as SerialExecutor
                // scheduleNext sits in finally so the executor moves on to its next task even when
                // the action throws; that exception still leaves run.
                try {
                    action.run()
                } finally {
                    cleaner.scheduleNext()
                }
            }

            // Kinds 1 and 6 through 13 only cast both values and forward them to static helpers.
            6 -> Dispatcher.a(target as Runnable, argument as Dispatcher)

            7 -> BillingWrapper.e(target as BillingTask, argument as BillingWrapper)

            8 -> BillingWrapper.d(target as Function1<*, *>, argument as PurchasesError)

            9 -> F0_2.a(target as com.vungle.ads.F_2, argument as LazyValue)

            10 -> {
                val codeDataStream = target as com.vungle.ads.internal.load.h_2
                val error = argument as LoadError
                com.vungle.ads.internal.load.d_2.b(codeDataStream, error)
            }

            11 -> {
                com.vungle.ads.internal.load.j.a(target as com.vungle.ads.internal.load.k_2, argument as Throwable)
            }

            12 -> {
                com.vungle.ads.internal.ui.view.o_2.b(target as WebView, argument as com.vungle.ads.internal.ui.view.o_2)
            }

            13 -> {
                com.vungle.ads.internal.util.v_2.a(target as String, argument as Function1<*, *>)
            }

            14 -> {
                val callback = target as FontRetrievalCallback
                val typeface = argument as Typeface
                callback.onFontRetrieved(typeface)
            }

            15 -> {
                val function = argument as Runnable
                val lock = target as SequentialExecutor
                // This follows the same shape as kind 5, but the roles are swapped: the task is
                // the argument and the executor is the target.
                try {
                    function.run()
                } finally {
                    lock.scheduleNext()
                }
            }

            16 -> {
                // A null target skips the call, and in that case the argument is never cast.
                val deferredRequest = target as FailureListener?
                deferredRequest?.onFailure(argument as Exception)
            }

            17 -> {
                // get blocks until the future finishes and throws if it failed or was cancelled,
                // in which case complete is never reached.
                val asyncEncoderResult = (argument as ListenableFuture<*>).get()
                val encoder = target as CompletableResult
                encoder.complete(asyncEncoderResult)
            }

            18 -> {
                // A fresh request id is taken from the session first, and the future built from
                // the session and that id is handed to propagate together with the argument.
                val contactNameFormatter = (target as CameraSession).nextRequestId()
                FutureChain.propagate(
                    true,
                    FutureAdapter.getFuture(CameraSessionCallback(target, contactNameFormatter)),
                    argument as androidx.concurrent.futures.i_2,
                    ExecutorProvider.defaultExecutor(),
                )
            }

            19 -> {
                // The callback is removed from both the set and the executor map, so the two
                // collections stay in step.
                val captureCallbacks = (target as CameraSession).captureCallbacks
                val callback = argument as CaptureCallback
                (captureCallbacks.callbacks as HashSet<CaptureCallback>).remove(callback)
                (captureCallbacks.callbackExecutors as ArrayMap<CaptureCallback, *>).remove(callback)
            }

            20 -> {
                val dispatcher = target as ScrollDispatcher
                // Matches are collected first and removed afterwards, because removing from the
                // HashSet while the loop iterates over it would throw
                // ConcurrentModificationException; matchers that do not match stay in place for
                // later results.
                val matched = HashSet<CaptureMatcher>()
                val matchers = dispatcher.matchers as HashSet<CaptureMatcher>
                for (matcher in matchers) {
                    if (matcher.matches(argument as TotalCaptureResult)) {
                        matched.add(matcher)
                    }
                }
                if (matched.isNotEmpty()) {
                    matchers.removeAll(matched)
                }
            }

            21 -> {
                val surface = target as Surface
                val texture = argument as SurfaceTexture
                // The surface is released before the texture.
                surface.release()
                texture.release()
            }

            22 -> {
                val useCaseManager = target as UseCaseManager
                val fragment = useCaseManager.sessionConfig
                val bricks = argument as androidx.concurrent.futures.i_2
                // Without a session config the answer is false; otherwise it is whether the use
                // case id derived from that config is attached.
                if (fragment == null) {
                    bricks.a(false)
                } else {
                    bricks.a(useCaseManager.attachState.isAttached(UseCaseManager.useCaseIdOf(fragment)))
                }
            }

            23 -> {
                val manager = target as UseCaseManager
                val useCaseName = argument as String
                manager.debugLog("Use case $useCaseName INACTIVE", null)
                val attachInfo = manager.attachState.attachInfo
                // An unknown name leaves the map unchanged, but updateSession still runs. A known
                // entry is marked inactive and is dropped only when it is also not attached.
                if (attachInfo.containsKey(useCaseName)) {
                    val info = attachInfo[useCaseName] as UseCaseAttachInfo
                    info.active = false
                    if (!info.attached) {
                        attachInfo.remove(useCaseName)
                    }
                }
                manager.updateSession()
            }

            24 -> (target as SessionErrorListener).onError(argument as SessionError)

            // Removes the request from the session's pending set; a request that is absent leaves
            // the set unchanged.
            25 -> {
                ((target as CameraSession).requestTracker.requests as HashSet<PendingRequest>)
                    .remove(argument as PendingRequest)
            }

            else -> (target as RequestHandler).handle(argument as androidx.concurrent.futures.i_2)
        }
    }
}
